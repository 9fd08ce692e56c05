/*
 * Answers two kinds of command by name. timeis sends a player the server's current date and time.
 * The author names send a credit line whose language is chosen from the two config flags read
 * through Main.getInstance().
 */
package de.oblevo.risingstate.main;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VariousCommands implements CommandExecutor
{
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(cmd.getName().equalsIgnoreCase("timeis"))
		{
			// The console gets no reply, but true is still returned, so Bukkit shows no usage
			// text.
			if(sender instanceof Player)
			{
				Player p = (Player) sender;
				Date now = new Date();
				// Day-month-year and 24-hour time, in the server's default time zone.
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
				SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
				
				p.sendMessage("§7Time is§8: §7"+dateFormat.format(now)+" §8| §7"+timeFormat.format(now));
			}
			return true;
		} else if(cmd.getName().equalsIgnoreCase("author") || cmd.getName().equalsIgnoreCase("urheber") || cmd.getName().equalsIgnoreCase("autor"))
		{
			// Exactly one true flag picks a language; both true or both false fall through to the
			// English text with a warning.
			if(Main.getInstance().getLanguageGermanBoolean() == true && Main.getInstance().getLanguageEnglishBoolean() == false)
			{
				sender.sendMessage("§7Der Autor des Plugin §8'§fRising State§8' §7ist §6Ellowan.");
			} else if(Main.getInstance().getLanguageGermanBoolean() == false && Main.getInstance().getLanguageEnglishBoolean() == true)
			{
				sender.sendMessage("§7The author of the plugin §8'§fRising State§8' §7is §6Ellowan.");
			} else
			{
				sender.sendMessage("§7The author of the plugin §8'§fRising State§8' §7is §6Ellowan. §cAnd please set only one language in the config file to true! §f;)");
			}
			return true;
		}
		// False makes Bukkit show the command's usage message.
		return false;
	}
}
