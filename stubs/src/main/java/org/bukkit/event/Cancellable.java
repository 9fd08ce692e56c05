// Stand-in for Bukkit's Cancellable: an event a listener can stop. Here the events extend it and share its flag.
package org.bukkit.event;

public abstract class Cancellable {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
