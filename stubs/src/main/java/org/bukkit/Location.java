// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
    private final World world;
    private final double x, y, z;
    private float yaw, pitch;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public Block getBlock() {
        return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public Vector getDirection() {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        double horizontal = Math.cos(pitchRad);
        return new Vector(-horizontal * Math.sin(yawRad), -Math.sin(pitchRad), horizontal * Math.cos(yawRad));
    }

    public Location setDirection(Vector direction) {
        double horizontal = Math.hypot(direction.x(), direction.z());
        pitch = (float) Math.toDegrees(Math.atan2(-direction.y(), horizontal));
        if (horizontal > 0) {
            yaw = (float) ((Math.toDegrees(Math.atan2(-direction.x(), direction.z())) + 360) % 360);
        }
        return this;
    }

    @Override
    public String toString() {
        // Prints name and coordinates, unlike Bukkit's Location{world=...} text; the test
        // transcripts depend on this form.
        return world.getName() + " " + x + " " + y + " " + z;
    }
}
