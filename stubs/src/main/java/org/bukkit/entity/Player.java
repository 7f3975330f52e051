// Stand-in for the Bukkit API, not the real one.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends CommandSender {

    void setScoreboard(Scoreboard scoreboard);

}
