// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    RED;

    public static String translateAlternateColorCodes(char alternate, String text) {
        // Keeps the code letter's case, where Bukkit lowercases it.
        return text.replaceAll(Pattern.quote(String.valueOf(alternate)) + "([0-9a-fk-orA-FK-OR])", "\u00a7$1");
    }

    @Override
    public String toString() {
        return "\u00a7c";
    }
}
