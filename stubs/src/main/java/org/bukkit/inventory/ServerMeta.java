/*
 * One meta class per item kind, storing values as given; clone copies each collection, so stacks
 * share none.
 */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;

/**
 * Stand-in for the server's share of the Bukkit API: the item meta that an ItemStack hands out, one
 * class a kind of item, keeping what is set on it. Pages, custom effects and enchantments are handed
 * out as read-only copies. It also holds the stack's applied enchantments.
 */
class ServerMeta implements ItemMeta, Cloneable {

    String displayName;
    List<String> lore = new ArrayList<>();
    Map<Enchantment, Integer> enchants = new EnumMap<>(Enchantment.class);
    Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    /**
     * @return A new, empty meta of the kind this material carries, or null for AIR
     */
    static ServerMeta forMaterial(Material type) {
        switch (type) {
            case AIR:
                return null;
            case WRITTEN_BOOK:
            case BOOK_AND_QUILL:
                return new Book();
            case LEATHER_HELMET:
            case LEATHER_CHESTPLATE:
            case LEATHER_LEGGINGS:
            case LEATHER_BOOTS:
                return new Leather();
            case SKULL_ITEM:
                return new Skull();
            case POTION:
                return new Potion();
            case ENCHANTED_BOOK:
                return new Storage();
            default:
                return new ServerMeta();
        }
    }

    @Override
    public boolean hasDisplayName() {
        // An empty name counts as set here, whereas CraftBukkit's meta treats an empty name like
        // null.
        return displayName != null;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public boolean hasLore() {
        return !lore.isEmpty();
    }

    @Override
    public List<String> getLore() {
        // Gives an empty list when no lore is set, where CraftBukkit gives null; setLore(null)
        // throws here instead of clearing.
        return new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = new ArrayList<>(lore);
    }

    @Override
    public boolean hasEnchants() {
        return !enchants.isEmpty();
    }

    @Override
    public void addItemFlags(ItemFlag... itemFlags) {
        for (ItemFlag flag : itemFlags) {
            flags.add(flag);
        }
    }

    @Override
    public Set<ItemFlag> getItemFlags() {
        return EnumSet.copyOf(flags);
    }

    @Override
    public ServerMeta clone() {
        try {
            ServerMeta copy = (ServerMeta) super.clone();
            copy.lore = new ArrayList<>(lore);
            copy.enchants = new EnumMap<>(enchants);
            copy.flags = getItemFlags();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "name=" + displayName + ", lore=" + lore + ", enchants=" + enchants + ", flags=" + flags;
    }

    static class Book extends ServerMeta implements BookMeta {

        private String title;
        private String author;
        private List<String> pages = new ArrayList<>();

        @Override
        public boolean hasTitle() {
            return title != null;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public boolean hasAuthor() {
            return author != null;
        }

        @Override
        public String getAuthor() {
            return author;
        }

        @Override
        public void setAuthor(String author) {
            this.author = author;
        }

        @Override
        public boolean hasPages() {
            return !pages.isEmpty();
        }

        @Override
        public List<String> getPages() {
            return Collections.unmodifiableList(new ArrayList<>(pages));
        }

        @Override
        public void setPages(List<String> pages) {
            this.pages = new ArrayList<>(pages);
        }

        @Override
        public Book clone() {
            Book copy = (Book) super.clone();
            copy.pages = new ArrayList<>(pages);
            return copy;
        }

        @Override
        public String toString() {
            return super.toString() + ", title=" + title + ", author=" + author + ", pages=" + pages;
        }
    }

    static class Leather extends ServerMeta implements LeatherArmorMeta {

        private Color color;

        @Override
        public Color getColor() {
            // Null until set, where CraftBukkit's leather meta gives its default leather colour.
            return color;
        }

        @Override
        public void setColor(Color color) {
            this.color = color;
        }

        @Override
        public String toString() {
            return super.toString() + ", color=" + color;
        }
    }

    static class Skull extends ServerMeta implements SkullMeta {

        private String owner;

        @Override
        public boolean hasOwner() {
            return owner != null;
        }

        @Override
        public String getOwner() {
            return owner;
        }

        @Override
        public void setOwner(String owner) {
            // Stores a name of any length; CraftBukkit's skull meta refuses names over sixteen
            // characters.
            this.owner = owner;
        }

        @Override
        public String toString() {
            return super.toString() + ", owner=" + owner;
        }
    }

    static class Potion extends ServerMeta implements PotionMeta {

        private List<PotionEffect> effects = new ArrayList<>();

        @Override
        public boolean hasCustomEffects() {
            return !effects.isEmpty();
        }

        @Override
        public List<PotionEffect> getCustomEffects() {
            return Collections.unmodifiableList(new ArrayList<>(effects));
        }

        @Override
        public void addCustomEffect(PotionEffect effect, boolean overwrite) {
            // With overwrite, the old effect is dropped and the new one appended, so the order
            // changes; CraftBukkit replaces it in place.
            for (PotionEffect old : effects) {
                if (old.getType() == effect.getType()) {
                    if (!overwrite) {
                        return;
                    }
                    effects.remove(old);
                    break;
                }
            }
            effects.add(effect);
        }

        @Override
        public Potion clone() {
            Potion copy = (Potion) super.clone();
            copy.effects = new ArrayList<>(effects);
            return copy;
        }

        @Override
        public String toString() {
            return super.toString() + ", effects=" + effects;
        }
    }

    static class Storage extends ServerMeta implements EnchantmentStorageMeta {

        private Map<Enchantment, Integer> stored = new EnumMap<>(Enchantment.class);

        @Override
        public boolean hasStoredEnchants() {
            return !stored.isEmpty();
        }

        @Override
        public Map<Enchantment, Integer> getStoredEnchants() {
            return Collections.unmodifiableMap(new EnumMap<>(stored));
        }

        @Override
        public void addStoredEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
            // Ignores the flag and stores any level; CraftBukkit rejects an out-of-range level
            // unless the flag is set.
            stored.put(enchantment, level);
        }

        @Override
        public Storage clone() {
            Storage copy = (Storage) super.clone();
            copy.stored = new EnumMap<>(stored);
            return copy;
        }

        @Override
        public String toString() {
            return super.toString() + ", stored=" + stored;
        }
    }
}
