package de.oblevo.risingstate.main;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VariousCommands implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (cmd.getName().equalsIgnoreCase("variouscommand") && args.length > 0) {	
			if (args[0].equalsIgnoreCase("zeit") || args[0].equalsIgnoreCase("time")) {
				
				if(sender instanceof Player) {
					Player p = (Player) sender;
					// Both formats use the server's default time zone and share one Date, so the
					// two parts print the same instant, e.g. "… | 14:07:09".
					Date now = new Date();
					SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyyy");
					SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");
					
					p.sendMessage("§7Time is§8: §7" + sdfDate.format(now) + " §8| §7" + sdfTime.format(now));
				}
				return true;
			} else if (args[0].equalsIgnoreCase("author") || args[0].equalsIgnoreCase("urheber")
					|| args[0].equalsIgnoreCase("autor")) {
				// German or English is chosen when only its flag is true. Both true or both false
				// fall back to English with a note about the config.
				if (Main.getInstance().getLanguageGermanBoolean() == true && Main.getInstance().getLanguageEnglishBoolean() == false) {
					sender.sendMessage("§7Der Autor des Plugin §8'§fRising State§8' §7ist §6Exampleauthor.");
				} else if (Main.getInstance().getLanguageGermanBoolean() == false && Main.getInstance().getLanguageEnglishBoolean() == true) {
					sender.sendMessage("§7The author of the plugin §8'§fRising State§8' §7is §6Exampleauthor.");
				} else {
					sender.sendMessage("§7The author of the plugin §8'§fRising State§8' §7is §6Exampleauthor. §cAnd please set only one language in the config file to true! §f;)");
				}
				return true;
			} 
		}
		// Returning false makes Bukkit send the command's usage text, for a missing or unknown
		// argument.
		return false;
	}

}
