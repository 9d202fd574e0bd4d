/*
 * Runs on every move inside the world named by EndFallWorld, compared case-insensitively. A player
 * without essentialpatches.bypass who is at or below Y 10 is teleported to the first player found
 * within 50 blocks on each axis, then killed and told so. If no player is in range, nothing
 * happens.
 */
package listeners;

import main.EssentialPatches_Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class End_VoidFall implements Listener {

    private EssentialPatches_Main plugin = EssentialPatches_Main.getPluginInstance();

    @EventHandler
    public void endFall(PlayerMoveEvent event) {
        Player player = event.getPlayer();

        if (!player.hasPermission("essentialpatches.bypass")) {
            if (player.getWorld().getName().equalsIgnoreCase(plugin.getConfig().getString("EndFallWorld"))) {
                if (player.getLocation().getY() <= 10) {
                    for (Entity entity : player.getNearbyEntities(50, 50, 50)) {
                        if (entity instanceof Player) {
                            Player target = (Player) entity;
                            // The world is looked up by the player's own world name, so the new
                            // location combines the player's current world with the target's
                            // coordinates.
                            World world = Bukkit.getWorld(player.getWorld().getName());
                            Location end = new Location(world, target.getLocation()
                                    .getX(), target.getLocation().getY(), target.getLocation().getZ());
                            player.teleport(end);
                            player.setHealth(0);
                            player.sendMessage(ChatColor.RED + "Sorry, but that's not going to work!");
                            // Only the first player in the list is used.
                            break;
                        }
                    }
                }
            }
        }
    }
}
