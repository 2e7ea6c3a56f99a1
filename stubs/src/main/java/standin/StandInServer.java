// Stand-in for a Minecraft server (none is served here): it loads one plug-in and lets a person act
// as players from typed lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads plugin.yml, creates the plug-in class, enables it, then takes lines until "stop":
 * "join PLAYER [PERMISSION ...]", "PLAYER /COMMAND [ARGS]", "/COMMAND [ARGS]" (the console) and
 * "ping". Each message sent to a player or the console is printed with the receiver's name in front.
 */
public class StandInServer implements Server {
    /** The server whose plug-in is being created; JavaPlugin takes it, as a real server hands it over. */
    public static StandInServer loading;

    public final File dataFolder;
    public final PluginDescriptionFile description;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final PrintStream out;
    private final CommandSender console;
    private final JavaPlugin plugin;

    /** Loads the plug-in whose plugin.yml the loader finds; its data folder is plugins/NAME under dir. */
    @SuppressWarnings("unchecked")
    public StandInServer(File dir, ClassLoader loader, PrintStream out) throws Exception {
        this.out = out;
        console = message -> out.println("CONSOLE: " + message);
        Map<String, Object> yml;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            yml = new Yaml().load(in);
        }
        description = new PluginDescriptionFile(yml);
        dataFolder = new File(dir, "plugins/" + yml.get("name"));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yml.get("commands");
        for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
            Map<String, Object> properties = entry.getValue();
            PluginCommand command = new PluginCommand((String) properties.get("usage"));
            commands.put(entry.getKey(), command);
            for (Object alias : (List<Object>) properties.getOrDefault("aliases", Collections.emptyList())) {
                commands.put(alias.toString(), command);
            }
        }
        loading = this;
        try {
            plugin = (JavaPlugin) Class.forName((String) yml.get("main"), true, loader).getDeclaredConstructor().newInstance();
        } finally {
            loading = null;
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    /** Enables the plug-in, handles the lines until "stop" or their end, then disables it. */
    public void run(BufferedReader in) throws IOException {
        plugin.onEnable();
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            try {
                handle(line.trim());
            } catch (RuntimeException e) {
                e.printStackTrace(out);
            }
        }
        plugin.onDisable();
    }

    private void handle(String line) {
        String[] words = line.split("\\s+");
        // Console commands fire no event here, whereas Bukkit fires a ServerCommandEvent for them.
        if (line.startsWith("/")) {
            dispatch(console, line);
        } else if (words[0].equals("ping")) {
            // The MOTD and player cap are fixed here, whereas a real server takes them from its
            // server.properties.
            ServerListPingEvent event = new ServerListPingEvent("A Minecraft Server", 20);
            pluginManager.callEvent(event);
            out.println("ping: MOTD " + event.getMotd() + ", max players " + event.getMaxPlayers());
        } else if (words[0].equals("join") && words.length > 1) {
            Player player = player(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length)));
            PlayerLoginEvent event = new PlayerLoginEvent(player);
            pluginManager.callEvent(event);
            if (event.getResult() == PlayerLoginEvent.Result.ALLOWED) {
                players.put(words[1], player);
                out.println(words[1] + " joined");
            } else {
                out.println(words[1] + " was refused: " + event.getKickMessage());
            }
        } else if (players.containsKey(words[0]) && words.length > 1 && words[1].startsWith("/")) {
            Player player = players.get(words[0]);
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line.substring(words[0].length()).trim());
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                dispatch(player, event.getMessage());
            }
        } else if (!line.isEmpty()) {
            out.println("? lines: join PLAYER [PERMISSION ...] | PLAYER /COMMAND [ARGS] (a joined player) | /COMMAND [ARGS] | ping | stop");
        }
    }

    private void dispatch(CommandSender sender, String message) {
        String[] words = message.substring(1).trim().split("\\s+");
        // Commands are found only by their plugin.yml name or alias; Bukkit also accepts prefixed
        // labels such as plugin:command, which are unknown here.
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: /" + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private Player player(String name, Set<String> permissions) {
        return new Player() {
            @Override
            public boolean hasPermission(String permission) {
                // A player has only the permissions typed after join, with no op status, no
                // plugin.yml permission defaults and no child permissions, all of which Bukkit
                // takes into account.
                return permissions.contains(permission);
            }

            @Override
            public void sendMessage(String message) {
                out.println(name + ": " + message);
            }
        };
    }

    /** java -jar bukkit-standin.jar PLUGIN.jar, in the folder that holds plugins/. */
    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar stubs/target/bukkit-standin.jar PLUGIN.jar");
            System.exit(2);
        }
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader());
        new StandInServer(new File("."), loader, System.out).run(new BufferedReader(new InputStreamReader(System.in, "UTF-8")));
    }
}
