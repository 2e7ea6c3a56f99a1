/*
 * Runs the /blockcmd admin command, which lets a player view, add and remove entries in the
 * plugin's blocked-command list. Each call reads its messages and the shared blockedcmds list from
 * the main plugin instance, so changes made by readConfig on a reload take effect without
 * rebuilding the executor. Add and remove change the in-memory list first, then write the whole
 * list to Config.blockedcommands and save the file. The list subcommand reads from the config
 * rather than the field, so it shows what add, remove or reload last stored there.
 */
package jaltevia.synthox24.main.commands;

import jaltevia.synthox24.main.main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class COMMAND_blockcmd implements CommandExecutor {
    /**
     * Shared plugin instance; its public fields hold the prefix, messages and blocked list, and it
     * supplies the config this executor reads and writes.
     */
    private main plugin;

    public COMMAND_blockcmd(main main) {
        this.plugin = main;
    }

    /**
     * Returns false for any sender that is not a player, such as the console, so only in-game
     * players get any output; every player path returns true.
     */
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        if (!(sender instanceof Player))
                return false;
        final Player p = (Player) sender;
        // The info banner is sent before the permission check, so any player can see the version,
        // prefix and help hint by typing /blockcmd with no arguments.
        if (args.length == 0) {
            p.sendMessage("§7=====»» §9JalteVia §7««=====");
            p.sendMessage("§9Developer§8: §7ExampleDev");
            String ver = this.plugin.getDescription().getVersion();
            p.sendMessage("§9Version§8: §7" + ver);
            p.sendMessage("§9Prefix§8: §7'" + ChatColor.translateAlternateColorCodes('&', this.plugin.prefix + "§7'"));
            p.sendMessage("§9Help§8: §7/blockcmd help");
            p.sendMessage("§7=====»» §9JalteVia §7««=====");
            return true;
        }

        // Every subcommand needs cmdblock.admin. When NoPermPrefixActivated is true, or is missing
        // because getBoolean falls back to true, the refusal carries the prefix; otherwise only
        // the noperm text is sent.
        if (!p.hasPermission("cmdblock.admin")) {
                if (this.plugin.getConfig().getBoolean("Config.Options.NoPerm.Prefix.NoPermPrefixActivated", true)) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(this.plugin.prefix) + this.plugin.noperm));
                    return true;
                }
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.noperm));
            return true;
        }

        if (args[0].equalsIgnoreCase("help")) {
            p.sendMessage("§8==========»» §9JalteVia-Help §8««=========");
            p.sendMessage("§7/blockcmd list §8» §7Geblockte Commands.");
            p.sendMessage("§7/blockcmd add <Command> §8» §7Command blocken.");
            p.sendMessage("§7/blockcmd remove <Command> §8» §7Command entblocken.");
            p.sendMessage("§7/blockcmd reload §8» §7Config reloaden.");
            p.sendMessage("§7/wartung on §8» §7Wartungsmodus einschalten.");
            p.sendMessage("§7/wartung off §8» §7Wartungsmodus ausschalten.");
            p.sendMessage("§8==========»» §9JalteVia-Help §8««=========");
            return true;
        }

        // The config is read again from the file, and readConfig sets blockedcmds and the message
        // fields on the plugin from it. The reloaded config is then saved straight back.
        if (args[0].equalsIgnoreCase("reload")) {
            this.plugin.reloadConfig();
            this.plugin.readConfig();
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(this.plugin.prefix) + this.plugin.rl));
            this.plugin.saveConfig();
            return true;
        }

        // Exactly one argument after add is accepted, so the loop runs once and appending the
        // empty string changes nothing. For example, /blockcmd add spawn stores "/spawn", while
        // /blockcmd add or /blockcmd add a b gets the error message.
        if (args[0].equalsIgnoreCase("add")) {
                if (args.length == 2) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 1; i < args.length; i++)
                        builder.append(args[i]).append("");
                    // List.contains compares with String.equals, so "/Spawn" and "/spawn" count as
                    // different entries. A repeated add of the same text gets the alreadyblocked
                    // message and leaves the list and the file unchanged.
                    if (!this.plugin.blockedcmds.contains("/" + builder)) {
                        this.plugin.blockedcmds.add("/" + builder);
                        // The add message is read from config at call time, so it reflects a
                        // reload.
                        String msg = this.plugin.getConfig().getString("Config.messages.addcmd");
                        msg = msg.replace("%cmdname%", "/" + builder);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(this.plugin.prefix) + msg));
                        this.plugin.getConfig().set("Config.blockedcommands", this.plugin.blockedcmds);
                        this.plugin.saveConfig();
                    } else {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(this.plugin.prefix) + this.plugin.alreadyblocked));
                    }
                    return true;
                }
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(this.plugin.prefix) + this.plugin.error));
            return true;
        }

        // The header line comes from blockedlist and the body from blockedlist2, whose %list%
        // placeholder is filled in below.
        if (args[0].equalsIgnoreCase("list")) {
            String msg = this.plugin.getConfig().getString("Config.messages.blockedlist2");

            // The list is empty when Config.blockedcommands has never been set or every entry was
            // removed. In that case the nocmdblocked text fills %list%.
            if (this.plugin.getConfig().getStringList("Config.blockedcommands").isEmpty()) {
                msg = msg.replace("%list%", this.plugin.nocmdblock);
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(this.plugin.prefix) + this.plugin.getConfig().getString("Config.messages.blockedlist")));
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(this.plugin.prefix) + msg));
                return true;
            }
            // getString on the list path provides the text that replaces %list%, so all entries
            // appear together in a single message line.
            msg = msg.replace("%list%", this.plugin.getConfig().getString("Config.blockedcommands"));
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(this.plugin.prefix) + this.plugin.getConfig().getString("Config.messages.blockedlist")));
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(this.plugin.prefix) + msg));
            return true;
        }

        // Takes one argument, like add, and builds the same "/"+argument key. Removing an entry
        // that is not in the list sends the noblock message and writes nothing.
        if (args[0].equalsIgnoreCase("remove")) {
                if (args.length == 2) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 1; i < args.length; i++)
                        builder.append(args[i]).append("");
                    if (this.plugin.blockedcmds.contains("/" + builder)) {
                        this.plugin.blockedcmds.remove("/" + builder);
                        // Unlike add, this uses the cached remove field, so the text only changes
                        // after readConfig runs, either on enable or on reload.
                        String msg = this.plugin.remove;
                        msg = msg.replace("%cmdname%", "/" + builder);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(this.plugin.prefix) + msg));
                        this.plugin.getConfig().set("Config.blockedcommands", this.plugin.blockedcmds);
                        this.plugin.saveConfig();
                    } else {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(this.plugin.prefix) + this.plugin.noblock));
                    }
                    return true;
                }
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(this.plugin.prefix) + this.plugin.error));
                return true;
        }
        // Any other first argument, such as a typo of a subcommand, ends up here with the error
        // hint and returns true.
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(this.plugin.prefix) + this.plugin.error));
        return true;
    }
}
