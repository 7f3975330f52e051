// Stand-in for the Bukkit API, not the real one.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private boolean enabled;

    public void onEnable() { }

    public void onDisable() { }

    public Server getServer() { return Bukkit.getServer(); }

    //The command that plugin.yml declares, or null
    public PluginCommand getCommand(String name) { return getServer().getPluginCommand(name); }

    public final boolean isEnabled() { return enabled; }

    //Protected in the real API; public so that the host can call it
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            onEnable();
        } else {
            onDisable();
        }
    }

}
