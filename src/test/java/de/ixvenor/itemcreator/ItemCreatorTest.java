/*
 * Drives ItemCreator through ItemCreatorAPI: each test chains setters, builds with create, createR
 * or createItem, and checks the stack's type, amount, durability and meta. One test round-trips
 * stacks through loadItemStack and the getters. The book defaults are static on ItemCreatorAPI, so
 * the test that changes them restores them. Text written with & codes comes back with the section
 * sign.
 */
package de.ixvenor.itemcreator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.material.MaterialData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

public class ItemCreatorTest {

    /**
     * Speed for 600 ticks at amplifier 1, added after a shorter Speed effect or twice, to see how
     * two effects of one type are kept.
     */
    private static final PotionEffect SPEED_LONG = new PotionEffect(PotionEffectType.SPEED, 600, 1);

    @Test
    public void aPlainItemHoldsEverythingSetOnTheCreator() {
        MaterialData data = new MaterialData(Material.WOOL, (byte) 4);
        HashMap<Enchantment, Integer> enchantments = new HashMap<>();
        enchantments.put(Enchantment.DAMAGE_ALL, 5);
        enchantments.put(Enchantment.KNOCKBACK, 2);

        // Later setters win: setMaterialID(35) replaces STONE with WOOL. Lore traced: [b]; &ca
        // inserted at 0 gives [§ca, b]; the list appends c and gone; removeFromLore(3) drops gone.
        // Enchantments: the map gives DAMAGE_ALL 5 and KNOCKBACK 2, DURABILITY 3 is added, and
        // KNOCKBACK is removed.
        ItemStack stack = ItemCreatorAPI.NEW().setMaterial(Material.STONE).setMaterialID(35).setAmount(3).setSubID(4)
                .setDisplayname("&aName").addToLore("b").addToLore("&ca", 0)
                .addToLore(new ArrayList<>(Arrays.asList("c", "gone"))).removeFromLore(3)
                .setEnchantments(enchantments).addEnchantment(Enchantment.DURABILITY, 3).removeEnchantment(Enchantment.KNOCKBACK)
                .setItemFlag(ItemFlag.HIDE_ENCHANTS).addItemFlag(ItemFlag.HIDE_ATTRIBUTES).setData(data).create();

        assertEquals(Material.WOOL, stack.getType());
        assertEquals(3, stack.getAmount());
        assertEquals(4, stack.getDurability());
        // assertSame: the stack carries the very MaterialData object passed to setData.
        assertSame(data, stack.getData());
        ItemMeta meta = stack.getItemMeta();
        assertEquals("\u00a7aName", meta.getDisplayName());
        assertEquals(Arrays.asList("\u00a7ca", "b", "c"), meta.getLore());
        Map<Enchantment, Integer> expected = new HashMap<>();
        expected.put(Enchantment.DAMAGE_ALL, 5);
        expected.put(Enchantment.DURABILITY, 3);
        assertEquals(expected, stack.getEnchantments());
        assertEquals(EnumSet.of(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES), meta.getItemFlags());

        // removeLore empties the lore, so the built meta reports none.
        assertFalse(ItemCreatorAPI.NEW().setMaterial(Material.STONE).addToLore("x").removeLore().create().getItemMeta().hasLore());
    }

    @Test
    public void removingOneOfTwoFlagsLeavesOnlyTheOther() {
        ItemCreator creator = ItemCreatorAPI.NEW().setMaterial(Material.STONE)
                .setItemFlag(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES).removeItemFlag(ItemFlag.HIDE_ENCHANTS);

        assertArrayEquals(new ItemFlag[] {ItemFlag.HIDE_ATTRIBUTES}, creator.getItemFlags());
        assertEquals(EnumSet.of(ItemFlag.HIDE_ATTRIBUTES), creator.create().getItemMeta().getItemFlags());
        // A creator with no flags gives null from getItemFlags, not an empty array, even after
        // removeItemFlag.
        assertNull(ItemCreatorAPI.NEW().removeItemFlag(ItemFlag.HIDE_ENCHANTS).getItemFlags());
    }

