// Stand-in for the Bukkit API, not the real one.
package org.bukkit.scheduler;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    //Run on a background thread after delay ticks of 50 ms, then every period, while the plug-in is enabled
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
        Timer timer = new Timer(true);
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                if (!plugin.isEnabled()) {
                    timer.cancel();
                    return;
                }
                //Print what the task throws and keep the timer going
                try {
                    BukkitRunnable.this.run();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, delay * 50, period * 50);
        return new BukkitTask() { };
    }

}
