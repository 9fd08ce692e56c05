// Stand-in for Bukkit's ServicesManager: the provider registered for a service.
package org.bukkit.plugin;

public interface ServicesManager {
	<T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
