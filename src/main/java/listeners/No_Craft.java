/*
 * Cancels crafting when the recipe's result material matches an entry in NoCraftList, unless the
 * player has essentialpatch.bypass.
 */
package listeners;

import main.EssentialPatches_Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;

public class No_Craft implements Listener {

    private EssentialPatches_Main plugin = EssentialPatches_Main.getPluginInstance();

    @EventHandler
    public void onCraft(CraftItemEvent event) {
        // getWhoClicked returns a HumanEntity; this cast assumes it is a Player.
        Player user = (Player) event.getWhoClicked();

        if (!user.hasPermission("essentialpatch.bypass")) {
            for (String item : plugin.getConfig().getStringList("NoCraftList")) {
                String result = event.getRecipe().getResult().getType().toString();
                // The material's enum name is compared case-insensitively, so the entry "tnt"
                // matches TNT; there is no break, so an item listed twice sends the message twice.
                if (result.equalsIgnoreCase(item)) {
                    event.setCancelled(true);
                    user.sendMessage(ChatColor.RED + "That item is not craftable!");
                }
            }
        }
    }
}