    @Test
    public void booksGetAuthorTitleAndPages() {
        // Pages traced: [two]; &aone inserted at 0 gives [§aone, two]; gone is appended at index
        // 2, and removeBookPage(2) drops it. In the title only &l is a code, and the & before a
        // space is kept.
        ItemCreator creator = ItemCreatorAPI.NEW().setMaterial(Material.WRITTEN_BOOK).setBookAuthor("&6Author")
                .setBookTitle("&lTitle & more").addBookPage("two").addBookPage("&aone", 0).addBookPage("gone").removeBookPage(2);

        BookMeta written = (BookMeta) creator.create().getItemMeta();
        assertEquals("\u00a76Author", written.getAuthor());
        assertEquals("\u00a7lTitle & more", written.getTitle());
        assertEquals(Arrays.asList("\u00a7aone", "two"), written.getPages());
        // create leaves the creator's fields in place, so switching the same creator to
        // BOOK_AND_QUILL builds a book with the same pages.
        BookMeta quill = (BookMeta) creator.setMaterial(Material.BOOK_AND_QUILL).create().getItemMeta();
        assertEquals(Arrays.asList("\u00a7aone", "two"), quill.getPages());
    }

    @Test
    public void changedBookDefaultsReachOnlyCreatorsMadeOrClearedAfterwards() {
        // Made before the defaults change, so it keeps the old author until clear reads the new
        // defaults.
        ItemCreator before = ItemCreatorAPI.NEW();
        ItemCreatorAPI.changeStandartBookAuthor("Me");
        ItemCreatorAPI.changeStandartBookTitle("Mine");
        try {
            BookMeta made = (BookMeta) ItemCreatorAPI.NEW().setMaterial(Material.WRITTEN_BOOK).create().getItemMeta();
            assertEquals("Me", made.getAuthor());
            assertEquals("Mine", made.getTitle());
            assertEquals("Standart", before.getBookAuthor());
            before.clear();
            assertEquals("Me", before.getBookAuthor());
            assertEquals("Mine", before.getBookTitle());
        } finally {
            ItemCreatorAPI.changeStandartBookAuthor("Standart");
            ItemCreatorAPI.changeStandartBookTitle("Standart");
        }
    }

