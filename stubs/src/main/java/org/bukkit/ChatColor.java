// Stand-in for the Bukkit API, not the real one.
package org.bukkit;

public enum ChatColor {

    RESET('r');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "§" + code; }

    //Turn the alternate character before a colour or format code into §
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9A-FK-ORa-fk-or])", "§");
    }

}
