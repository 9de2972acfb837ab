/*
 * Backs one YAML file with an in-memory map of parameter defaults and optional comment lines.
 * Subclasses fill the map in addDefaults, which checkStorage calls after reloading the file.
 * checkStorage then swaps each default for the file's value or writes the missing default back,
 * adds comments on newer servers, and saves only when something was added. Getters read the map,
 * not the file, and return String values with '&' color codes translated.
 */
package com.galravia.utils.file;

import com.galravia.Liba;
import com.galravia.utils.coreversion.VersionValidator;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class FileChecker {
    /**
     * Maps each parameter key to its current value, seeded by addParam and overwritten from the
     * file in checkStorage.
     */
    HashMap<String, Object> objectHashMap;
    HashMap<String, List<String>> commentsMap;
    File f;
    YamlConfiguration config;
    String filedir;

    public FileChecker(String filedir){
        objectHashMap = new HashMap<>();
        commentsMap = new HashMap<>();
        this.filedir = filedir;
        // This only loads the file; defaults are not applied until checkStorage runs.
        loadFile(filedir);
    }

    public void loadFile(String filedir) {
        f = new File(filedir);
        if(!f.exists()){
            // Missing parent directories are made first, because createNewFile throws an
            // IOException when the directory is absent.
            if(!f.getParentFile().exists()) {
               f.getParentFile().mkdirs();
            }
            try {
                f.createNewFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        config = YamlConfiguration.loadConfiguration(f);
    }

    //В этом методе добавляем все параметры.
    public abstract void addDefaults();

    //Добавляем описание параметров
    public void addParam(String key, Object object){
        objectHashMap.put(key, object);
    }
    public void addParam(String key, Object object, String... comments){
        objectHashMap.put(key, object);
        // Calling this with no comment strings stores an empty list for the key.
        commentsMap.put(key, Arrays.asList(comments));
    }

    //Устанавливаем параметр только если он существует, возращаем false если нет.
    public boolean setParam(String key, Object  object) throws IOException {
        // Keys never declared through addParam are refused and nothing is written. A successful
        // call saves the whole file at once and may throw an IOException from save.
        if(objectHashMap.containsKey(key)) {
            config.set(key, object);
            objectHashMap.put(key, object);
            config.save(f);
            return true;
        }
        return false;
    }

    public String getStringParam(String key){
        Object object = objectHashMap.get(key);
        // Absent or non-String values give null; a stored "&aHello" comes back with "&a" replaced
        // by the section-sign color code.
        if(object instanceof String){
            String string = (String) object;
            string = ChatColor.translateAlternateColorCodes('&', string);
            return string;
        }
        return null;
    }
    //Получаем List. Для другого типа возвращаем null, как и другие
    public List<?> getListParam(String key){
        Object object = objectHashMap.get(key);
        // A new list is built, so the stored list keeps its untranslated entries; each element is
        // expected to be a String.
        List<String> strings = new ArrayList<>();
        if(object instanceof List) {
            List<String> stringList = (List<String>) object;
            for (int i = 0; i < stringList.size(); i++) {
                String string = stringList.get(i);
                string = ChatColor.translateAlternateColorCodes('&', string);
                strings.add(i, string);
            }
            return strings;
        }
        return null;
    }
    public Object getParam(String key){
        Object object = objectHashMap.get(key);
        if(object != null) {
            // Unlike getListParam, this rewrites the stored list in place, so the map itself then
            // holds the translated strings.
            if (object instanceof List<?>) {
                List<String> stringList = (List<String>) object;
                for (int i = 0; i < stringList.size(); i++) {
                    String string = stringList.get(i);
                    string = ChatColor.translateAlternateColorCodes('&', string);
                    stringList.set(i, string);
                }

            }
            if (object instanceof String) {
                return ChatColor.translateAlternateColorCodes('&', (String) objectHashMap.get(key));
            }
            return object;
        }
        return null;
    }

    @Override
    public String toString() {
        String string = "";
        for (Map.Entry<String, Object> entry : objectHashMap.entrySet()) {
            string += entry.getKey() + " " + entry.getValue().toString() + "\n";
        }
        return string;
    }

    public void checkStorage(){
        // The file is reloaded from disk first, so edits made since the last load are seen before
        // the comparison.
        loadFile(filedir);
        // addDefaults runs again on every call; put replaces existing keys, so repeated calls
        // never duplicate entries.
        addDefaults();
        boolean changed = false;
        //Проверяем параметры: существующие читаем из файла, отсутствующие записываем со значением по умолчанию
        for (Map.Entry<String, Object> entry : objectHashMap.entrySet()) {
            if(config.contains(entry.getKey())){
                Object object = config.get(entry.getKey());
                if(object instanceof String) {
                    object = ChatColor.translateAlternateColorCodes('&', (String) object);
                }
                objectHashMap.put(entry.getKey(), object);
            }
            else{
                changed = true;
                config.set(entry.getKey(), entry.getValue());
            }
        }
        //Проверяем комменты, если что - выводим ошибку.
        for (Map.Entry<String, List<String>> entry : commentsMap.entrySet()) {
            // The comment methods are looked up by reflection only after the "1.17" version check
            // passes, so older APIs never have to provide them.
            if (VersionValidator.check("1.17", VersionValidator.EventTime.AFTER, Liba.getPlugin())) {
                try {
                    //Пробуем получить существующий комментарии
                    Method getCommentsMethod = config.getClass().getMethod("getComments", String.class);
                    List<String> comments = (List<String>) getCommentsMethod.invoke(config, entry.getKey());

                    //если комментариев нет - ставим
                    if (comments.isEmpty()) {
                        Method setCommentsMethod = config.getClass().getMethod("setComments", String.class, List.class);
                        setCommentsMethod.invoke(config, entry.getKey(), entry.getValue());
                        changed = true;
                    }
                } catch (Exception e) {
                    // A reflection or invocation failure stops checkStorage before anything is
                    // saved.
                    throw new RuntimeException("Ошибка при установке комментария в конфигурацию.", e);
                }
            }
        }
        // Values that were only read from the file do not trigger a save.
        if(changed) {
            try {
                config.save(f);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public String getFiledir() {
        return filedir;
    }
}
