/*
 * Attaches the shared countdown board as scoreboard provider for each joining player, and disposes
 * of that player's board state on quit.
 */
package norvirix.norvirix.scoreboard.handlers;

import norvirix.norvirix.scoreboard.PlayerBoard;
import norvirix.norvirix.scoreboard.provider.boards.Board;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ScoreboardListener implements Listener {

    /**
     * Board.getInstance returns one shared provider, so every player sees the same timers.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {

        //Set Scoreboard
        PlayerBoard.get(e.getPlayer()).setProvider(Board.getInstance());

    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {

        //Remove from handlers
        PlayerBoard.dispose(e.getPlayer());

    }

}
