package norvirix.norvirix.scoreboard.provider;

import java.util.List;

import org.bukkit.entity.Player;

/**
 * Supplies the title, header, footer and per-player lines of a scoreboard.
 */
public interface ScoreboardProvider {

    //Title of the scoreboard
    String getTitle(Player player);

    //Header/Top
    String getHeader();

    //Footer
    String getFooter();

    //Lines
    List<String> getLinesFor(Player player);

}
