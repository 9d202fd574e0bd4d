/*
 * Pulls a player down one block when an earlier handler has cancelled a block they tried to place
 * while standing over air or over the same block type. It only runs when BlockGlitchFix is on in
 * the config and the player lacks essentialpatches.bypass.
 */
package listeners;

import main.EssentialPatches_Main;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class Block_Glitch implements Listener {

    private EssentialPatches_Main plugin = EssentialPatches_Main.getPluginInstance();

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlace(BlockPlaceEvent event) {
        Player player = event.getPlayer();

        if (plugin.getConfig().getBoolean("BlockGlitchFix")) {
            if (!player.hasPermission("essentialpatches.bypass")) {
                // HIGHEST priority runs after lower-priority handlers, so this sees whether
                // another handler already cancelled the placement; placements that went through
                // are left alone.
                if (event.isCancelled()) {
                    Location location = player.getLocation();
                    // getBlock() is the block at the player's feet and DOWN is the one under it; a
                    // player at Y 65.3 over air is moved to Y 64.3 with the same X and Z.
                    if (location.getBlock().getRelative(BlockFace.DOWN).getType() == Material.AIR || location.getBlock()
                            .getRelative(BlockFace.DOWN).getType() == event.getBlock().getType()) {
                        Location newLoc = new Location(player.getWorld(), location.getX(), location.getY() - 1,
                                location.getZ());
                        // Yaw, pitch and direction are copied so the teleport keeps the player's
                        // view instead of resetting it.
                        newLoc.setYaw(location.getYaw());
                        newLoc.setPitch(location.getPitch());
                        newLoc.setDirection(location.getDirection());
                        player.teleport(newLoc);
                    }
                }
            }
        }
    }
}
