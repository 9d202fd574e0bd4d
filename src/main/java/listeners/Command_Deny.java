/*
 * Blocks the commands listed under DeniedCommands for players without essentialpatches.bypass,
 * cancelling each one before it runs and sending the colour-coded DeniedCommandMessage.
 */
package listeners;

import main.EssentialPatches_Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Command_Deny implements Listener {

    private EssentialPatches_Main plugin = EssentialPatches_Main.getPluginInstance();

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();

        if (!player.hasPermission("essentialpatches.bypass")) {
            for (String command : plugin.getConfig().getStringList("DeniedCommands")) {
                // This is a case-insensitive prefix match on the raw message, so an entry "pl"
                // blocks "/PL", "/plugins" and "/pl reload" alike.
                if (event.getMessage().toLowerCase().startsWith("/" + command.toLowerCase())) {
                    event.setCancelled(true);
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            plugin.getConfig().getString("DeniedCommandMessage")));
                    // Stops at the first match so the message is sent only once.
                    break;
                }
            }
        }
    }
}
