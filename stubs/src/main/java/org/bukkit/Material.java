package org.bukkit;

/**
 * Stand-in for the Bukkit API: the materials this plug-in names, and a few plain items, with their
 * numeric ids.
 */
public enum Material {
    AIR(0),
    STONE(1),
    WOOL(35),
    DIAMOND_SWORD(276),
    LEATHER_HELMET(298),
    LEATHER_CHESTPLATE(299),
    LEATHER_LEGGINGS(300),
    LEATHER_BOOTS(301),
    POTION(373),
    BOOK_AND_QUILL(386),
    WRITTEN_BOOK(387),
    SKULL_ITEM(397),
    ENCHANTED_BOOK(403);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * @return The material with this id, or null if there is none
     */
    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }

    /**
     * @return The material with this name, or null if there is none
     */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
