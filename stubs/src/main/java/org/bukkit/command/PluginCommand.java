// Stand-in for the Bukkit API, not the real one.
package org.bukkit.command;

public final class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name) { super(name); }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    //Run the executor and send the usage when it returns false
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        boolean success = executor.onCommand(sender, this, commandLabel, args);
        if (!success) {
            sender.sendMessage("/" + getName());
        }
        return success;
    }

}
