// Stand-in for the Bukkit API, not the real one.
package org.bukkit.scoreboard;

public interface Scoreboard {

    Objective registerNewObjective(String name, String criteria);

    void resetScores(String entry);

}
