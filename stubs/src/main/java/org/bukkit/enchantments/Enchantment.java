package org.bukkit.enchantments;

/**
 * Stand-in for the Bukkit API: a few enchantments with their numeric ids.
 */
public enum Enchantment {
    DAMAGE_ALL(16),
    KNOCKBACK(19),
    DURABILITY(34);

    private final int id;

    Enchantment(int id) {
        this.id = id;
    }

    /**
     * @return The enchantment with this id, or null if there is none
     */
    public static Enchantment getById(int id) {
        for (Enchantment enchantment : values()) {
            if (enchantment.id == id) {
                return enchantment;
            }
        }
        return null;
    }
}
