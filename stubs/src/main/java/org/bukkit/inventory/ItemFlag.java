package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit API: the flags that hide parts of an item's tooltip.
 */
public enum ItemFlag {
    HIDE_ENCHANTS,
    HIDE_ATTRIBUTES,
    HIDE_UNBREAKABLE,
    HIDE_DESTROYS,
    HIDE_PLACED_ON,
    HIDE_POTION_EFFECTS
}
