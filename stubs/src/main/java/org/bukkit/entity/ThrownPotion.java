// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.potion.PotionEffect;

/**
 * A class, unlike Bukkit's interface.
 */
public class ThrownPotion {
    private final Collection<PotionEffect> effects;

    public ThrownPotion(Collection<PotionEffect> effects) {
        this.effects = effects;
    }

    public Collection<PotionEffect> getEffects() {
        return effects;
    }
}
