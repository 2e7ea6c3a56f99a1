// Stand-in for the Bukkit API (not served here): only what the plug-in calls.
package org.bukkit.plugin;

import java.util.Map;

/** The plug-in's plugin.yml. */
public class PluginDescriptionFile {
    private final Map<String, Object> yml;

    public PluginDescriptionFile(Map<String, Object> yml) {
        this.yml = yml;
    }

    public String getVersion() {
        return String.valueOf(yml.get("version"));
    }
}
