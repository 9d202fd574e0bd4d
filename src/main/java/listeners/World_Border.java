/*
 * Keeps players without essentialpatches.bypass inside the world border while WorldBorderBypassFix
 * is on. A teleport whose destination lies outside the square border of the destination world is
 * cancelled. Any move made while the player is already outside the border kills them and sends a
 * message.
 */
package listeners;

import main.EssentialPatches_Main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class World_Border implements Listener {
	
	private EssentialPatches_Main plugin = EssentialPatches_Main.getPluginInstance();

    @EventHandler
	public void onTeleport(PlayerTeleportEvent event) {
        Player player = event.getPlayer();

        if (plugin.getConfig().getBoolean("WorldBorderBypassFix")) {
            if (!player.hasPermission("essentialpatches.bypass")) {
                // The bounds are plus or minus half the border size, around the border's center. For
                // example, a 1000-block border centered on x 0 and z 0 allows -500 to 500.
                double halfSize = event.getTo().getWorld().getWorldBorder().getSize() / 2;
                Location center = event.getTo().getWorld().getWorldBorder().getCenter();

                // The strict greater-than allows the edge itself: with a border of size 1000
                // centred on 0, x = 500 passes and x = 500.1 is cancelled.
                if (Math.abs(event.getTo().getX() - center.getX()) > halfSize ||
                        Math.abs(event.getTo().getZ() - center.getZ()) > halfSize) {
                    event.setCancelled(true);
                    player.sendMessage(ChatColor.RED + "You can't teleport beyond the world border!");
                }
            }
		}
	}

	@EventHandler
	public void playerMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		
		if(plugin.getConfig().getBoolean("WorldBorderBypassFix")) {
            if (!player.hasPermission("essentialpatches.bypass")) {
                // Reads the border of the destination's world, which for an ordinary move is the
                // player's current world.
                double halfSize = event.getTo().getWorld().getWorldBorder().getSize() / 2;
                Location center = event.getTo().getWorld().getWorldBorder().getCenter();

                // Tests the player's current location rather than the move's destination, so the
                // kill happens on the first move event after the player is already outside.
                if (Math.abs(player.getLocation().getX() - center.getX()) > halfSize ||
                        Math.abs(player.getLocation().getZ() - center.getZ()) > halfSize) {
                    // The dead check keeps a player who is already dead from having health set to
                    // zero and being messaged again.
                    if (!player.isDead()) {
                        player.setHealth(0);
                        player.sendMessage(ChatColor.RED + "Sorry, but getting past the world border is not allowed!");
                    }
                }
            }
		}
	}
}
