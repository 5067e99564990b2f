package org.bukkit.potion;

/**
 * Stand-in for the Bukkit API: a few potion effect types.
 */
public enum PotionEffectType {
    SPEED,
    REGENERATION,
    INVISIBILITY
}
