// Stand-in for Bukkit's Server: the members the plug-in and Bukkit call.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public interface Server {
	PluginManager getPluginManager();

	ServicesManager getServicesManager();

	CommandSender getConsoleSender();

	World getWorld(String name);

	Player getPlayer(String name);
}
