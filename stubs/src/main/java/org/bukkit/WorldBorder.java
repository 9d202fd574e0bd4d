// Stand-in for the Bukkit API.
package org.bukkit;

public class WorldBorder {
    private double size = 60000000;
    private Location center = new Location(null, 0, 0, 0);

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public Location getCenter() {
        return center;
    }

    public void setCenter(double x, double z) {
        // The center has no world here, unlike Bukkit.
        center = new Location(null, x, 0, z);
    }
}