    @Test
    public void leatherHeadsPotionsAndEnchantedBooksGetTheirOwnMeta() {
        ItemStack armour = ItemCreatorAPI.NEW().setMaterial(Material.LEATHER_CHESTPLATE).setLeatherColor(Color.fromRGB(0x00FF00)).create();
        assertEquals(Color.fromRGB(0x00FF00), ((LeatherArmorMeta) armour.getItemMeta()).getColor());

        // With sub ID 3 the owner reaches the SkullMeta. The next line shows that a skull without
        // it comes back with no meta at all, losing even its display name.
        ItemStack head = ItemCreatorAPI.NEW().setMaterial(Material.SKULL_ITEM).setSubID(3).setSkullOwner("Notch").create();
        assertEquals("Notch", ((SkullMeta) head.getItemMeta()).getOwner());
        assertFalse(ItemCreatorAPI.NEW().setMaterial(Material.SKULL_ITEM).setDisplayname("Skull").create().hasItemMeta());

        // Both Speed effects reach the creator, but the built meta keeps only the later one,
        // SPEED_LONG; the loaded-creator test shows the creator's own list holding duplicates.
        ItemStack potion = ItemCreatorAPI.NEW().setMaterial(Material.POTION)
                .addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 0)).addPotionEffect(SPEED_LONG).create();
        assertEquals(Collections.singletonList(SPEED_LONG), ((PotionMeta) potion.getItemMeta()).getCustomEffects());

        // On an enchanted book the enchantments are stored in its EnchantmentStorageMeta rather
        // than applied, so getEnchantments is empty.
        ItemStack book = ItemCreatorAPI.NEW().setMaterial(Material.ENCHANTED_BOOK)
                .addEnchantment(Enchantment.DAMAGE_ALL, 4).addEnchantment(Enchantment.DURABILITY, 2).create();
        Map<Enchantment, Integer> stored = ((EnchantmentStorageMeta) book.getItemMeta()).getStoredEnchants();
        assertEquals(Integer.valueOf(4), stored.get(Enchantment.DAMAGE_ALL));
        assertEquals(Integer.valueOf(2), stored.get(Enchantment.DURABILITY));
        assertTrue(book.getEnchantments().isEmpty());
    }

    @Test
    public void aLoadedStackGivesItsFieldsBackAndBuildsTheSameAgain() {
        ItemStack[] stacks = {
                ItemCreatorAPI.NEW().setMaterial(Material.DIAMOND_SWORD).setAmount(2).setSubID(7).setDisplayname("&bSword")
                        .addToLore("line").addEnchantment(Enchantment.DAMAGE_ALL, 3).addItemFlag(ItemFlag.HIDE_ENCHANTS)
                        .setData(new MaterialData(Material.DIAMOND_SWORD, (byte) 0)).create(),
                ItemCreatorAPI.NEW().setMaterial(Material.WRITTEN_BOOK).setBookAuthor("Author").setBookTitle("Title").addBookPage("page").create(),
                ItemCreatorAPI.NEW().setMaterial(Material.LEATHER_BOOTS).setLeatherColor(Color.fromRGB(0x123456)).create(),
                ItemCreatorAPI.NEW().setMaterial(Material.SKULL_ITEM).setSubID(3).setSkullOwner("Notch").create(),
                ItemCreatorAPI.NEW().setMaterial(Material.POTION).addPotionEffect(SPEED_LONG).create(),
                ItemCreatorAPI.NEW().setMaterial(Material.ENCHANTED_BOOK).addEnchantment(Enchantment.KNOCKBACK, 2).create()};
        ItemCreator[] loaded = new ItemCreator[stacks.length];
        for (int i = 0; i < stacks.length; i++) {
            loaded[i] = ItemCreatorAPI.NEW().loadItemStack(stacks[i]);
            // Compared by toString because ItemStack and ServerMeta define no equals. Their
            // toString lists type, amount, damage, data and every meta field.
            assertEquals(stacks[i].toString(), loaded[i].create().toString());
        }

        assertEquals(Material.DIAMOND_SWORD, loaded[0].getMaterial());
        assertEquals(2, loaded[0].getAmount());
        assertEquals(7, loaded[0].getSubID());
        assertEquals("\u00a7bSword", loaded[0].getDisplayname());
        assertEquals(Collections.singletonList("line"), loaded[0].getLore());
        assertEquals(Collections.singletonMap(Enchantment.DAMAGE_ALL, 3), loaded[0].getEnchantments());
        assertArrayEquals(new ItemFlag[] {ItemFlag.HIDE_ENCHANTS}, loaded[0].getItemFlags());
        // assertSame: loading keeps the stack's own MaterialData object.
        assertSame(stacks[0].getData(), loaded[0].getData());
        assertEquals("Author", loaded[1].getBookAuthor());
        assertEquals("Title", loaded[1].getBookTitle());
        assertEquals(Collections.singletonList("page"), loaded[1].getBookPages());
        assertEquals(Color.fromRGB(0x123456), loaded[2].getLeatherColor());
        assertEquals("Notch", loaded[3].getSkullOwner());
        assertEquals(Collections.singletonList(SPEED_LONG), loaded[4].getPotioneffects());
        // An enchanted book's stored enchantments are loaded as the creator's ordinary
        // enchantments.
        assertEquals(Collections.singletonMap(Enchantment.KNOCKBACK, 2), loaded[5].getEnchantments());
        // The loaded collections accept additions: each grows from one entry to two. Adding
        // SPEED_LONG a second time also gives two, so the creator's effect list keeps duplicates
        // that the built potion meta merges.
        assertEquals(2, loaded[0].addEnchantment(Enchantment.KNOCKBACK, 1).getEnchantments().size());
        assertEquals(2, loaded[1].addBookPage("more").getBookPages().size());
        assertEquals(2, loaded[4].addPotionEffect(SPEED_LONG).getPotioneffects().size());
        assertEquals(2, loaded[5].addEnchantment(Enchantment.DAMAGE_ALL, 1).getEnchantments().size());

        ItemCreator creator = ItemCreatorAPI.NEW().setMaterial(Material.STONE);
        // Loading null returns the same creator and leaves its fields as they were.
        assertSame(creator, creator.loadItemStack(null));
        assertEquals(Material.STONE, creator.getMaterial());
    }

    @Test
    public void createRReturnsTheItemAndClearsTheCreator() {
        ItemCreator creator = ItemCreatorAPI.NEW().setMaterial(Material.STONE).setAmount(5).setDisplayname("x");

        // createR builds first, so the stack still has amount 5. Only then is the creator reset to
        // AIR, amount 1 and no display name.
        assertEquals(5, creator.createR().getAmount());
        assertEquals(Material.AIR, creator.getMaterial());
        assertEquals(1, creator.getAmount());
        assertNull(creator.getDisplayname());
    }

    @Test
    public void createItemBuildsAFullString() {
        // Fields split at /. 2 is the amount. 35:4 is WOOL with sub ID 4. &aGreen is the name. ::
        // separates lore lines. % separates enchantments: 16:5 gives DAMAGE_ALL at 5, and 34 with
        // no level gives DURABILITY at 1. The sixth field names the flags.
        ItemStack stack = ItemCreatorAPI.NEW().createItem("2/35:4/&aGreen/line one::line two/16:5%34/HIDE_ENCHANTS");

        assertEquals(Material.WOOL, stack.getType());
        assertEquals(2, stack.getAmount());
        assertEquals(4, stack.getDurability());
        ItemMeta meta = stack.getItemMeta();
        assertEquals("\u00a7aGreen", meta.getDisplayName());
        assertEquals(Arrays.asList("line one", "line two"), meta.getLore());
        Map<Enchantment, Integer> expected = new HashMap<>();
        expected.put(Enchantment.DAMAGE_ALL, 5);
        expected.put(Enchantment.DURABILITY, 1);
        assertEquals(expected, stack.getEnchantments());
        assertEquals(EnumSet.of(ItemFlag.HIDE_ENCHANTS), meta.getItemFlags());
    }

    @Test
    public void createItemReadsExtraAsLeatherColourOrHeadOwner() {
        ItemCreator creator = ItemCreatorAPI.NEW();
        // Here the material is given by name and the part after the colon is read as a hex colour.
        // none fills the name, lore and enchantment fields, and the flag field is left off.
        LeatherArmorMeta red = (LeatherArmorMeta) creator.createItem("1/LEATHER_HELMET:FF0000/none/none/none").getItemMeta();
        assertEquals(Color.fromRGB(0xFF0000), red.getColor());
        // 112233 is all digits but is still read as hex, giving 0x112233 rather than decimal
        // 112233.
        LeatherArmorMeta digits = (LeatherArmorMeta) creator.createItem("1/LEATHER_BOOTS:112233/none/none/none").getItemMeta();
        assertEquals(Color.fromRGB(0x112233), digits.getColor());

        // For a skull, a third part after the sub ID is read as the head's owner.
        ItemStack head = creator.createItem("1/397:3:Notch/none/none/none");
        assertEquals(3, head.getDurability());
        assertEquals("Notch", ((SkullMeta) head.getItemMeta()).getOwner());
    }

    @Test
    public void rejectedStringsAndAirGiveNull() {
        ItemCreator creator = ItemCreatorAPI.NEW();
        // Each of these gives null: no string, no slashes, only four fields, a non-numeric amount,
        // an unknown material name and an unknown material id.
        assertNull(creator.createItem(null));
        assertNull(creator.createItem("1 STONE"));
        assertNull(creator.createItem("1/STONE/none/none"));
        assertNull(creator.createItem("none/STONE/x/y/z"));
        assertNull(creator.createItem("1/NO_SUCH_ITEM/none/none/none"));
        assertNull(creator.createItem("1/4000/none/none/none"));
        // create also gives null for AIR, not only createItem.
        assertNull(ItemCreatorAPI.NEW().setMaterial(Material.AIR).create());
    }
}
