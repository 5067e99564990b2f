package de.ixvenor.itemcreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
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

/**
 * Builder for ItemStacks. Setters return this so calls can be chained, and create() builds a fresh
 * stack from the current fields. Instances come only from newInstance(), since the constructor is
 * private.
 */
public class ItemCreator {

    private ItemCreator() {
    }

    /**
     *
     * @return New object of ItemCreator
     */
    static ItemCreator newInstance() {
        return new ItemCreator();
    }

    /**
     * The defaults are static and shared by every instance. They are read only when fields
     * initialise and in clear(), so a changed default reaches only creators made or cleared
     * afterwards.
     */
    private static String defaultBookAuthor = "Standart";

    /**
     * @param author
     */
    static void setDefaultBookAuthor(String author) {
        defaultBookAuthor = author;
    }

    /**
     *
     * @return The default author
     */
    static String getDefaultBookAuthor() {
        return defaultBookAuthor;
    }

    private static String defaultBookTitle = "Standart";

    /**
     * @param title
     */
    static void setDefaultBookTitle(String title) {
        defaultBookTitle = title;
    }

    /**
     *
     * @return The default book title
     */
    static String getDefaultBookTitle() {
        return defaultBookTitle;
    }

    private String displayName = null;
    private List<String> loreList = new ArrayList<>();
    private Color leatherColor = null;
    private Material material = Material.AIR;
    private Map<Enchantment, Integer> enchantments = new HashMap<>();
    private String skullOwner = null;
    private ItemFlag[] itemFlags = null;
    private int amount = 1;
    private short subID = 0;
    private String bookAuthor = getDefaultBookAuthor();
    private String bookTitle = getDefaultBookTitle();
    private List<String> bookPages = new ArrayList<>();
    private List<PotionEffect> potionEffects = new ArrayList<>();
    private ItemStack itemStack = null;
    private MaterialData data = null;

