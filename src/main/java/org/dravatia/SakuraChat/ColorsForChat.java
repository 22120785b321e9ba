/*
 * Turns '&'-prefixed colour markers in a message into the server's colour codes by way of Bukkit's
 * ChatColor, as a static helper.
 */
package org.dravatia.SakuraChat;

import org.bukkit.ChatColor;

public class ColorsForChat {
    public static String translateColors(final String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }
    public static String translateRGB(final String message) {
        return message;
    }
    public static String translateSpecial(final String message) {
        return message;
    }
}
