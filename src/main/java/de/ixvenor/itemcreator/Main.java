/*
 * Declares an empty JavaPlugin subclass that adds no behaviour of its own.
 */
package de.ixvenor.itemcreator;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    
}
