package org.bukkit.inventory.meta;

import org.bukkit.Color;

/**
 * Stand-in for the Bukkit API: the meta of leather armour.
 */
public interface LeatherArmorMeta extends ItemMeta {

    Color getColor();

    void setColor(Color color);
}
