package org.bukkit.inventory;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

/**
 * Stand-in for the Bukkit API: a stack of one material with its damage, data and meta. As on a
 * server, getItemMeta hands out a copy and setItemMeta stores a copy, and the applied enchantments
 * live in the meta.
 */
public class ItemStack {

    private final Material type;
    private final int amount;
    private final short damage;
    private MaterialData data;
    private ServerMeta meta;

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public short getDurability() {
        return damage;
    }

    public MaterialData getData() {
        return data;
    }

    public void setData(MaterialData data) {
        this.data = data;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /**
     * @return A copy of this stack's meta, a new one of its material's kind while none is set, or
     * null for AIR
     */
    public ItemMeta getItemMeta() {
        return meta != null ? meta.clone() : ServerMeta.forMaterial(type);
    }

    public void setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : ((ServerMeta) itemMeta).clone();
    }

    /**
     * Applies the enchantments at any level, with no check of level or item type.
     */
    public void addUnsafeEnchantments(Map<Enchantment, Integer> enchantments) {
        if (meta == null) {
            meta = ServerMeta.forMaterial(type);
        }
        meta.enchants.putAll(enchantments);
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return Collections.unmodifiableMap(meta == null ? new EnumMap<Enchantment, Integer>(Enchantment.class) : new EnumMap<>(meta.enchants));
    }

    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + ", damage=" + damage + ", data=" + data + ", meta={" + meta + "}}";
    }
}
