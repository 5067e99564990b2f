package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.potion.PotionEffect;

/**
 * Stand-in for the Bukkit API: the meta of a potion.
 */
public interface PotionMeta extends ItemMeta {

    boolean hasCustomEffects();

    List<PotionEffect> getCustomEffects();

    /**
     * Adds the effect. With overwrite, it replaces an effect of the same type; without, such an
     * effect stays and this one is not added.
     */
    void addCustomEffect(PotionEffect effect, boolean overwrite);
}
