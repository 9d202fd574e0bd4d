/*
 * Starts the plug-in: onEnable keeps the running instance in a static field, copies the default
 * config.yml out only when none exists yet, and registers nine listener objects with the server's
 * plug-in manager, which then passes each event to them.
 */
package main;

import listeners.Block_Glitch;
import listeners.Command_Deny;
import listeners.End_VoidFall;
import listeners.Nether_Roof;
import listeners.No_Craft;
import listeners.No_Portal;
import listeners.No_Potions;
import listeners.Pearl_Cooldown;
import listeners.World_Border;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class EssentialPatches_Main extends JavaPlugin {

    /**
     * Null until onEnable has run, so getPluginInstance returns null before that.
     */
    private static EssentialPatches_Main pluginInstance;

    public static EssentialPatches_Main getPluginInstance() {
        return pluginInstance;
    }

    @Override
    public void onEnable() {
        // Set first: each listener reads the instance when it is created.
        pluginInstance = this;
        saveDefaultConfig();

        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new Block_Glitch(), this);
        pm.registerEvents(new Command_Deny(), this);
        pm.registerEvents(new End_VoidFall(), this);
        pm.registerEvents(new Nether_Roof(), this);
        pm.registerEvents(new No_Craft(), this);
        pm.registerEvents(new No_Portal(), this);
        pm.registerEvents(new No_Potions(), this);
        pm.registerEvents(new Pearl_Cooldown(), this);
        pm.registerEvents(new World_Border(), this);
    }
}
