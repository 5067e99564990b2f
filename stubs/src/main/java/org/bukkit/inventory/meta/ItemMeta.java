package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Set;

import org.bukkit.inventory.ItemFlag;

/**
 * Stand-in for the Bukkit API: what every item's meta holds.
 */
public interface ItemMeta {

    boolean hasDisplayName();

    String getDisplayName();

    void setDisplayName(String name);

    boolean hasLore();

    List<String> getLore();

    void setLore(List<String> lore);

    boolean hasEnchants();

    void addItemFlags(ItemFlag... itemFlags);

    Set<ItemFlag> getItemFlags();
}
