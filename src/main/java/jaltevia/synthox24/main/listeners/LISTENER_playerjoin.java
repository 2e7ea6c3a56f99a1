package jaltevia.synthox24.main.listeners;

import jaltevia.synthox24.main.main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.server.ServerListPingEvent;

public class LISTENER_playerjoin implements Listener {
	
	private main plugin;
	
	public LISTENER_playerjoin (main plugin) { //<---- Main Instanz
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin); //Listener registrieren
	}
	
	//BEIM EINLOGGEN
	@EventHandler
	public void onPlayerJoin(PlayerLoginEvent e) {
		// The login stage runs before the player enters the world, so a refused player never
		// joins.
		Player p = e.getPlayer(); 

		if (plugin.isWartung) { //überprüft ob wartung aktiviert ist
			// Players without either permission are refused. The four configured lines are joined
			// with newlines to form the kick screen.
			if(!(p.hasPermission("cmdblock.cjoin")|p.hasPermission("cmdblock.admin"))) { //Überprüfung von Spielerberechtigungen
				
				//Spieler, die nicht cmdblock.cjoin oder cmdblock.admin haben, werden gekickt bzw. e.disallowed
				// die String Message wird in .Line 1-4 mit ChatColor Codes übersetzt
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, //Funktion um Kick zu ermöglichen | ChatColor
						ChatColor.translateAlternateColorCodes('&', plugin.Line1+"\n"+plugin.Line2+"\n"+plugin.Line3+"\n"+plugin.Line4));
			}
		}
	}
	
	//BEIM ANDOCKEN AN DEN SERVER IN DER SERVER LISTE
	@EventHandler
	public void onPing(ServerListPingEvent e) {
		// Outside maintenance the ping is left untouched, so the server's own MOTD and player
		// limit show.
		if (plugin.isWartung) { //Überprüfung ob Wartung true oder false ist
			// A missing key makes getInt return 0, which would show 0 max players.
			e.setMaxPlayers(plugin.getConfig().getInt("Config.Wartung.wartungmaxplayers")); //Setzt maxplayer auf den aus der config eingetragenen Wert
			e.setMotd(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Config.Wartung.wartungmotd"))); //Setzt Motd auf den aus der config eingetragenen Wert
		}
			
	}
}
