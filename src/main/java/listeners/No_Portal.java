/*
 * Cancels portal use for players without essentialpatch.bypass while they are in any world named
 * in NoPortalWorlds.
 */
package listeners;

import main.EssentialPatches_Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPortalEvent;

public class No_Portal implements Listener {

    private EssentialPatches_Main plugin = EssentialPatches_Main.getPluginInstance();

    @EventHandler
    public void onPortal(PlayerPortalEvent e) {
        Player user = e.getPlayer();

        if (!user.hasPermission("essentialpatch.bypass")) {
            for (String world : plugin.getConfig().getStringList("NoPortalWorlds")) {
                // The world checked is the one being left, compared case-insensitively; the loop
                // stops at the first match so only one message is sent.
                if(user.getWorld().getName().equalsIgnoreCase(world)) {
                    e.setCancelled(true);
                    user.sendMessage(ChatColor.RED + "Portal usage has been disabled in this world!");
                    break;
                }
            }
        }
    }
}
