// Stand-in for the Bukkit API, not the real one.
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

    private static Server server;

    public static Server getServer() { return server; }

    /**
     * Replaces any earlier server; Bukkit throws when one is set.
     */
    public static void setServer(Server server) { Bukkit.server = server; }

    public static PluginManager getPluginManager() { return server.getPluginManager(); }

    public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }

    public static int broadcastMessage(String message) { return server.broadcastMessage(message); }

}
