/*
 * Holds one packed RGB int, compared by value; fromRGB accepts any int, unlike Bukkit, which
 * rejects bits above the low 24.
 */
package org.bukkit;

/**
 * Stand-in for the Bukkit API: an RGB colour.
 */
public final class Color {

    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }

    public static Color fromRGB(int rgb) {
        return new Color(rgb);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Color && ((Color) o).rgb == rgb;
    }

    @Override
    public int hashCode() {
        return rgb;
    }

    @Override
    public String toString() {
        return String.format("Color[%06X]", rgb);
    }
}
