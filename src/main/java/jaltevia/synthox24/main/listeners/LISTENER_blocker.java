package jaltevia.synthox24.main.listeners;

import jaltevia.synthox24.main.main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class LISTENER_blocker implements Listener {
	
	private main plugin;
	
	public LISTENER_blocker (main plugin) { //<---- Main Instanz
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin); //Listener registrieren
	}
	
	@EventHandler
	public void onPlayerCommand(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();  //Spieler der Command eingegeben hat zuweisen
		String cmd = normalize(e.getMessage()); //Command in Variable speichern
		
		
		// The loop stops at the first match, so a command that matches several entries gets the
		// message once.
		for(String blockedCommand : plugin.getConfig().getStringList("Config.blockedcommands")) { //Jeden Eintrag in der Blockliste durchgehen
			// Checked again for every entry. Players with either permission are never blocked.
			if((!(p.hasPermission("cmdblock.noblock")|p.hasPermission("cmdblock.admin")))) { //Überprüft ob Spieler cmdblock.noblock oder cmdblock.admin hat
				
				//Überprüft ob eingegebener Befehl einem Befehl aus der Blockliste gleicht, auch mit Argumenten oder Namespace (Groß-/Kleinschreibung egal)
				String blocked = normalize(blockedCommand);
				// A space must follow the entry, so "/help" blocks "/help 2" but not "/helpme".
				// Both sides are normalized the same way.
				if( cmd.equals(blocked) || cmd.startsWith(blocked + " ") ) {  
					
					// Both branches cancel. This setting only decides whether the prefix is added,
					// and a missing key counts as enabled.
					if(plugin.getConfig().getBoolean("Config.Options.NoPerm.Prefix.NoPermPrefixActivated", true)){ //Überprüft ob es aktiviert ist und standardmäßig wird auch auf true gesetzt 
						e.setCancelled(true); // Befehl abbrechen
						String msg = plugin.prefix + plugin.noperm; //Erstellt Nachricht (inklusive Prefix) um eine Nachricht wie zb.: Du hast für diesen Befehl keine Rechte! [zb.] bauen
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg)); //Nachricht
						
					}
					else {
						e.setCancelled(true); //Befehl abbrechen
						String msg = plugin.noperm; //Erstellt Nachricht (nicht inklusive Prefix) um eine Nachricht wie zb.: Du hast für diesen Befehl keine Rechte! [zb.] bauen
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg)); //Nachricht
						
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Trims, lowercases and collapses whitespace, then drops a namespace from the label only and
	 * keeps a leading slash. Example: "  /Minecraft:Help   Me" becomes "/help me".
	 */
	private static String normalize(String command) {
		String normalized = command.trim().replaceAll("\\s+", " ").toLowerCase();
		int space = normalized.indexOf(' ');
		String label = space < 0 ? normalized : normalized.substring(0, space);
		int colon = label.indexOf(':');
		if (colon >= 0) {
			String slash = label.startsWith("/") ? "/" : "";
			normalized = slash + normalized.substring(colon + 1);
		}
		return normalized;
	}
}
