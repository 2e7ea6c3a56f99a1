// Stand-in for the Bukkit API (not served here): only what the plug-in calls.
package org.bukkit.event;

/** Marks a class whose @EventHandler methods receive events. */
public interface Listener {
}
