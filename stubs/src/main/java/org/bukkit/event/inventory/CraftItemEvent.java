// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends Event {
    private final Player whoClicked;
    private final Recipe recipe;

    public CraftItemEvent(Player whoClicked, Recipe recipe) {
        this.whoClicked = whoClicked;
        this.recipe = recipe;
    }

    /**
     * Bukkit's returns HumanEntity, not plain Entity.
     */
    public Entity getWhoClicked() {
        return whoClicked;
    }

    public Recipe getRecipe() {
        return recipe;
    }
}
