// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;

public class World {
    public enum Environment { NORMAL, NETHER, THE_END }

    private final String name;
    private final Environment environment;
    private final WorldBorder worldBorder = new WorldBorder();
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public World(String name, Environment environment) {
        this.name = name;
        this.environment = environment;
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public WorldBorder getWorldBorder() {
        return worldBorder;
    }

    public Block getBlockAt(int x, int y, int z) {
        // Blocks start as air and are kept per coordinate; no terrain exists here.
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(this, x, y, z));
    }
}
