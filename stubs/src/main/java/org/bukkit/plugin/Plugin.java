// Stand-in for Bukkit's Plugin: only the type, by which plug-ins are known to the server.
package org.bukkit.plugin;

public interface Plugin {
}
