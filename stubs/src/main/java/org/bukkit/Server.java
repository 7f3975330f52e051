// Stand-in for the Bukkit API, not the real one.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {

    PluginManager getPluginManager();

    ScoreboardManager getScoreboardManager();

    //Sends the message to the console and every online player
    int broadcastMessage(String message);

    PluginCommand getPluginCommand(String name);

}
