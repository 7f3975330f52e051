/*
 * Handles /countdown start and stop, keeping each active timer in a shared static map from name to
 * end time in epoch milliseconds. Start adds an entry only if the name is free, and stop removes
 * one entry or clears the map. The scoreboard provider reads the same map on each update, shows
 * the remaining time and deletes entries once they expire, so this map is the state linking
 * command and display.
 */
package norvirix.norvirix.commands;

import norvirix.norvirix.NorviRix;

import java.util.HashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class TimerCommand implements CommandExecutor {

    //HashMap to save cooldowns
    public static HashMap<String, Long> cooldowns = new HashMap<>();

    /**
     * Returning false makes Bukkit show the command's usage from the plugin descriptor, while true
     * means the message sent here is the whole reply.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        //Command
        if (command.getName().equalsIgnoreCase("countdown")) {

            // With no arguments at all, the else branch suggests the two subcommands.
            if(args.length > 0) {

                // Matched case-sensitively, unlike "stop" below, so "START" matches neither branch
                // and reaches the final false.
                if(args[0].equals("start")) {

                    //Check for permission
                    if(sender.hasPermission("countdowns.start")) {

                        //Check for time argument
                        if (args.length > 2) {

                            //Set name argument
                            String name = args[1];

                            // Names are exact map keys, so a second start with an existing name is
                            // refused rather than overwriting the running timer.
                            if (!cooldowns.containsKey(name)) {

                                //Try and catch statement
                                try {

                                    //Get seconds amount
                                    Long cooldown = Long.valueOf(args[2]);

                                    //Add to hashmap
                                    cooldowns.put(name, System.currentTimeMillis() + cooldown * 1000);

                                    // The stored end time is now plus seconds times 1000, so
                                    // "start boss 90" at time t ms stores t+90000. Zero or
                                    // negative seconds give an end at or before now, which the
                                    // next scoreboard pass reports as finished.
                                    sender.sendMessage(NorviRix.c("&7» &dTimer &c" + name + " &dhas begun counting down from &c" + cooldown + "&d!"));

                                    //Return true
                                    return true;

                                } catch (NumberFormatException e) {

                                    // Non-numeric seconds such as "ten" make Long.valueOf throw,
                                    // so the trace goes to the console and the sender gets a plain
                                    // hint.
                                    e.printStackTrace();
                                    sender.sendMessage(NorviRix.c("&7» &dPlease input a number for the time!"));
                                    return true;

                                }

                            } else {

                                //Send message
                                sender.sendMessage(NorviRix.c("&7» &dThere is already a cooldown timer with the name &c" + name + "&d!"));

                                //Return true
                                return true;
                            }

                        } else {

                            //Send message
                            sender.sendMessage(NorviRix.c("&7» &dUsage: &7/countdown start <name> <seconds>"));

                            //Return false
                            return false;
                        }
                    } else {

                        //Send message
                        sender.sendMessage(NorviRix.c("&7» &cYou are not permitted to use that command!"));

                        //Return true
                        return true;
                    }
                }

                // Stopping checks the same countdowns.start permission.
                if(args[0].equalsIgnoreCase("stop")) {

                    //Check for name arg
                    if(args.length > 1) {

                        //Permission check
                        if(sender.hasPermission("countdowns.start")) {

                           //Remove all
                            if(args[1].equalsIgnoreCase("all")) {

                                //If there are no countdowns
                                if(cooldowns.isEmpty()) {

                                    //Send message
                                    sender.sendMessage(NorviRix.c("&7» &dThere are no current countdowns!"));

                                    //True
                                    return true;
                                }

                                // Reached only when at least one timer exists. "all" is taken as
                                // the clear-everything keyword, ignoring case, before any lookup
                                // of a timer by that name.
                                cooldowns.clear();

                                //Send message
                                sender.sendMessage(NorviRix.c("&7» &dSuccessfully removed all on-going countdowns!"));

                                //True
                                return true;
                            }

                            //If the countdown exists
                            if(cooldowns.containsKey(args[1])) {

                                // Stopping deletes the entry quietly, without the finish broadcast
                                // the scoreboard sends on expiry.
                                cooldowns.remove(args[1]);

                                //Message
                                sender.sendMessage(NorviRix.c("&7» &dSuccessfully removed &c" + args[1] + " &dfrom the countdowns!"));

                                //Return true
                                return true;

                            }

                            //Send error message
                            sender.sendMessage(NorviRix.c("&7» &dCannot find &c" + args[1] + " &din the countdowns!"));

                            //Return false
                            return false;

                        } else {

                            //Send message
                            sender.sendMessage(NorviRix.c("&7» &cYou are not permitted to use that command!"));

                            //Return true
                            return true;
                        }

                    }



                    //Send usage
                    sender.sendMessage(NorviRix.c("&7» &dUsage: &7/countdown stop <name>"));

                    //Return false
                    return false;
                }

            } else {

                //Send message
                sender.sendMessage(NorviRix.c("&7» &dDid you mean?: &7/countdown <start/stop>"));

                //Return false
                return false;

            }

        }

        // Reached for any other subcommand.
        return false;
    }

}
