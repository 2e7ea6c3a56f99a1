// Stand-in for the Bukkit API (not served here): only what the plug-in calls.
package org.bukkit.command;

public interface CommandExecutor {
    /** Returns false when the command was used wrongly, so the sender gets its usage. */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
