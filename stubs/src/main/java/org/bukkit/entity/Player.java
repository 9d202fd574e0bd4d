// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.potion.*;

public class Player implements Entity {
    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private final Collection<String> permissions;
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private Location location;
    private double health = 20;

    public Player(String name, Location location, Collection<String> permissions) {
        this.name = name;
        this.location = location;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public boolean hasPermission(String permission) {
        // Only listed names count; Bukkit also grants by operator status and permission defaults.
        return permissions.contains(permission);
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location location) {
        // Moves without firing a teleport event, unlike Bukkit.
        this.location = location;
        return true;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    public boolean isDead() {
        return health <= 0;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().out.println(name + ": " + message);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    public void addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        // Finds other online players only, where Bukkit returns every entity in the box.
        return Bukkit.getServer().getOnlinePlayers().stream().filter(other -> other != this
                && other.getWorld() == getWorld() && Math.abs(other.location.getX() - location.getX()) <= x
                && Math.abs(other.location.getY() - location.getY()) <= y
                && Math.abs(other.location.getZ() - location.getZ()) <= z).map(Entity.class::cast).toList();
    }
}
