// Stand-in for the Bukkit API: the server; loads the plug-in, turns typed actions into events, prints what happened.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.*;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final PrintStream out;
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private final Map<Player, List<String>> shown = new HashMap<>();

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.server = this;
        String[] names = {"world", "world_nether", "world_the_end"};
        for (World.Environment environment : World.Environment.values()) {
            worlds.put(names[environment.ordinal()], new World(names[environment.ordinal()], environment));
        }
    }

    public static void main(String[] args) throws Exception {
        new Server(new File(args.length > 0 ? args[0] : "."), System.out)
                .start(new BufferedReader(new InputStreamReader(System.in)));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public void schedule(BukkitRunnable task) {
        tasks.add(task);
    }

    /**
     * Bukkit's Server has no such loop: this loads the class named in plugin.yml, enables it, then
     * turns each line into one event and prints what changed.
     */
    public void start(BufferedReader in) throws IOException, ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        JavaPlugin plugin =
                (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + description.get("name")));
        plugin.onEnable();
        out.println("Enabled " + description.get("name") + " " + description.get("version"));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                Event event = act(line.trim().split("\\s+"));
                if (event != null && event.isCancelled()) {
                    out.println("cancelled");
                }
                for (Player player : players.values()) {
                    // put returns the state printed last time, so only lines that differ from it
                    // are printed.
                    List<String> now = state(player), before = shown.put(player, now);
                    for (int i = 0; i < now.size(); i++) {
                        if (!now.get(i).equals(before.get(i))) {
                            out.println(player.getName() + " " + now.get(i));
                        }
                    }
                }
            } catch (RuntimeException e) {
                out.println("cannot do: " + line + " (" + e + ")");
            }
        }
    }

    private Event act(String[] a) {
        Player player = players.get(a.length > 1 ? a[1] : "");
        Location from = player == null ? null : player.getLocation();
        Event event = switch (a[0]) {
            case "join" -> {
                Player joined = new Player(a[1], at(world(a[2]), a, 3), List.of(a).subList(6, a.length));
                players.put(a[1], joined);
                shown.put(joined, state(joined));
                yield null;
            }
            case "move" -> new PlayerMoveEvent(player, at(player.getWorld(), a, 2));
            case "tp" -> new PlayerTeleportEvent(player, at(world(a[2]), a, 3));
            case "place" -> new BlockPlaceEvent(player, at(player.getWorld(), a, 3).getBlock());
            case "click" -> new PlayerInteractEvent(player, Action.valueOf(a[2]),
                    a.length > 3 ? new ItemStack(Material.valueOf(a[3])) : null);
            case "cmd" -> new PlayerCommandPreprocessEvent(player, String.join(" ", List.of(a).subList(2, a.length)));
            case "craft" -> new CraftItemEvent(player, new Recipe(new ItemStack(Material.valueOf(a[2]))));
            case "portal" -> new PlayerPortalEvent(player);
            case "drink" -> new PlayerItemConsumeEvent(player, new ItemStack(Material.POTION));
            case "splash" -> new PotionSplashEvent(new ThrownPotion(effects(a, 1)));
            case "border" -> {
                world(a[1]).getWorldBorder().setSize(Double.parseDouble(a[2]));
                if (a.length > 3) {
                    world(a[1]).getWorldBorder().setCenter(Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                }
                yield null;
            }
            case "wait" -> {
                for (int tick = Integer.parseInt(a[1]); tick > 0; tick--) {
                    // Runs tasks on a copy of the list so one may schedule another mid-tick; a
                    // task whose tick returns false is dropped.
                    new ArrayList<>(tasks).stream().filter(task -> !task.tick()).forEach(tasks::remove);
                }
                yield null;
            }
            default -> throw new IllegalArgumentException("unknown action " + a[0]);
        };
        if (event instanceof BlockPlaceEvent place) {
            // The block is set while the event runs and taken back if it ends cancelled.
            Material before = place.getBlock().getType();
            place.getBlock().setType(Material.valueOf(a[2]));
            // A place line ending in denied reaches the listeners already cancelled.
            place.setCancelled(a.length > 6 && a[6].equals("denied"));
            pluginManager.callEvent(place);
            if (place.isCancelled()) {
                place.getBlock().setType(before);
            }
        } else if (event != null) {
            List<PotionEffect> drunk = a[0].equals("drink") ? effects(a, 2) : List.of();
            pluginManager.callEvent(event);
            // The move is applied only when no handler moved the player, checked by reference
            // against the location held before the event.
            if (event instanceof PlayerMoveEvent move && !move.isCancelled() && player.getLocation() == from) {
                player.teleport(move.getTo());
            }
            if (!event.isCancelled()) {
                drunk.forEach(effect -> player.addPotionEffect(effect));
            }
        }
        return event;
    }

    private World world(String name) {
        return Objects.requireNonNull(worlds.get(name), "no world " + name);
    }

    private static Location at(World world, String[] a, int i) {
        return new Location(world, Double.parseDouble(a[i]), Double.parseDouble(a[i + 1]),
                Double.parseDouble(a[i + 2]));
    }

    private static List<PotionEffect> effects(String[] a, int i) {
        return Arrays.stream(a, i, a.length).map(name -> new PotionEffect(PotionEffectType.valueOf(name))).toList();
    }

    private static List<String> state(Player player) {
        return List.of("at " + player.getLocation(), player.isDead() ? "died" : "",
                "effects: " + player.getActivePotionEffects());
    }
}
