/*
 * Runs the maintenance-mode switch, registered by the main plugin as /cwartung. It checks
 * permission, then takes on or off and flips the shared isWartung flag on the plugin. It also
 * writes the new value to Config.Wartung.mode and saves, so the mode is still set after a restart.
 */
package jaltevia.synthox24.main.commands;

import jaltevia.synthox24.main.main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class COMMAND_wartung implements CommandExecutor {
    private main plugin;

    public COMMAND_wartung(main main) {
        this.plugin = main;
    }

    @Override
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        if (!(sender instanceof Player)) return false;
        final Player p = (Player) sender;
        // A player with cmdblock.wartung or cmdblock.admin may switch maintenance; one with
        // neither is refused.
        if(!(p.hasPermission("cmdblock.wartung") | p.hasPermission("cmdblock.admin"))) {
            if (this.plugin.getConfig().getBoolean("Config.Options.NoPerm.Prefix.NoPermPrefixActivated", true)) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(this.plugin.prefix) + this.plugin.noperm));
                return true;
            }
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.noperm));
            return true;
        }
        // With no argument the player gets the wartungerror usage hint.
        if (args.length == 0) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(this.plugin.prefix) + this.plugin.wartungerror));
            return true;
        }
        if (args[0].equalsIgnoreCase("on")) {
                // Switching on when the mode is already on changes nothing and sends
                // alreadywartung; off works the same way with nowartung. Any words after on or off
                // are ignored.
                if (!this.plugin.isWartung) {
                    this.plugin.isWartung = true;
                    this.plugin.getConfig().set("Config.Wartung.mode", true);
                    this.plugin.saveConfig();
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(this.plugin.prefix) + this.plugin.wartungon));
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(this.plugin.prefix) + this.plugin.alreadywartung));
                }
                return true;
        }
        if (args[0].equalsIgnoreCase("off")) {
                if (this.plugin.isWartung) {
                    this.plugin.isWartung = false;
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(this.plugin.prefix) + this.plugin.wartungoff));
                    this.plugin.getConfig().set("Config.Wartung.mode", false);
                    this.plugin.saveConfig();
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(this.plugin.prefix) + this.plugin.nowartung));
                }
                return true;
        }
        // An unknown argument sends the error message and returns false, and Bukkit then also
        // shows the usage text declared for the command, if any.
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(this.plugin.prefix) + this.plugin.error));
     return false;
    }
}
