// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
    RED;

    @Override public String toString() { return "\u00a7c"; }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Unlike Bukkit, which lowercases the code letter, this keeps its case.
        return text.replaceAll(altColorChar + "(?=(?i)[0-9a-fk-or])", "\u00a7");
    }
}
