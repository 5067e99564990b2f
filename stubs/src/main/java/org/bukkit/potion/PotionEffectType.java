package org.bukkit.potion;

/**
 * Stand-in for the Bukkit API: a potion effect type.
 */
public enum PotionEffectType {
    SPEED
}
