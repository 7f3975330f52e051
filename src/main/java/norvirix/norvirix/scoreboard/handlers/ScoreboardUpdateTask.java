package norvirix.norvirix.scoreboard.handlers;

import norvirix.norvirix.scoreboard.PlayerBoard;

import org.bukkit.scheduler.BukkitRunnable;

/**
 * Redraws every player's board each time it runs.
 */
public class ScoreboardUpdateTask extends BukkitRunnable {

    @Override
    public void run() {

        //Update boards
        PlayerBoard.boards.values().forEach(PlayerBoard::update);

    }

}
