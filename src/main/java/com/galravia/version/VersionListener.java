/*
 * On each player join, sends the shared VersionChecker's update message to players holding the "*"
 * permission, but only while the version-notifier config flag is on and an update is needed.
 */
package com.galravia.version;

import com.galravia.Liba;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class VersionListener implements Listener {
    VersionChecker checker;
    public VersionListener(VersionChecker versionChecker){
        this.checker = versionChecker;
    }
    @EventHandler
    public void join(PlayerJoinEvent e){
        if((boolean) Liba.getLiba().getConfig().getParam("version-notifier")){
            if(e.getPlayer().hasPermission("*")) {
                if(checker.isNeedsUpdate()) {
                    e.getPlayer().sendMessage(checker.getMessage());
                }
            }
        }

    }
}
