/*
 * Turns a base64 texture value into a player head: the value is decoded to JSON, the skin URL is
 * read from textures.SKIN.url, and that URL is set on a fresh player profile attached to the
 * head's SkullMeta. The profile API is reached wholly by reflection and is used only after a
 * version check passes, so otherwise the head stays untextured. One overload builds a new
 * PLAYER_HEAD stack, the other edits a given stack in place.
 */
package com.galravia.utils.headcreator;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galravia.Liba;
import com.galravia.utils.coreversion.VersionValidator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.Base64;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class HeadCreator {
    /**
     * На версиях до 1.17 возвращается пустая голова без текстуры.
     */

    public static ItemStack setHeadTexture(String skullhash) {
        ItemStack itemStack = new ItemStack(Material.PLAYER_HEAD);
        // A null hash gives a plain head with no texture.
        if(skullhash == null){
            return itemStack;
        }
        if (VersionValidator.check("1.17", VersionValidator.EventTime.AFTER, Liba.getPlugin())) {
            Gson gson = new Gson();
            SkullMeta meta = (SkullMeta) itemStack.getItemMeta();
            // This uses the platform default charset, and malformed base64 throws an
            // IllegalArgumentException before any profile is made.
            String json = new String(Base64.getDecoder().decode(skullhash));
            JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
            // The JSON must have the shape {"textures":{"SKIN":{"url":...}}}; if a level is
            // missing, the call chain ends in an exception.
            String url = jsonObject.getAsJsonObject("textures").getAsJsonObject("SKIN").get("url").getAsString();
            try {
                // Load the PlayerProfile class dynamically
                Class<?> playerProfileClass = Class.forName("org.bukkit.profile.PlayerProfile");


                Method createPlayerProfileMethod = Class.forName("org.bukkit.Bukkit")
                    .getMethod("createPlayerProfile", UUID.class);
                // Each call makes a profile with a random UUID, so two heads built from the same
                // hash carry different profile ids.
                Object playerProfile = createPlayerProfileMethod.invoke(null, UUID.randomUUID());

                // Set the texture for the player profile
                Method getTexturesMethod = playerProfileClass.getMethod("getTextures");
                Object profileTextures = getTexturesMethod.invoke(playerProfile);

                Method setSkinMethod = profileTextures.getClass().getMethod("setSkin", URL.class);
                // setSkin takes a URL, so the string goes through URI.create, which throws
                // IllegalArgumentException, and toURL, which throws MalformedURLException.
                setSkinMethod.invoke(profileTextures, URI.create(url).toURL());

                // Set the player profile on the skull meta
                Method setOwnerProfileMethod = SkullMeta.class.getMethod("setOwnerProfile", playerProfileClass);
                setOwnerProfileMethod.invoke(meta, playerProfile);

                // Apply the meta to the item stack
                itemStack.setItemMeta(meta);

                return itemStack;
            } catch (MalformedURLException | ClassNotFoundException | InvocationTargetException |
                     NoSuchMethodException | IllegalAccessException e) {

                // Reflection failures are wrapped unchecked, so a server that passes the check but
                // lacks the API fails here rather than returning a blank head.
                throw new RuntimeException(e);

            }


        }

        // Reached only when the version check fails; a new plain head is returned rather than the
        // stack made above.
        return new ItemStack(Material.PLAYER_HEAD);
    }
    /**
     * The same steps as the one-argument form, but the result is written onto the caller's stack,
     * whose meta must be a SkullMeta. A null hash or a failed version check leaves the stack
     * untouched.
     */
    public static void setHeadTexture(ItemStack itemStack, String skullhash) {
        if(skullhash == null){
            return;
        }
        if (VersionValidator.check("1.17.0", VersionValidator.EventTime.AFTER, Liba.getPlugin())) {
            Gson gson = new Gson();
            SkullMeta meta = (SkullMeta) itemStack.getItemMeta();
            String json = new String(Base64.getDecoder().decode(skullhash));
            JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
            String url = jsonObject.getAsJsonObject("textures").getAsJsonObject("SKIN").get("url").getAsString();
            try {
                // Load the PlayerProfile class dynamically
                Class<?> playerProfileClass = Class.forName("org.bukkit.profile.PlayerProfile");


                Method createPlayerProfileMethod = Class.forName("org.bukkit.Bukkit")
                    .getMethod("createPlayerProfile", UUID.class);
                Object playerProfile = createPlayerProfileMethod.invoke(null, UUID.randomUUID());

                // Set the texture for the player profile
                Method getTexturesMethod = playerProfileClass.getMethod("getTextures");
                Object profileTextures = getTexturesMethod.invoke(playerProfile);

                Method setSkinMethod = profileTextures.getClass().getMethod("setSkin", URL.class);
                setSkinMethod.invoke(profileTextures, URI.create(url).toURL());

                // Set the player profile on the skull meta
                Method setOwnerProfileMethod = SkullMeta.class.getMethod("setOwnerProfile", playerProfileClass);
                setOwnerProfileMethod.invoke(meta, playerProfile);

                // Apply the meta to the item stack
                itemStack.setItemMeta(meta);


            } catch (MalformedURLException | ClassNotFoundException | InvocationTargetException |
                     NoSuchMethodException | IllegalAccessException e) {

                throw new RuntimeException(e);

            }


        }


    }
}
