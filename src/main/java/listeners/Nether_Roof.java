/*
 * Cancels left and right clicks on blocks by players in a nether-environment world whose Y is at
 * or above 128, and sends them a message. This runs only when NetherRoofFix is on and the player
 * lacks essentialpatch.bypass.
 */
package listeners;

import main.EssentialPatches_Main;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class Nether_Roof implements Listener {

    private EssentialPatches_Main plugin = EssentialPatches_Main.getPluginInstance();

    @EventHandler
    public void onBuild(PlayerInteractEvent event) {
        Player player = event.getPlayer();

        if (plugin.getConfig().getBoolean("NetherRoofFix")) {
            if (!player.hasPermission("essentialpatch.bypass")) {
                // The check goes by environment, not by world name, so it covers every nether
                // world.
                World.Environment environment = player.getWorld().getEnvironment();
                if (environment == World.Environment.NETHER) {
                    double playerY = player.getLocation().getY();

                    // This uses the player's position, not the clicked block's: a player at Y
                    // 127.9 can still click a block above 128, while a player standing at 128.0
                    // cannot click any block.
                    if (playerY >= 128.0) {
                        // Clicks in the air and physical actions pass through.
                        if (event.getAction().equals(Action.LEFT_CLICK_BLOCK) || event.getAction()
                                .equals(Action.RIGHT_CLICK_BLOCK)) {
                            event.setCancelled(true);
                            player.sendMessage(ChatColor.RED +
                                    "Sorry, but building above the nether is forbidden on this server!");
                        }
                    }
                }
            }
        }
    }
}
