/*
 * Imitates a server start. It reads plugin.yml's key-value lines, creates the class named under
 * main through its no-argument constructor, checks that it extends JavaPlugin, calls onEnable, and
 * prints the name and version. Each command-line argument is then handed to ItemCreatorAPI's
 * createItem, and the resulting stack is printed, or a rejection line when the result is null.
 */
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

import de.ixvenor.itemcreator.ItemCreatorAPI;

/**
 * Example: first the server's part, loading and enabling the plug-in that plugin.yml names; then a
 * plug-in that depends on ItemCreator builds a stack from each string on the command line.
 */
public class ExampleServer {

    public static void main(String[] args) throws Exception {
        Map<String, String> description = new HashMap<>();
        // Each line is split at its first colon into key and value. Lines with no colon, or
        // starting with one, are skipped, and a repeated key overwrites the earlier value.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                ExampleServer.class.getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    description.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
        }
        Class<?> main = Class.forName(description.get("main"));
        if (!JavaPlugin.class.isAssignableFrom(main)) {
            throw new IllegalStateException(main.getName() + " is not a JavaPlugin");
        }
        ((JavaPlugin) main.getDeclaredConstructor().newInstance()).onEnable();
        System.out.println("Enabled " + description.get("name") + " v" + description.get("version"));

        for (String item : args) {
            ItemStack stack = ItemCreatorAPI.NEW().createItem(item);
            System.out.println(stack != null ? stack : "Rejected: " + item);
        }
    }
}
