// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.Event;

public class PotionSplashEvent extends Event {
    private final ThrownPotion potion;

    /**
     * Bukkit's also takes affected-entity intensities.
     */
    public PotionSplashEvent(ThrownPotion potion) {
        this.potion = potion;
    }

    public ThrownPotion getPotion() {
        return potion;
    }
}
