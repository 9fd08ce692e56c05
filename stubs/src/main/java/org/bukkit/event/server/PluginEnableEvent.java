// Stand-in for Bukkit's PluginEnableEvent: fired once a plug-in is enabled.
package org.bukkit.event.server;

public class PluginEnableEvent {
}
