package org.bukkit.inventory.meta;

import java.util.Map;

import org.bukkit.enchantments.Enchantment;

/**
 * Stand-in for the Bukkit API: the meta of an enchanted book, which stores enchantments rather than
 * applying them.
 */
public interface EnchantmentStorageMeta extends ItemMeta {

    boolean hasStoredEnchants();

    Map<Enchantment, Integer> getStoredEnchants();

    void addStoredEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction);
}
