/*
 * Catches the next chat line of a player whom ChatAwait holds an Action for, hides it from chat
 * and runs the action with it on the server thread.
 */
package com.galravia.utils.chat;

import com.galravia.Liba;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {
    ChatAwait chatAwait;

    public ChatListener(ChatAwait chatAwait) {
        this.chatAwait = chatAwait;
    }

    @EventHandler
    public void chat(AsyncPlayerChatEvent e) {
        Action action = chatAwait.getPlayerActionHashMap().get(e.getPlayer());
        if (action == null)
            return;
        e.setCancelled(true);
        // Dropped before the run, so a further line goes to chat normally.
        chatAwait.removeAction(e.getPlayer());
        // The chat event comes off the server thread
        Bukkit.getScheduler().runTask(Liba.getPlugin(), () -> action.run(e.getMessage()));
    }
}
