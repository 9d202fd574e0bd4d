/*
 * Limits how often each player can throw ender pearls by keeping a map of remaining seconds. The
 * first right-click with a pearl stores EnderPearlCooldown and starts a once-a-second timer that
 * counts the value down and removes the entry once it reaches zero. While an entry exists, further
 * throws are cancelled and the remaining seconds are shown. A cooldown of 0 turns this off, and
 * essentialpatch.bypass exempts a player.
 */
package listeners;

import java.util.HashMap;
import java.util.UUID;

import main.EssentialPatches_Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Pearl_Cooldown implements Listener {

    private EssentialPatches_Main plugin = EssentialPatches_Main.getPluginInstance();

    /**
     * A UUID being present means that player is on cooldown; only the timer task removes an entry,
     * which is why the get calls below always find a value.
     */
    private HashMap<UUID, Integer> global_cooldown = new HashMap<>();

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();

        if (plugin.getConfig().getInt("EnderPearlCooldown") != 0) {
            if (!player.hasPermission("essentialpatch.bypass")) {
                if (event.getItem() != null && event.getItem().getType().equals(Material.ENDER_PEARL)) {
                    if (event.getAction().equals(Action.RIGHT_CLICK_AIR) || event.getAction()
                            .equals(Action.RIGHT_CLICK_BLOCK)) {
                        if (!global_cooldown.containsKey(player.getUniqueId())) {
                            global_cooldown.put(player.getUniqueId(), plugin.getConfig().getInt("EnderPearlCooldown"));
                            // The timer's first run comes on the next tick and repeats every 20
                            // ticks; with a cooldown of 5, the value reads 4, 3, 2, 1, then 0 a
                            // second apart, and the entry is removed about five seconds after the
                            // throw, so the message can show 0 in the last second.
                            new BukkitRunnable() {
                                @Override
                                public void run() {
                                    if (global_cooldown.get(player.getUniqueId()) == 0) {
                                        global_cooldown.remove(player.getUniqueId());
                                        // cancel() stops the repeating timer once the entry has
                                        // been removed.
                                        cancel();
                                    } else {
                                        global_cooldown.replace(player.getUniqueId(), global_cooldown.get(
                                                player.getUniqueId()) - 1);
                                    }
                                }
                            }.runTaskTimer(plugin, 0L, 20L);
                        } else {
                            event.setCancelled(true);
                            int seconds = global_cooldown.get(player.getUniqueId());
                            player.sendMessage(ChatColor.RED + "You can't do that for another " + seconds + " seconds!");
                        }
                    }
                }
            }
        }
    }
}
