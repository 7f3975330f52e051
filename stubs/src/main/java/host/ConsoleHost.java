// Stand-in for a Bukkit server, not a real one: a console host for the plug-in.
package host;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.*;

public class ConsoleHost implements Server, PluginManager, ScoreboardManager, CommandSender {

    public final Map<String, Person> players = new ConcurrentHashMap<>();
    public final JavaPlugin plugin;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final PrintStream out;

    //Read plugin.yml, then make and enable the class that main: names
    public ConsoleHost(PrintStream out) throws Exception {
        this.out = out;
        Map<String, Map<String, ?>> yml = new org.yaml.snakeyaml.Yaml().load(ConsoleHost.class.getResourceAsStream("/plugin.yml"));
        for (String name : yml.get("commands").keySet()) {
            commands.put(name, new PluginCommand(name));
        }
        Bukkit.setServer(this);
        plugin = (JavaPlugin) Class.forName(String.valueOf(yml.get("main"))).newInstance();
        plugin.setEnabled(true);
    }

    public static void main(String[] args) throws Exception {
        ConsoleHost host = new ConsoleHost(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
            host.run(line);
        }
        host.stop();
    }

    //Run one console line
    public void run(String line) {
        String[] words = line.split(" ", 3);
        Person player = players.get(words.length > 1 ? words[1] : "");
        try {
            switch (words[0]) {
                case "join":
                    players.put(words[1], player = new Person(words[1]));
                    call(new PlayerJoinEvent(player));
                    break;
                case "quit":
                    call(new PlayerQuitEvent(players.remove(words[1])));
                    break;
                case "op":
                    player.op = true;
                    break;
                case "sudo":
                    dispatch(player, words[2]);
                    break;
                case "board":
                    //Only an objective shown in the sidebar prints
                    if (player.board.slot != DisplaySlot.SIDEBAR) {
                        break;
                    }
                    out.println(player.board.title);
                    player.board.scores.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(entry -> out.println(entry.getKey()));
                    break;
                default:
                    dispatch(this, line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Every player quits, then the plug-in is disabled
    public void stop() {
        for (String name : players.keySet()) {
            run("quit " + name);
        }
        plugin.setEnabled(false);
    }

    private void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    //Hand the event to each @EventHandler method that takes it
    private void call(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Handlers run in registration order, with no EventPriority ordering or
                // cancelled-event handling as Bukkit applies.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public PluginManager getPluginManager() { return this; }

    public ScoreboardManager getScoreboardManager() { return this; }

    public int broadcastMessage(String message) {
        sendMessage(message);
        players.values().forEach(player -> player.sendMessage(message));
        return players.size() + 1;
    }

    public PluginCommand getPluginCommand(String name) { return commands.get(name); }

    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    public Scoreboard getNewScoreboard() { return new Sidebar(); }

    public void sendMessage(String message) { out.println(message); }

    public boolean hasPermission(String name) { return true; }

    public class Person implements Player {

        private final String name;
        private boolean op;
        private Sidebar board;

        private Person(String name) { this.name = name; }

        public void sendMessage(String message) { out.println("[" + name + "] " + message); }

        /**
         * Every permission follows the op flag here, whereas Bukkit also applies each permission's
         * declared default and any attachments.
         */
        public boolean hasPermission(String permission) { return op; }

        public void setScoreboard(Scoreboard scoreboard) { board = (Sidebar) scoreboard; }

    }

    //A scoreboard with its one objective, keeping each entry's score
    private static class Sidebar implements Scoreboard, Objective {

        private final Map<String, Integer> scores = new ConcurrentHashMap<>();
        private String title;
        private DisplaySlot slot;

        /**
         * The name and criteria are ignored and a repeated name returns the same objective,
         * whereas Bukkit throws when the name is already registered.
         */
        public Objective registerNewObjective(String name, String criteria) { return this; }

        public void resetScores(String entry) { scores.remove(entry); }

        public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }

        public void setDisplayName(String displayName) { title = displayName; }

        public Score getScore(String entry) { return score -> scores.put(entry, score); }

    }

}
