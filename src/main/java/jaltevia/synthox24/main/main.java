/*
 * Main plugin class that builds the config and holds the values both command executors use. On
 * enable it registers defaults and saves them, caches the config values in public fields through
 * readConfig, then attaches the executors and creates the listeners, passing itself to each. The
 * executors change the blockedcmds list and isWartung directly and persist them through getConfig
 * and saveConfig. readConfig also runs again on /blockcmd reload.
 */
package jaltevia.synthox24.main;

import jaltevia.synthox24.main.commands.COMMAND_blockcmd;
import jaltevia.synthox24.main.commands.COMMAND_wartung;
import jaltevia.synthox24.main.listeners.LISTENER_blocker;
import jaltevia.synthox24.main.listeners.LISTENER_playerjoin;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin
{
    /**
     * Live list of blocked commands, each stored with a leading slash such as "/spawn".
     * COMMAND_blockcmd adds and removes entries and then writes it back to Config.blockedcommands.
     */
    public List<String> blockedcmds;


    //Config-Panels

    public String prefix;

    /**
     * Like every field here, this is read by readConfig, on enable after Config() and again on
     * /blockcmd reload.
     */
    public String noperm;
    public String error;
    public String rl;
    public String add;
    public String remove;
    public String noblock;
    public String nocmdblock;
    public String alreadyblocked;

    //Wartung

    public boolean isWartung;

    /**
     * Four lines read from Config.Wartung.wartungkick.Line1 to Line4.
     */
    public String Line1;
    public String Line2;
    public String Line3;
    public String Line4;
    public String wartungon;
    public String wartungoff;
    public String wartungerror;
    public String alreadywartung;
    public String nowartung;

    /**
     * Config() has to run before readConfig so the defaults exist when the fields are filled. The
     * executors are attached after that, so their first call finds the fields set.
     */
    public void onEnable()
    {
        Config();
        readConfig();
        System.out.println("§8[§9JalteViaPlus§8] §aPlugin wurde geladen.");
        // Both blockcmd and cwartung must be declared in the plugin's command list, because
        // getCommand returns null for an undeclared name.
        getCommand("blockcmd").setExecutor(new COMMAND_blockcmd(this));
        getCommand("cwartung").setExecutor(new COMMAND_wartung(this));
        new LISTENER_blocker(this);
        new LISTENER_playerjoin(this);
    }

    /**
     * Reads the fields above from the config. onEnable calls it after Config() has registered the
     * defaults, and /blockcmd reload calls it after reloadConfig().
     */
    public void readConfig()
    {
        // Bukkit returns an empty list when the path is missing, so on a fresh config with no
        // blocked commands this is empty rather than null.
        blockedcmds = getConfig().getStringList("Config.blockedcommands");
        prefix = getConfig().getString("Config.Options.PrefixOptions.Prefix");
        noperm = getConfig().getString("Config.Options.NoPerm.Prefix.message");
        error = getConfig().getString("Config.messages.error");
        rl = getConfig().getString("Config.messages.rl");
        add = getConfig().getString("Config.messages.addcmd");
        remove = getConfig().getString("Config.messages.removecmd");
        noblock = getConfig().getString("Config.messages.noblocked");
        nocmdblock = getConfig().getString("Config.messages.nocmdblocked");
        alreadyblocked = getConfig().getString("Config.messages.alreadyblocked");
        // Restores the maintenance state that COMMAND_wartung saved; if the key is absent the
        // default false registered in Config() applies.
        isWartung = getConfig().getBoolean("Config.Wartung.mode");
        Line1 = getConfig().getString("Config.Wartung.wartungkick.Line1");
        Line2 = getConfig().getString("Config.Wartung.wartungkick.Line2");
        Line3 = getConfig().getString("Config.Wartung.wartungkick.Line3");
        Line4 = getConfig().getString("Config.Wartung.wartungkick.Line4");
        wartungon = getConfig().getString("Config.Wartung.wartungon");
        wartungoff = getConfig().getString("Config.Wartung.wartungoff");
        wartungerror = getConfig().getString("Config.Wartung.wartungerror");
        alreadywartung = getConfig().getString("Config.Wartung.alreadywartung");
        nowartung = getConfig().getString("Config.Wartung.nowartung");
    }

    public void onDisable()
    {
        System.out.println("§8[§9JalteViaPlus§8] §cPlugin wurde deaktiviert!");
    }

    /**
     * Registers a default for every key read elsewhere, plus the maxplayers and motd keys, then
     * saves. addDefault only supplies fallbacks, so values the server owner has edited in the file
     * are kept.
     */
    private void Config()
    {
        getConfig().options().header("SupportPlugin Config | Plugin by ExampleDev");

        getConfig().addDefault("Config.Options.PrefixOptions.Prefix", "&8 | &9JalteVia &8| &f");

        getConfig().addDefault("Config.Options.NoPerm.Prefix.NoPermPrefixActivated", true);
        getConfig().addDefault("Config.Options.NoPerm.Prefix.message", "&cDu hast keine Rechte dazu!");


        getConfig().addDefault("Config.Wartung.mode", false);
        getConfig().addDefault("Config.Wartung.wartungmaxplayers", 0);
        getConfig().addDefault("Config.Wartung.wartungmotd", "&aDeinServer &8| &9Status&8: &cWartungsmodus! ");
        getConfig().addDefault("Config.Wartung.wartungerror", "&cFehler: /cwartung on/off");
        getConfig().addDefault("Config.Wartung.wartungon", "&7Wartungsmodus &aaktiviert.");
        getConfig().addDefault("Config.Wartung.wartungoff", "&7Wartungsmodus &cdeaktiviert.");
        getConfig().addDefault("Config.Wartung.alreadywartung", "&cDer Server ist bereits im Wartungsmodus!");
        getConfig().addDefault("Config.Wartung.nowartung", "&cDer Server ist nicht im Wartungsmodus!");

        getConfig().addDefault("Config.Wartung.wartungkick.Line1", "&aDeinServer");
        getConfig().addDefault("Config.Wartung.wartungkick.Line2", "&cWartungsmodus!");
        getConfig().addDefault("Config.Wartung.wartungkick.Line3", "&9Eroeffnung: Unbekannt");
        getConfig().addDefault("Config.Wartung.wartungkick.Line4", "&cTs: DeineIp");

        getConfig().addDefault("Config.messages.error", "&cFehler: /blockcmd help");
        getConfig().addDefault("Config.messages.blockedlist", "&7Geblockte Commands:");
        getConfig().addDefault("Config.messages.blockedlist2", "&7%list%");
        getConfig().addDefault("Config.messages.nocmdblocked", "&7Es wurden noch keine Commands geblockt.");
        getConfig().addDefault("Config.messages.alreadyblocked", "&7Dieser Command wurde bereits geblockt!");
        getConfig().addDefault("Config.messages.noblocked", "&7Dieser Command wurde noch nicht geblockt!");

        getConfig().addDefault("Config.messages.addcmd", "&7Command (&6%cmdname%&7) wurde geblockt!");
        getConfig().addDefault("Config.messages.removecmd", "&7Command (&6%cmdname%&7) wird jetzt nicht mehr geblockt!");

        getConfig().addDefault("Config.messages.rl", "&7Config wurde gereloadet!");


        // copyDefaults(true) copies missing defaults into the config itself, so the following
        // saveConfig writes them to the file and an owner can see and edit every key.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }
}
