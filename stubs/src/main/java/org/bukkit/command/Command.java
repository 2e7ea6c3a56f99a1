// Stand-in for the Bukkit API (not served here): only what the plug-in calls.
package org.bukkit.command;

/** A command that players and the console can run. */
public abstract class Command {
}
