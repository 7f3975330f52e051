/*
 * Supplies the countdown scoreboard content from a lazily created single instance. It builds one
 * line per timer from the shared map in TimerCommand, and announces and removes timers whose time
 * has run out while building them.
 */
package norvirix.norvirix.scoreboard.provider.boards;

import norvirix.norvirix.NorviRix;
import norvirix.norvirix.Time;
import norvirix.norvirix.commands.TimerCommand;
import norvirix.norvirix.scoreboard.provider.ScoreboardProvider;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Board implements ScoreboardProvider {

    private static Board instance;

    //Set instance
    private Board() {

        instance = this;

    }

    @Override
    public String getTitle(Player player) {

        return NorviRix.c("&5&l   Countdowns   ");

    }

    @Override
    public String getHeader() {

        return NorviRix.c("&7&m+-----------------+");

    }

    @Override
    public String getFooter() {

        return NorviRix.c("&7&m+-----------------+");

    }

    @Override
    public List<String> getLinesFor(Player player) {

        //Set list lines
        List<String> lines = new ArrayList<>();

        //Add timers
        for(Iterator<String> iterator = TimerCommand.cooldowns.keySet().iterator(); iterator.hasNext();) {

            // The explicit iterator lets expired entries be removed mid-loop through
            // iterator.remove without a ConcurrentModificationException.
            String name = iterator.next();

            //Add timer name and time
            lines.add(NorviRix.c("&d" + name + " &7» &f" + Time.LongTime.setHMSFormat(getTimeRemaining(name))));

            // Integer division truncates toward zero, so under a full second left counts as
            // finished (999 ms gives 0). Its line was already added, so the timer shows once more
            // in this pass.
            if(((TimerCommand.cooldowns.get(name) - System.currentTimeMillis()) / 1000) <= 0) {

                //Send finish message
                Bukkit.broadcastMessage(NorviRix.c("&7» &c" + name + " &dhas finished counting down!"));

                //Remove the timer from the map
                iterator.remove();
            }

        }

        //Return lines
        return lines;
    }

    public static ScoreboardProvider getInstance() {

        // The constructor stores itself in instance, so only the first call creates a Board.
        return instance == null ? new Board() : instance;

    }

    public static String formatDouble(double amount) {

        // "##.00" always prints two decimals and may drop a zero integer part, e.g. 3.14159 gives
        // "3.14" and 0.5 gives ".50".
        DecimalFormat df2 = new DecimalFormat("##.00");

        return df2.format(amount);

    }

    //Get time remaining
    public Long getTimeRemaining(String name) {

        //End time
        long endTime = TimerCommand.cooldowns.get(name);

        //Current System Milli
        long now = System.currentTimeMillis();

        //Remaining time
        return endTime - now;
    }

}
