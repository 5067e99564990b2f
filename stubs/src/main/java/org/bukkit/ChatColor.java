package org.bukkit;

/**
 * Stand-in for the Bukkit API: colour code translation only.
 */
public final class ChatColor {

    private ChatColor() {
    }

    /**
     * Replaces altColorChar by the section sign wherever a colour or format code follows it.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(chars[i + 1]) >= 0) {
                chars[i] = '\u00a7';
            }
        }
        return new String(chars);
    }
}
