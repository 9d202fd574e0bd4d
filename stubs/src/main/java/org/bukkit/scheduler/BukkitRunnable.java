// Stand-in for the Bukkit API: a task run by the server's ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private long ticksLeft;
    private long period;
    private boolean cancelled;

    public void runTaskLater(JavaPlugin plugin, long delay) {
        runTaskTimer(plugin, delay, 0);
    }

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.ticksLeft = Math.max(delay, 1);
        this.period = period;
        plugin.getServer().schedule(this);
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * Not in Bukkit: called each tick; false drops the task.
     */
    public boolean tick() {
        if (!cancelled && --ticksLeft == 0) {
            run();
            ticksLeft = period;
        }
        return !cancelled && ticksLeft > 0;
    }
}
