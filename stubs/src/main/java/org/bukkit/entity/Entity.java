// Stand-in for Bukkit's Entity: only the type, which the plug-in tests players against.
package org.bukkit.entity;

public interface Entity {
}
