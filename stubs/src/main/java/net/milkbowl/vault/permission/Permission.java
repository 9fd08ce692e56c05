// Stand-in for Vault's Permission: only the type; no permission provider is registered.
package net.milkbowl.vault.permission;

public abstract class Permission {
}
