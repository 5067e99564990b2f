/*
 * An effect type, duration and amplifier, equal when all three match; Bukkit's class also compares
 * an ambient flag.
 */
package org.bukkit.potion;

import java.util.Objects;

/**
 * Stand-in for the Bukkit API: an effect type with its duration in ticks and amplifier.
 */
public class PotionEffect {

    private final PotionEffectType type;
    private final int duration;
    private final int amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public PotionEffectType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PotionEffect)) {
            return false;
        }
        PotionEffect other = (PotionEffect) o;
        return type == other.type && duration == other.duration && amplifier == other.amplifier;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, duration, amplifier);
    }

    @Override
    public String toString() {
        return type + ":" + duration + "t-x" + amplifier;
    }
}
