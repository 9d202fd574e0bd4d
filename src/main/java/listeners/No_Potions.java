/*
 * Enforces the NoPotions list in two ways. After a player without essentialpatches.bypass drinks a
 * potion, a task on the next tick removes any active effect whose type name contains a listed
 * entry. Splash potions whose effects match are cancelled for everyone. Both handlers use a
 * case-insensitive substring test.
 */
package listeners;

import main.EssentialPatches_Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;

public class No_Potions implements Listener {

    private EssentialPatches_Main plugin = EssentialPatches_Main.getPluginInstance();

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerDrinkPotion(PlayerItemConsumeEvent event) {
        Player player = event.getPlayer();

        if (!player.hasPermission("essentialpatches.bypass")) {
            if (event.getItem().getType() == Material.POTION && event.getItem() != null) {
                // The check waits a tick because the consume event fires before the potion's
                // effects are applied, so they are not active yet at this point.
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        // Scans every active effect, including effects gained before this drink,
                        // so a listed effect from any source is removed.
                        for (PotionEffect activeEffect : player.getActivePotionEffects()) {
                            String effect = activeEffect.getType().toString();
                            for (String potion : plugin.getConfig().getStringList("NoPotions")) {
                                if (effect.toLowerCase().contains(potion.toLowerCase())) {
                                    event.setCancelled(true);
                                    player.sendMessage(ChatColor.RED + "Sorry, but that potion is disabled on here!");
                                    player.removePotionEffect(activeEffect.getType());
                                    // After removing an effect, stops testing entries for it and
                                    // moves on to the next effect.
                                    break;
                                }
                            }
                        }
                        cancel();
                    }
                }.runTaskLater(plugin, 0L);
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void hitSplashPotion(PotionSplashEvent event) {
        for (String potion : plugin.getConfig().getStringList("NoPotions")) {
            // Searches the text of the whole effect collection, so an entry matches if any single
            // effect's text contains it; this handler has no permission check.
            String effects = event.getPotion().getEffects().toString();
            if (effects.toLowerCase().contains(potion.toLowerCase())) {
                event.setCancelled(true);
                break;
            }
        }
    }
}
