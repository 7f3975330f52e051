// Stand-in for the Bukkit API, not the real one.
package org.bukkit.scoreboard;

public interface Objective {

    void setDisplaySlot(DisplaySlot slot);

    void setDisplayName(String displayName);

    Score getScore(String entry);

}
