/*
 * Keeps one pending chat-input Action per player in a lazily built singleton, and its constructor
 * registers a ChatListener that is handed this instance and so can reach the shared map.
 */
package com.galravia.utils.chat;

import com.galravia.Liba;

import java.util.HashMap;

import org.bukkit.entity.Player;

/**
 *   This class is used to control the chat message input responses.
 */
public class ChatAwait {
    HashMap<Player, Action> playerActionHashMap;
    static ChatAwait instance;
    public ChatAwait(){
        playerActionHashMap = new HashMap<>();
        Liba.getPlugin().getServer().getPluginManager().registerEvents(new ChatListener(this), Liba.getPlugin());
    }

    /**
     * The instance, and with it the listener registration, is created only on the first call, and
     * later calls return that same object.
     */
    public static ChatAwait getInstance() {
        if(instance==null){
            instance = new ChatAwait();
        }
        return instance;
    }

    public HashMap<Player, Action> getPlayerActionHashMap() {
        return playerActionHashMap;
    }

    public void registerAction(Player player, Action action) {
        playerActionHashMap.put(player, action);
    }

    public void removeAction(Player player){
        playerActionHashMap.remove(player);
    }
}
