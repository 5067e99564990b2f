package org.bukkit.inventory.meta;

import java.util.List;

/**
 * Stand-in for the Bukkit API: the meta of a written book and a book and quill.
 */
public interface BookMeta extends ItemMeta {

    boolean hasTitle();

    String getTitle();

    void setTitle(String title);

    boolean hasAuthor();

    String getAuthor();

    void setAuthor(String author);

    boolean hasPages();

    List<String> getPages();

    void setPages(List<String> pages);
}
