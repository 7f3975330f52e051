package norvirix.norvirix.scoreboard;

import norvirix.norvirix.scoreboard.provider.ScoreboardProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * One sidebar per player. The update task reads the map from another thread.
 */
public class PlayerBoard {

    public static final Map<Player, PlayerBoard> boards = new ConcurrentHashMap<>();

    private final Player player;
    private final Scoreboard scoreboard;
    private final Objective objective;
    private ScoreboardProvider provider;
    private List<String> shown = new ArrayList<>();

    //Show the player a new sidebar
    private PlayerBoard(Player player) {

        this.player = player;
        scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        objective = scoreboard.registerNewObjective("countdowns", "dummy");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        player.setScoreboard(scoreboard);

    }

    public static PlayerBoard get(Player player) {

        return boards.computeIfAbsent(player, PlayerBoard::new);

    }

    public static void dispose(Player player) {

        boards.remove(player);

    }

    public void setProvider(ScoreboardProvider provider) {

        this.provider = provider;

    }

    //Redraw the sidebar from the provider
    public void update() {

        //The task may run before the provider is set
        if(provider == null) {

            return;

        }

        objective.setDisplayName(provider.getTitle(player));

        //Header, lines and footer from top to bottom
        List<String> lines = new ArrayList<>();
        lines.add(provider.getHeader());
        lines.addAll(provider.getLinesFor(player));
        lines.add(provider.getFooter());

        List<String> entries = new ArrayList<>();

        for(String line : lines) {

            //Make each entry unique, as the header and footer are the same text
            while(entries.contains(line)) {

                line += ChatColor.RESET;

            }

            entries.add(line);
            objective.getScore(line).setScore(lines.size() - entries.size());

        }

        //Reset entries no longer shown
        shown.removeAll(entries);
        shown.forEach(scoreboard::resetScores);
        shown = entries;

    }

}
