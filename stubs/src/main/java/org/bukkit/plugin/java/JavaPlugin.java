package org.bukkit.plugin.java;

/**
 * Stand-in for the Bukkit API: the base class of a plug-in's main class.
 */
public abstract class JavaPlugin {

    /**
     * Called by the server when it enables the plug-in. Does nothing unless overridden.
     */
    public void onEnable() {
    }
}