    /**
     *
     * @param s
     * @return True if this String parses as an int
     */
    private boolean isNumeric(String s) {
        try {
            Integer.parseInt(s);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Clear the parameters of this ItemCreator
     */
    public void clear() {
        // Fresh collections are assigned instead of emptying the old ones. Lists and maps already
        // returned by getters, or taken over from a loaded ItemStack, stay unchanged.
        this.displayName = null;
        this.loreList = new ArrayList<>();
        this.leatherColor = null;
        this.material = Material.AIR;
        this.enchantments = new HashMap<>();
        this.skullOwner = null;
        this.itemFlags = null;
        this.amount = 1;
        this.subID = 0;
        this.bookAuthor = getDefaultBookAuthor();
        this.bookTitle = getDefaultBookTitle();
        this.bookPages = new ArrayList<>();
        this.potionEffects = new ArrayList<>();
        this.itemStack = null;
        this.data = null;
    }

    /**
     * Load the parameters of an ItemStack into this ItemCreator
     *
     * @param itemstack
     * @return This ItemCreator with the parameters of the ItemStack
     */
    public ItemCreator loadItemStack(ItemStack itemstack) {
        if (itemstack == null) {
            return this;
        }
        // Fields are not reset first. A property missing on this stack keeps whatever value an
        // earlier setter or load left behind.
        this.itemStack = itemstack;
        this.material = itemstack.getType();
        this.amount = itemstack.getAmount();
        this.subID = itemstack.getDurability();
        this.data = itemstack.getData();

        if (itemstack.hasItemMeta()) {
            ItemMeta itemmeta = itemstack.getItemMeta();

            if (itemmeta.hasDisplayName()) {
                this.displayName = itemstack.getItemMeta().getDisplayName();
            }

            if (itemmeta.hasEnchants()) {
                // For ENCHANTED_BOOK this map is replaced again below by the stored enchantments.
                this.enchantments = new HashMap<>(itemstack.getEnchantments());
            }

            if (itemmeta.hasLore()) {
                this.loreList = itemstack.getItemMeta().getLore();
            }

            if (!itemmeta.getItemFlags().isEmpty()) {
                this.itemFlags = new ItemFlag[itemmeta.getItemFlags().size()];
                this.itemFlags = itemmeta.getItemFlags().toArray(this.itemFlags);
            }

            // The meta is cast by material. A material listed here must really carry that meta
            // subtype, or the cast throws ClassCastException.
            if (this.material == Material.BOOK_AND_QUILL || this.material == Material.WRITTEN_BOOK) {
                BookMeta meta = (BookMeta) itemmeta;

                if (meta.hasAuthor()) {
                    this.bookAuthor = meta.getAuthor();
                }

                if (meta.hasPages()) {
                    this.bookPages = new ArrayList<>(meta.getPages());
                }

                if (meta.hasTitle()) {
                    this.bookTitle = meta.getTitle();
                }
            } else if (this.material == Material.LEATHER_BOOTS || this.material == Material.LEATHER_CHESTPLATE || this.material == Material.LEATHER_HELMET || this.material == Material.LEATHER_LEGGINGS) {
                LeatherArmorMeta meta = (LeatherArmorMeta) itemmeta;

                if (meta.getColor() != null) {
                    this.leatherColor = meta.getColor();
                }
            } else if (this.material == Material.POTION) {
                PotionMeta meta = (PotionMeta) itemmeta;

                if (meta.hasCustomEffects()) {
                    this.potionEffects = new ArrayList<>(meta.getCustomEffects());
                }
            } else if (this.material == Material.SKULL_ITEM) {
                // Skull meta is read only for sub id 3, matching the check in create().
                if (this.subID == 3) {
                    SkullMeta meta = (SkullMeta) itemmeta;

                    if (meta.hasOwner()) {
                        this.skullOwner = meta.getOwner();
                    }
                }
            } else if (this.material == Material.ENCHANTED_BOOK) {
                EnchantmentStorageMeta meta = (EnchantmentStorageMeta) itemmeta;

                if (meta.hasStoredEnchants()) {
                    this.enchantments = new HashMap<>(meta.getStoredEnchants());
                }
            }
        }

        return this;
    }

    /**
     *
     * @return The material ID
     */
    public int getMaterialID() {
        return this.material.getId();
    }

    /**
     *
     * @param ID
     * @return This object with the Material from the ID
     */
    public ItemCreator setMaterialID(int ID) {
        this.material = Material.getMaterial(ID);
        return this;
    }

    /**
     *
     * @return The amount of the material
     */
    public int getAmount() {
        return this.amount;
    }

    /**
     * @param amount
     * @return This object with a new amount of the material
     */
    public ItemCreator setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    /**
     *
     * @return The leatherArmor color
     */
    public Color getLeatherColor() {
        return this.leatherColor;
    }

    /**
     * @param leatherColor
     * @return This object with a new leatherArmorColor
     */
    public ItemCreator setLeatherColor(Color leatherColor) {
        this.leatherColor = leatherColor;
        return this;
    }

    /**
     *
     * @return The display name of the ItemCreator
     */
    public String getDisplayname() {
        return this.displayName;
    }

    /**
     * @param displayname
     * @return This object with a new display name
     */
    public ItemCreator setDisplayname(String displayname) {
        if (displayname != null) {
            // Every '&' becomes the section sign, even one not followed by a format code, so
            // "&aName" becomes "§aName". A null name is ignored and the previous one is kept.
            this.displayName = displayname.replaceAll("&", "\u00a7");
        }
        return this;
    }

    /**
     *
     * @return The enchantments of the item
     */
    public Map<Enchantment, Integer> getEnchantments() {
        return this.enchantments;
    }

    /**
     * Set a HashMap the enchants for this item
     *
     * @param enchantments
     * @return This object with new enchantments
     */
    public ItemCreator setEnchantments(HashMap<Enchantment, Integer> enchantments) {
        // The caller's map is stored as it is. Later addEnchantment and removeEnchantment calls
        // change that same map.
        this.enchantments = enchantments;
        return this;
    }

    /**
     * Adds an enchantment to the enchantments HashMap
     *
     * @param enchantment
     * @param lvl
     * @return This object with a new enchantment
     */
    public ItemCreator addEnchantment(Enchantment enchantment, int lvl) {
        this.enchantments.put(enchantment, lvl);
        return this;
    }

    /**
     * Removes an enchantment from the enchantments HashMap
     *
     * @param enchantment
     * @return This object without the enchantment you removed
     */
    public ItemCreator removeEnchantment(Enchantment enchantment) {
        if (this.enchantments.containsKey(enchantment)) {
            this.enchantments.remove(enchantment);
        }
        return this;
    }

    /**
     * Removes every enchantment
     *
     * @return This object without any enchantments
     */
    public ItemCreator removeEnchantments() {
        this.enchantments = new HashMap<>();
        return this;
    }

    /**
     * get every lore line
     *
     * @return The lore of this ItemCreator
     */
    public List<String> getLore() {
        return this.loreList;
    }

    /**
     * Set every lore line
     *
     * @param lore
     * @return This ItemCreator with new lore
     */
    public ItemCreator setLore(ArrayList<String> lore) {
        this.loreList = lore;
        return this;
    }

    /**
     * Adds more lores to the lore list
     *
     * @param lore
     * @return This ItemCreator with new lore lines
     */
    public ItemCreator addToLore(ArrayList<String> lore) {
        if (lore.isEmpty()) {
            return this;
        }

        for (int i = 0; i < lore.size(); i++) {
            this.loreList.add(lore.get(i).replaceAll("&", "\u00a7"));
        }

        return this;
    }

    /**
     * Ads a new lore line to the old lore
     *
     * @param lore
     * @return This ItemCreator with every new lore line
     */
    public ItemCreator addToLore(String lore) {
        this.loreList.add(lore.replaceAll("&", "\u00a7"));
        return this;
    }

    /**
     * Add a lore line to a specific position
     *
     * @param lore
     * @param insert
     * @return This ItemCreator with a new lore line
     */
    public ItemCreator addToLore(String lore, int insert) {
        // The index must lie between 0 and the lore size, or List.add throws
        // IndexOutOfBoundsException.
        this.loreList.add(insert, lore.replaceAll("&", "\u00a7"));
        return this;
    }

    /**
     * Remove a specific lore line
     *
     * @param index
     * @return This ItemCreator with out a specific lore line
     */
    public ItemCreator removeFromLore(int index) {
        // Removes by position, not by text.
        this.loreList.remove(index);
        return this;
    }

    /**
     * Removes the every lore line
     *
     * @return This ItemCreator without any lore
     */
    public ItemCreator removeLore() {
        this.loreList = new ArrayList<>();
        return this;
    }

    /**
     *
     * @return The Material of this ItemCreator
     */
    public Material getMaterial() {
        return this.material;
    }

    /**
     * @param material
     * @return This ItemCreator with another material
     */
    public ItemCreator setMaterial(Material material) {
        this.material = material;
        return this;
    }

    /**
     *
     * @return the skull owner of the ItemCreator
     */
    public String getSkullOwner() {
        return this.skullOwner;
    }

    /**
     * Set a skull owner
     *
     * @param skullOwner
     * @return This ItemCreator with a skull owner
     */
    public ItemCreator setSkullOwner(String skullOwner) {
        this.skullOwner = skullOwner;
        return this;
    }

    /**
     *
     * @return The SubID of the ItemCreator
     */
    public short getSubID() {
        return this.subID;
    }

    /**
     * Set a subID for the ItemCreator
     *
     * @param subID the DataID
     * @return This ItemCreator with a SubID
     */
    public ItemCreator setSubID(int subID) {
        // The cast keeps only the low 16 bits, so 70000 becomes 4464.
        this.subID = (short) subID;
        return this;
    }

    /**
     *
     * @return The hide_* flags of the ItemCreator
     */
    public ItemFlag[] getItemFlags() {
        return this.itemFlags;
    }

    /**
     * Set a new hide_* itemFlag
     *
     * @param itemFlag
     * @return This ItemCreator with hide_*itemFlags
     */
    public ItemCreator setItemFlag(ItemFlag... itemFlag) {
        this.itemFlags = itemFlag;

        return this;
    }

    /**
     * Set a new hide_* itemFlag from a list
     *
     * @param flags
     * @return This ItemCreator with hide_*itemFlags
     */
    public ItemCreator setItemFlag(ArrayList<ItemFlag> flags) {
        // With an array sized to the list, toArray fills it in place and returns it.
        this.itemFlags = new ItemFlag[flags.size()];

        this.itemFlags = flags.toArray(this.itemFlags);

        return this;
    }

    /**
     * Add a hide_* itemFlag
     *
     * @param itemFlag
     * @return This ItemCreator with hide_*itemFlags
     */
    public ItemCreator addItemFlag(ItemFlag itemFlag) {
        ArrayList<ItemFlag> list;
        if (this.itemFlags != null && this.itemFlags.length > 0) {
            list = new ArrayList<ItemFlag>(Arrays.asList(this.itemFlags));
        } else {
            list = new ArrayList<ItemFlag>();
            // The one-slot array exactly fits the single flag added below. Otherwise toArray
            // allocates a larger array, because the list has one more element than the old one.
            this.itemFlags = new ItemFlag[1];
        }

        list.add(itemFlag);

        this.itemFlags = list.toArray(this.itemFlags);

        return this;
    }

    /**
     * Removes an hide_ itemFlag
     *
     * @param itemFlag
     * @return This ItemCreator with hide_*itemFlags without the removed flag
     */
    public ItemCreator removeItemFlag(ItemFlag itemFlag) {
        if (this.itemFlags != null && this.itemFlags.length > 0) {
            ArrayList<ItemFlag> list = new ArrayList<ItemFlag>(Arrays.asList(this.itemFlags));

            if (list.contains(itemFlag)) {
                list.remove(itemFlag);
            }

            this.itemFlags = list.toArray(new ItemFlag[list.size()]);
        }

        return this;
    }

    /**
     * Removes every hide_ itemFlag
     *
     * @return This ItemCreator with no more hide_ flags
     */
    public ItemCreator removeItemFlags() {
        this.itemFlags = null;
        return this;
    }

    /**
     *
     * @return The book author of the ItemCreator
     */
    public String getBookAuthor() {
        return this.bookAuthor;
    }

    /**
     * @param bookAuthor
     * @return This ItemCreator with a new author
     */
    public ItemCreator setBookAuthor(String bookAuthor) {
        // Unlike the lore and name setters, this converts '&' only when it is followed by a valid
        // colour or format code.
        this.bookAuthor = ChatColor.translateAlternateColorCodes('&', bookAuthor);
        return this;
    }

    /**
     *
     * @return Every Page of the ItemCreator
     */
    public List<String> getBookPages() {
        return this.bookPages;
    }

    /**
     * Set every Page
     *
     * @param bookPages
     * @return This ItemCreator with book_pages
     */
    public ItemCreator setBookPages(List<String> bookPages) {
        this.bookPages = bookPages;
        return this;
    }

    /**
     * Add a new Page
     *
     * @param page
     * @return This ItemCreator with every book_page
     */
    public ItemCreator addBookPage(String page) {
        this.bookPages.add(page.replaceAll("&", "\u00a7"));

        return this;
    }

    /**
     * Add a new Page
     *
     * @param page
     * @param insert
     * @return This ItemCreator with a new book_page
     */
    public ItemCreator addBookPage(String page, int insert) {
        this.bookPages.add(insert, page.replaceAll("&", "\u00a7"));

        return this;
    }

    /**
     * Remove a Page from the ItemCreator
     *
     * @param index
     * @return This ItemCreator without a book_page
     */
    public ItemCreator removeBookPage(int index) {
        this.bookPages.remove(index);
        return this;
    }

    /**
     * Remove every Page from the ItemCreator
     *
     * @return This ItemCreator without a book_pages
     */
    public ItemCreator removeBookPages() {
        this.bookPages = new ArrayList<>();
        return this;
    }

    /**
     *
     * @return The book title
     */
    public String getBookTitle() {
        return this.bookTitle;
    }

    /**
     * Set the book title
     *
     * @param bookTitle
     * @return This ItemCreator with a new book title
     */
    public ItemCreator setBookTitle(String bookTitle) {
        this.bookTitle = ChatColor.translateAlternateColorCodes('&', bookTitle);
        return this;
    }

    /**
     *
     * @return Every PotionEffect from the ItemCreator
     */
    public List<PotionEffect> getPotioneffects() {
        return this.potionEffects;
    }

    /**
     * Set the PotionEffects of the ItemCreator
     *
     * @param potioneffects
     * @return The ItemCreator with a list from PotionEffects
     */
    public ItemCreator setPotioneffects(List<PotionEffect> potioneffects) {
        this.potionEffects = potioneffects;
        return this;
    }

    /**
     * Add a PotionEffect to the ItemCreator
     *
     * @param effect
     * @return This ItemCreator with a new PotionEffect
     */
    public ItemCreator addPotionEffect(PotionEffect effect) {
        this.potionEffects.add(effect);
        return this;
    }

    /**
     * Remove a PotionEffect from the ItemCreator
     *
     * @param effect
     * @return This ItemCreator without the effect
     */
    public ItemCreator removePotionEffect(PotionEffect effect) {
        // Matching uses PotionEffect.equals.
        if (this.potionEffects.contains(effect)) {
            this.potionEffects.remove(effect);
        }
        return this;
    }

    /**
     * Remove every PotionEffect
     *
     * @return This ItemCreator without any PotionEffect
     */
    public ItemCreator removePotionEffects() {
        this.potionEffects = new ArrayList<>();
        return this;
    }

    /**
     *
     * @return The materialData from the ItemCreator
     */
    public MaterialData getData() {
        return this.data;
    }

    /**
     * Set a MaterialData
     *
     * @param data
     * @return This ItemCreator with a new MaterialData
     */
    public ItemCreator setData(MaterialData data) {
        this.data = data;
        return this;
    }

    /**
     * Create a new ItemStack from this ItemCreator
     *
     * @return New ItemStack with this parameter of ItemCreator
     */
    public ItemStack create() {
        // Every call builds a new stack and replaces the itemStack field, including one set by
        // loadItemStack. Any exception while building returns null and leaves no partial item.
        try {
            //Basics
            this.itemStack = new ItemStack(this.material, this.amount, subID);
            // data is null unless it was set or loaded.
            itemStack.setData(this.data);
            //Meta types
            ItemMeta itemMeta = null;
            LeatherArmorMeta leatherMeta = null;
            SkullMeta skullMeta = null;
            EnchantmentStorageMeta storageMeta = null;
            BookMeta bookMeta = null;
            PotionMeta potionMeta = null;

            if (this.material == Material.WRITTEN_BOOK || this.material == Material.BOOK_AND_QUILL) {
                bookMeta = (BookMeta) itemStack.getItemMeta();

                if (itemFlags != null) {
                    bookMeta.addItemFlags(itemFlags);
                }
                bookMeta.setAuthor(this.bookAuthor);
                bookMeta.setDisplayName(this.displayName);
                bookMeta.setLore(this.loreList);
                bookMeta.setPages(this.bookPages);
                bookMeta.setTitle(this.bookTitle);

                // Enchantments are added only after setItemMeta. The meta fetched earlier holds
                // none, so setting it after adding them would drop them again.
                itemStack.setItemMeta(bookMeta);

                if (!this.enchantments.isEmpty()) {
                    // addUnsafeEnchantments skips the level limit and item-type checks, so any
                    // level stored in the map is applied.
                    itemStack.addUnsafeEnchantments(this.enchantments);
                }
            } else if (this.material == Material.LEATHER_BOOTS || this.material == Material.LEATHER_CHESTPLATE || this.material == Material.LEATHER_HELMET || this.material == Material.LEATHER_LEGGINGS) {
                leatherMeta = (LeatherArmorMeta) itemStack.getItemMeta();

                if (this.leatherColor != null) {
                    leatherMeta.setColor(this.leatherColor);
                }
                if (itemFlags != null) {
                    leatherMeta.addItemFlags(itemFlags);
                }

                leatherMeta.setDisplayName(this.displayName);
                leatherMeta.setLore(this.loreList);

                itemStack.setItemMeta(leatherMeta);

                if (!this.enchantments.isEmpty()) {
                    itemStack.addUnsafeEnchantments(this.enchantments);
                }
            } else if (this.material == Material.SKULL_ITEM) {
                // A skull with a sub id other than 3 gets no meta at all. Its name, lore, flags
                // and enchantments are left off.
                if (this.subID == 3) {
                    skullMeta = (SkullMeta) itemStack.getItemMeta();

                    if (this.skullOwner != null) {
                        skullMeta.setOwner(this.skullOwner);
                    }

                    skullMeta.setDisplayName(this.displayName);
                    skullMeta.setLore(this.loreList);
                    if (itemFlags != null) {
                        skullMeta.addItemFlags(itemFlags);
                    }

                    itemStack.setItemMeta(skullMeta);

                    if (!this.enchantments.isEmpty()) {
                        itemStack.addUnsafeEnchantments(this.enchantments);
                    }
                }
            } else if (this.material == Material.POTION) {
                potionMeta = (PotionMeta) itemStack.getItemMeta();

                if (!this.potionEffects.isEmpty()) {
                    for (int i = 0; i < potionEffects.size(); i++) {
                        // With overwrite true, an effect replaces one of the same type already on
                        // the meta.
                        potionMeta.addCustomEffect(potionEffects.get(i), true);
                    }
                }

                potionMeta.setDisplayName(this.displayName);
                potionMeta.setLore(this.loreList);
                if (itemFlags != null) {
                    potionMeta.addItemFlags(itemFlags);
                }

                itemStack.setItemMeta(potionMeta);

                if (!this.enchantments.isEmpty()) {
                    itemStack.addUnsafeEnchantments(this.enchantments);
                }
            } else if (this.material == Material.ENCHANTED_BOOK) {
                storageMeta = (EnchantmentStorageMeta) itemStack.getItemMeta();

                storageMeta.setDisplayName(this.displayName);
                storageMeta.setLore(this.loreList);

                if (itemFlags != null) {
                    storageMeta.addItemFlags(itemFlags);
                }

                if (!this.enchantments.isEmpty()) {
                    for (int i = 0; i < enchantments.size(); i++) {
                        // An enchanted book keeps them as stored enchantments, not applied ones.
                        // keySet() and values() of one unmodified HashMap iterate in the same
                        // order, so index i pairs each enchantment with its own level.
                        storageMeta.addStoredEnchant(enchantments.keySet().toArray(new Enchantment[enchantments.size()])[i], enchantments.values().toArray(new Integer[enchantments.size()])[i], true);
                    }
                }

                itemStack.setItemMeta(storageMeta);
            } else {
                itemMeta = itemStack.getItemMeta();

                itemMeta.setDisplayName(this.displayName);
                itemMeta.setLore(this.loreList);
                if (itemFlags != null) {
                    itemMeta.addItemFlags(itemFlags);
                }

                itemStack.setItemMeta(itemMeta);

                if (!this.enchantments.isEmpty()) {
                    itemStack.addUnsafeEnchantments(this.enchantments);
                }
            }
        } catch (Exception ex) {
            //Any failure while building the item yields null
            return null;
        }
        return itemStack;
    }

    /**
     * Create the ItemStack and clear this ItemCreator afterwards
     *
     * @return A complete ItemStack
     */
    public ItemStack createR() {
        // Clearing after creation makes the instance ready for the next item. The result is
        // returned even when create() gave null.
        ItemStack item = create();
        clear();
        return item;
    }

    /**
     * Create an ItemStack from a String
     *
     * @param item
     * @return New created ItemStack from the string "item"
     */
    public ItemStack createItem(String item) {
        //Parameter
        if (item == null) {
            //Error AMOUNT/ID:SUB-ID/DISPLAYNAME/LORE/ENCHNTMENTS/ITEMFLAGS/EXTRA(for Heads an LeatherColor,for Item possibilities of newer Versions)
            return null;
        }

        if (!item.contains("/")) {
            //Error AMOUNT/ID:SUB-ID/DISPLAYNAME/LORE/ENCHNTMENTS/ITEMFLAGS/EXTRA(for Heads an LeatherColor,for Item possibilities of newer Versions)
            return null;
        }

        String[] parts = item.split("/");
        // split drops trailing empty strings, so "1/STONE/none/none/" yields only four parts and
        // is rejected.
        if (parts.length < 5) {
            //Error AMOUNT/ID:SUB-ID/DISPLAYNAME/LORE/ENCHNTMENTS/ITEMFLAGS/EXTRA(for Heads an LeatherColor,for Item possibilities of newer Versions)
            return null;
        }

        //itemStack parameter:
        int itemAmount = 1;
        int itemSubId = 0;
        String extra = null;
        Material itemMaterial = Material.AIR;
        HashMap<Enchantment, Integer> itemEnchantments = new HashMap<>();
        String itemDisplayName = null;
        ArrayList<String> itemLore = new ArrayList<>();
        ArrayList<ItemFlag> itemFlag = new ArrayList<>();
        //Set ItemCreator parameters
        //Amount
        if (isNumeric(parts[0])) {
            // Any other non-numeric amount leaves the default of 1.
            itemAmount = Integer.valueOf(parts[0]);
        } else if (parts[0].equals("none")) {
            //Error: The Itemcreator is not possible to make an AIR
            return null;
        }
        //Material id or name
        if (isNumeric(parts[1])) {
            itemMaterial = Material.getMaterial(Integer.valueOf(parts[1]));
        } else {
            // The form is NAME_OR_ID:SUB[:EXTRA]. For example, "35:4" gives sub id 4.
            if (parts[1].contains(":")) {
                String[] sub = parts[1].split(":");
                if (isNumeric(sub[0])) {
                    itemMaterial = Material.getMaterial(Integer.valueOf(sub[0]));
                } else {
                    try {
                        itemMaterial = Material.getMaterial(sub[0]);
                    } catch (Exception e) {
                        itemMaterial = Material.AIR;
                    }
                }
                if (sub.length > 1) {
                    if (isNumeric(sub[1])) {
                        //a six-digit value is kept as extra data instead of a sub id
                        if (sub[1].length() == 6) {
                            extra = sub[1];
                        } else {
                            itemSubId = Integer.valueOf(sub[1]);
                        }
                    } else {
                        extra = sub[1];
                    }
                }
                // A third segment is used only when the second did not already supply extra.
                if (sub.length > 2) {
                    if (extra == null) {
                        extra = sub[2];
                    }
                }
            } else {
                try {
                    itemMaterial = Material.getMaterial(parts[1]);
                } catch (Exception e) {
                    itemMaterial = Material.AIR;
                }
            }
        }
        if (itemMaterial == null) {
            //Error: no material has this name or id
            return null;
        }

        //Set Displayname
        if (!parts[2].equals("none")) {
            // The '&' conversion happens later in setDisplayname.
            itemDisplayName = parts[2];
        }

        //Lore
        if (parts[3].contains("::")) {
            // Lore lines are separated by "::", and each has '&' converted here because setLore
            // stores the list as it is.
            String[] lines = parts[3].split("::");
            for (String s : lines) {
                itemLore.add(s.replaceAll("&", "\u00a7"));
            }
        } else {
            if (parts[3].equals(null) || parts[3].equals("none")) {

            } else {
                itemLore.add(parts[3].replaceAll("&", "\u00a7"));
            }
        }

        //Enchants
        if (!parts[4].equals("none")) {
            // Enchantments are written as id:level and separated by '%', and a missing level means
            // 1. For example, "16:5%34" gives level 5 for id 16 and level 1 for id 34.
            if (parts[4].contains("%")) {
                String[] enc = parts[4].split("%");
                for (String s : enc) {
                    if (s.contains(":")) {
                        itemEnchantments.put(Enchantment.getById(Integer.valueOf(s.split(":")[0])), Integer.valueOf(s.split(":")[1]));
                    } else {
                        itemEnchantments.put(Enchantment.getById(Integer.valueOf(s.split(":")[0])), 1);
                    }
                }
            } else {
                if (parts[4].contains(":")) {
                    itemEnchantments.put(Enchantment.getById(Integer.valueOf(parts[4].split(":")[0])), Integer.valueOf(parts[4].split(":")[1]));
                } else {
                    itemEnchantments.put(Enchantment.getById(Integer.valueOf(parts[4].split(":")[0])), 1);
                }
            }
        }
        //Itemflags
        if (parts.length > 5) {
            if (!parts[5].equals("none")) {
                // Flags are separated by ':'. Names that ItemFlag.valueOf rejects are skipped
                // without error.
                if (parts[5].contains(":")) {
                    String[] flags = parts[5].split(":");
                    for (String s : flags) {
                        try {
                            itemFlag.add(ItemFlag.valueOf(s));
                        } catch (Exception e) {

                        }
                    }
                } else {
                    try {
                        itemFlag.add(ItemFlag.valueOf(parts[5]));
                    } catch (Exception e) {

                    }
                }
            }
        }

        // Skipped when either the material is SKULL_ITEM or the sub id is 3. Otherwise extra is read
        // as hex RGB, e.g. "00FF00" becomes 65280, and a null extra clears the colour.
        if (itemMaterial != Material.SKULL_ITEM && itemSubId != 3) {
            setLeatherColor(extra != null ? Color.fromRGB(Integer.parseInt(extra, 16)) : null);
        }

        // extra is passed as skull owner for every material. Fields not set in this chain, such as
        // book pages, potion effects and data, still go into the item, and createR then clears
        // everything.
        return setMaterial(itemMaterial).setAmount(itemAmount).setSubID(itemSubId).setLore(itemLore).setEnchantments(itemEnchantments).setDisplayname(itemDisplayName).setSkullOwner(extra).setItemFlag(itemFlag).createR();
    }
}
