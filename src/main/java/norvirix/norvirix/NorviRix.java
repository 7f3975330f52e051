/*
 * Bootstraps the countdown plugin. On enable it stores itself for static access, wires the
 * scoreboard join/quit listener, starts a repeating asynchronous scoreboard update task and binds
 * the countdown command executor.
 */
package norvirix.norvirix;

import norvirix.norvirix.commands.TimerCommand;
import norvirix.norvirix.scoreboard.handlers.ScoreboardListener;
import norvirix.norvirix.scoreboard.handlers.ScoreboardUpdateTask;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class NorviRix extends JavaPlugin implements Listener {

    private static NorviRix plugin;

    public PluginManager pm = Bukkit.getPluginManager();

    //Method that runs on server enable
    @Override
    public void onEnable() {

        plugin = this;

        //Scoreboard Events
        getServer().getPluginManager().registerEvents(new ScoreboardListener(), this);
        // The first run comes after 2 ticks, then one every 2 ticks, off the main server thread.
        new ScoreboardUpdateTask().runTaskTimerAsynchronously(this, 2, 2);

        //Register Command
        this.getCommand("countdown").setExecutor(new TimerCommand());

    }

    //Method that runs on server disable
    @Override
    public void onDisable() {

        plugin = null;

    }

    //Translate '&' color codes
    public static String c(String msg) {

        // Turns '&' codes into section-sign colour codes, so "&dHi" becomes magenta "Hi".
        return ChatColor.translateAlternateColorCodes('&', msg);

    }

    //Return plugin instance
    public static NorviRix getPlugin() {
        return plugin;
    }

}
