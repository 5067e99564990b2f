/*
 * Finds the main: line in plugin.yml on the test classpath, creates that class through its
 * no-argument constructor, asserts it is a JavaPlugin and enables it. A wrong class name or a
 * throwing onEnable fails the test.
 */
package de.ixvenor.itemcreator;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class MainTest {

    @Test
    public void theMainThatPluginYmlNamesIsCreatedAndEnabled() throws Exception {
        String main = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getClass().getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The last main: line wins. With none, main stays null and Class.forName fails the
                // test.
                if (line.startsWith("main:")) {
                    main = line.substring("main:".length()).trim();
                }
            }
        }
        Object plugin = Class.forName(main).getDeclaredConstructor().newInstance();
        assertTrue(plugin instanceof JavaPlugin);
        ((JavaPlugin) plugin).onEnable();
    }
}
