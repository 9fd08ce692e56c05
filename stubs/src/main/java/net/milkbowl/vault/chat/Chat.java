// Stand-in for Vault's Chat: only the type; no chat provider is registered.
package net.milkbowl.vault.chat;

public abstract class Chat {
}
