/*
 * Handles the /zone command and a wooden-axe selection tool for defining and managing zones on a
 * Bukkit server. Corner points come either from "/zone set 1|2", which stores the player's own
 * position, or from left and right clicks with a wooden axe, which store the clicked block; both
 * write into the shared point1 and point2 maps keyed by Player. "/zone add" then reads both points
 * to build a Region. The other subcommands pass zone names from the arguments to the region
 * manager reached through Main.getInstance(), and buy and rent charge money through the Vault
 * Economy. The order of calls matters: both points must exist before add, and a zone must be
 * offered with sell or rentout before buy or rent accept it.
 */
package de.oblevo.risingstate.main;

import java.util.HashMap;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Acts as both the executor for /zone and the event listener for the axe tool, so one instance
 * keeps the cooldown map and the cached economy. The static point maps are shared by every
 * instance.
 */
public class RegionSet implements CommandExecutor, Listener
{
	/**
	 * First corner per player, written by "/zone set 1" and by left-clicking with the axe. A new
	 * selection overwrites the earlier one, and the entry stays so that a later "/zone add" can
	 * read it.
	 */
	private static HashMap<Player, Location> point1 = new HashMap<Player, Location>();
	/**
	 * Second corner per player, written by "/zone set 2" and by right-clicking with the axe. It is
	 * read together with point1 when a zone is added.
	 */
	private static HashMap<Player, Location> point2 = new HashMap<Player, Location>();
	/**
	 * Maps a player name to the System.currentTimeMillis() value of that player's last accepted
	 * right-click selection. Only onInteract reads and writes it.
	 */
	private HashMap<String, Long> cooldown = new HashMap<>();
	/**
	 * Vault economy used for balances, withdrawals and currency names in messages. It can be null
	 * until the first command fills it from Main.
	 */
	private Economy eco;

	/**
	 * Takes the plugin's main object only to copy its economy reference; no other state is kept
	 * from it.
	 */
	public RegionSet(Main main)
	{
		// Copies whatever Main holds at this moment, which may still be null; onCommand fills the
		// field in later.
		eco = main.economy;
	}

	/**
	 * Dispatches on args[0], which accepts an English and a German word for most subcommands. Each
	 * branch checks its own permission node first and returns without a message when the node is
	 * missing. Positional arguments (zone name, player name, amounts) are read directly from fixed
	 * indexes of args.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// Ignores any other command this executor could be registered for.
		if (!command.getName().equalsIgnoreCase("zone"))
		{
			return false;
		}
		// Only players can use /zone, because the point maps, teleports and economy calls all need
		// a Player.
		if (!(sender instanceof Player))
		{
			return false;
		}
		Player p = (Player) sender;
		// this executor is created before Vault's economy is set up in Main
		if (eco == null)
		{
			// Re-reads the economy on each command until it is non-null, so sell, buy, rentout and
			// rent can call eco.
			eco = Main.getInstance().economy;
		}
		// A bare "/zone" shows the help text.
		if (args.length == 0)
		{
			sendHelp(p);
			return false;
		}
		// "/zone set <1|2>" stores the player's current position as a corner.
		if (args[0].equalsIgnoreCase("set") || args[0].equalsIgnoreCase("setzen"))
		{
			if (!p.hasPermission("rs.command.zone.set"))
			{
				return false;
			}
			try // sub zone set
			{
				// A non-numeric second argument throws NumberFormatException, which the catch
				// below turns into the help text.
				int i = Integer.parseInt(args[1]);
				// Only 1 and 2 pass; for example 0, 3 or -1 show the help text. 1 writes point1
				// and 2 writes point2.
				if (i <= 0 || i >= 3)
				{
					sendHelp(p);
					return false;
				}
				if (i == 1)
				{
					// Player.getLocation() is the exact standing position with facing direction,
					// unlike the axe tool, which stores the clicked block's location.
					point1.put(p, p.getLocation());
				}
				else
				{
					point2.put(p, p.getLocation());
				}
				// Same language choice as in every reply below: German when only the German flag
				// is true, English when only the English flag is true, and the config warning when
				// both or neither are true.
				if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §aPunkt " + i + " gesetzt!");
					return false;
				}
				else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §aPoint " + i + " is set!");
					return false;
				}
				else
				{
					p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
					return false;
				}
			}
			catch (NumberFormatException e)
			{
				sendHelp(p);
				return false;
			}
		}
		else if (args[0].equalsIgnoreCase("add") || args[0].equalsIgnoreCase("hinzufügen"))
		{
			if (!p.hasPermission("rs.command.zone.add"))
			{
				return false;
			}
			// sub zone add
			if (!point1.containsKey(p) || !point2.containsKey(p))
			{
				if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §cSetze erst beide Punke!");
				}
				else if (Main.getInstance().getLanguageGermanBoolean() || !Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
					return true;
				}
				else
				{
					p.sendMessage("§8[§7Zone§8] §cSet both points first!");
				}
				return false;
			}
			// The region must be added first, because each setter that follows looks the zone up
			// by the name in args[1]. The creator becomes owner, and the zone starts with selling
			// and renting switched off and both prices set to 0.
			Main.getInstance().getRegionManager().addRegion(new Region(args[1], point1.get(p), point2.get(p)));
			Main.getInstance().getRegionManager().setOwner(p, args[1]);
			Main.getInstance().getRegionManager().setSellStatus(args[1], false);
			Main.getInstance().getRegionManager().setSellValue(args[1], 0);
			Main.getInstance().getRegionManager().setRentStatus(args[1], false);
			Main.getInstance().getRegionManager().setRentValue(args[1], 0);
			if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
			{
				p.sendMessage("§8[§7Zone§8] §aZone §8'§7" + args[1] + "§8' §aerstellt!");
			}
			else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
			{
				p.sendMessage("§8[§7Zone§8] §aZone §8'§7" + args[1] + "§8' §acreated!");
			}
			else
			{
				p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
			}
			return false;
		}
		else if (args[0].equalsIgnoreCase("remove") || args[0].equalsIgnoreCase("entfernen"))
		{
			if (!p.hasPermission("rs.command.zone.remove"))
			{
				return false;
			}
			// /zone remove <name>
			if (Main.getInstance().getRegionManager().removeRegion(args[1]))
			{
				if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §cZone §8'§7" + args[1] + "§8' §cgelöscht!");
				}
				else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §cZone §8'§7" + args[1] + "§8' §cdeleted!");
				}
				else
				{
					p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
				}
				return false;
			}
			else
			{
				if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §cZone existiert nicht!");
				}
				else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §cZone doesn´t exist!");
				}
				else
				{
					p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
				}
				return false;
			}
		}
		else if (args[0].equalsIgnoreCase("owner") || args[0].equalsIgnoreCase("eigentümer"))
		{
			if (args[1].equalsIgnoreCase("set") || args[1].equalsIgnoreCase("setzten"))
			{
				if (!p.hasPermission("rs.command.zone.setowner"))
				{
					return false;
				}
				// sub zone owner set
				String name = args[3];
				// Bukkit.getPlayer resolves only online players, and null leads to the not-online
				// message; the player must be online to be made owner.
				Player target = Bukkit.getPlayer(args[2]);
				if (target == null)
				{
					sendPlayerNotOnline(p, args[2]);
					return false;
				}
				// The name is taken from the resolved player, so the reply shows the server's
				// spelling of the name rather than the text that was typed.
				String targetName = target.getName();
				Main.getInstance().getRegionManager().setOwner(target, name);
				if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §6" + targetName + " §7wurde als §fEigentümer §agesetzt!");
				}
				else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §6" + targetName + " §7was §aregistered as §fowner!");
				}
				else
				{
					p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
				}
			}
			else if (args[1].equalsIgnoreCase("remove") || args[1].equalsIgnoreCase("entfernen"))
			{
				if (!p.hasPermission("rs.command.zone.removeowner"))
				{
					return false;
				}
				// sub zone owner remove
				String name = args[3];
				Player target = Bukkit.getPlayer(args[2]);
				if (target == null)
				{
					sendPlayerNotOnline(p, args[2]);
					return false;
				}
				String targetName = target.getName();
				// Mirrors the owner-set branch, but calls removeOwner and checks the removeowner
				// permission node.
				Main.getInstance().getRegionManager().removeOwner(target, name);
				if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §6" + targetName + " §7wurde als §fEigentümer §centfernt!");
				}
				else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §6" + targetName + " §7was §cremoved as §fowner!");
				}
				else
				{
					p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
				}
			}
		}
		else if (args[0].equalsIgnoreCase("builder") || args[0].equalsIgnoreCase("baurechtler"))
		{
			if (args[1].equalsIgnoreCase("set") || args[1].equalsIgnoreCase("setzten"))
			{
				if (!p.hasPermission("rs.command.zone.setbuilder"))
				{
					return false;
				}
				// sub zone builder set
				String name = args[3];
				Player target = Bukkit.getPlayer(args[2]);
				if (target == null)
				{
					sendPlayerNotOnline(p, args[2]);
					return false;
				}
				String targetName = target.getName();
				Main.getInstance().getRegionManager().setBuilder(target, name);
				if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §6" + targetName + " §7wurde als §fBaurechtler §agesetzt!");
				}
				else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §6" + targetName + " §77was §aregistered as §fbuilder!");
				}
				else
				{
					p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
				}
			}
			else if (args[1].equalsIgnoreCase("remove"))
			{
				if (!p.hasPermission("rs.command.zone.removebuilder"))
				{
					return false;
				}
				// sub zone builder remove
				String name = args[3];
				Player target = Bukkit.getPlayer(args[2]);
				if (target == null)
				{
					sendPlayerNotOnline(p, args[2]);
					return false;
				}
				String targetName = target.getName();
				Main.getInstance().getRegionManager().removeBuilder(target, name);
				if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §6" + targetName + " §7wurde als §fBaurechtler §centfernt!");
				}
				else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §6" + targetName + " §77was §aremoved as §fbuilder!");
				}
				else
				{
					p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
				}
			}
			else
			{
				sendHelp(p);
			}
		}
		else if (args[0].equalsIgnoreCase("sell") || args[0].equalsIgnoreCase("verkaufen"))
		{
			if (!p.hasPermission("rs.command.zone.sell"))
			{
				return false;
			}
			// && binds tighter than ||, so the block below runs when the second word is not
			// ja/yes, or when there is no fourth argument, or when that argument is not an
			// optional minus followed by digits. For example, "/zone sell yes Markt 500" skips the
			// block, while "/zone sell no Markt" and "/zone sell yes Markt abc" enter it.
			if (!args[1].equalsIgnoreCase("ja") && !args[1].equalsIgnoreCase("yes") || args.length < 4 || !args[3].matches("-?\\d+"))
			{
				// A "no" answer needs only the zone name in args[2]; it switches selling off and
				// leaves the stored price as it is.
				if (args[1].equalsIgnoreCase("nein") || args[1].equalsIgnoreCase("no"))
				{
					Main.getInstance().getRegionManager().setSellStatus(args[2], false);
					if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §6" + args[2] + " §7steht nun nicht mehr zum verkauf!");
					}
					else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §6" + args[2] + " §7is no longer for sale!");
					}
					else
					{
						p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
					}
					return false;
				}
				// Any other input that entered the block gets the usage text.
				if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §cBitte benutze /zone verkaufen <ja/nein> <Zonen Name> <Verkaufswert>");
				}
				else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §cPlease use /zone sell <yes/no> <Zonen Name> <Sellvalue>");
				}
				else
				{
					p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
				}
				return false;
			}
			else
			{
				// The regex allows a leading minus, so "-5" parses here and is rejected by the
				// amount check below with its own message. A digit string larger than the int
				// range, such as 3000000000, makes parseInt throw NumberFormatException, and
				// nothing in this branch catches it.
				int amount = Integer.parseInt(args[3]);
				// The zone's existence is checked before the price, so an unknown zone is reported
				// even when the price is also negative.
				if (!Main.getInstance().getRegionManager().hasZone(args[2]))
				{
					if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §cDie Zone §f" + args[2] + " §cexistiert nicht!");
					}
					else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §cThe Zone §f" + args[2] + " §cdoesn´t exist!");
					}
					else
					{
						p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
					}
					return false;
				}
				// 0 is allowed, which offers the zone for free; only values below 0 are refused.
				if (amount < 0)
				{
					if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §cBitte gebe einen Wert größer oder gleich 0 an!");
					}
					else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §cPlease enter a value greater than or equal to 0!");
					}
					else
					{
						p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
					}
					return false;
				}
				// Marks the zone as for sale and stores the price that buy later compares against
				// the buyer's balance.
				Main.getInstance().getRegionManager().setSellStatus(args[2], true);
				Main.getInstance().getRegionManager().setSellValue(args[2], amount);
				if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §6" + args[2] + " §7kann nun für §f" + amount + " §7" + eco.currencyNamePlural() + "erworben werde!");
				}
				else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §6" + args[2] + " §7can now be purchased for §f" + amount + " §7" + eco.currencyNamePlural() + "");
				}
				else
				{
					p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
				}
				return false;
			}
		}
		else if (args[0].equalsIgnoreCase("buy") || args[0].equalsIgnoreCase("kaufen"))
		{
			if (!p.hasPermission("rs.command.zone.buy"))
			{
				return false;
			}
			// /zone kaufen ja <zone name>
			if (!args[1].equalsIgnoreCase("ja") && !args[1].equalsIgnoreCase("yes"))
			{
				// Answering no only sends a reply; nothing in the region manager changes.
				if (args[1].equalsIgnoreCase("nein") || args[1].equalsIgnoreCase("no"))
				{
					if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §7Warum hast du überhaupt den Befehl eingegeben?");
					}
					else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §7Why did you enter the command at all?");
					}
					else
					{
						p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
					}
					return false;
				}
				if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §cBitte benutze /zone kaufen ja <Zonen Name>!");
				}
				else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §cPlease use /zone buy yes <Zone Name>?");
				}
				else
				{
					p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
				}
				return false;
			}
			else
			{
				// Buying is only possible after a sell command has set the zone's sell status to
				// true.
				if (!Main.getInstance().getRegionManager().getSellStatus(args[2]))
				{
					if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §cDie Zone §f" + args[2] + " §csteht nicht zum Verkauf!");
					}
					else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §cThe Zone §f" + args[2] + " §cis not for sale!");
					}
					else
					{
						p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
					}
					return false;
				}
				// The stored price is compared with the player's Vault balance. Equal amounts
				// pass: with a price of 100 and a balance of 100, the purchase goes ahead and
				// leaves 0.
				if (Main.getInstance().getRegionManager().getSellValue(args[2]) > eco.getBalance(p))
				{
					if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §cDu hast nicht genug Geld um die Zone §7" + args[2] + " §czu kaufen!");
					}
					else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §cYou do not have enough money to buy the zone §7!" + args[2]);
					}
					else
					{
						p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
					}
					return false;
				}
				// The buyer is recorded first and the price is withdrawn after it. The
				// confirmation messages read the price again from the region manager.
				Main.getInstance().getRegionManager().setPurchaser(args[2], p, true);
				eco.withdrawPlayer(p,Main.getInstance().getRegionManager().getSellValue(args[2])); 
				if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §7Zone §6" + args[2] + " wurde von dir, §6" + p.getName() + " §7für §f" + Main.getInstance().getRegionManager().getSellValue(args[2]) + " §7" + eco.currencyNamePlural() + " §7gekauft!");
				}
				else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §7Zone §6" + args[2] + " was bought by you, §6" + p.getName() + " §7for §f" + Main.getInstance().getRegionManager().getSellValue(args[2]) + " §7" + eco.currencyNamePlural());
				}
				else
				{
					p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
				}
				return false;
			}
		}
		else if (args[0].equalsIgnoreCase("rentout") || args[0].equalsIgnoreCase("vermieten"))
		{
			if (!p.hasPermission("rs.command.zone.rentout"))
			{
				return false;
			}
			// Parsed like the sell check: a missing fourth argument or a non-integer price sends
			// yes/ja inputs to the usage text, and no/nein only switch renting off.
			if (!args[1].equalsIgnoreCase("ja") && !args[1].equalsIgnoreCase("yes") || args.length < 4 || !args[3].matches("-?\\d+"))
			{
				if (args[1].equalsIgnoreCase("nein") || args[1].equalsIgnoreCase("no"))
				{
					Main.getInstance().getRegionManager().setRentStatus(args[2], false);
					if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §6" + args[2] + " §7steht nun nicht mehr zur vermietung!");
					}
					else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §6" + args[2] + " §7is now no longer for rent!");
					}
					else
					{
						p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
					}
					return false;
				}
				if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §cBitte benutze /zone rent <ja/nein> <Zonen Name> <Verkaufswert>");
				}
				else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §cPlease /zone rent <ja/nein> <Zonen Name> <Verkaufswert>");
				}
				else
				{
					p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
				}
				return false;
			}
			else
			{
				// Negative prices pass the regex and are refused by the amount check below; 0
				// offers the zone rent-free.
				int amount = Integer.parseInt(args[3]);
				if (!Main.getInstance().getRegionManager().hasZone(args[2]))
				{
					if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §cDie Zone §f" + args[2] + " §cexistiert nicht!");
					}
					else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §cThe Zone §f" + args[2] + " §cdoesn´t exist!");
					}
					else
					{
						p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
					}
					return false;
				}
				if (amount < 0)
				{
					if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §cBitte gebe einen Wert größer oder gleich 0 an!");
					}
					else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §cPlease enter a value greater than or equal to 0!");
					}
					else
					{
						p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
					}
					return false;
				}
				// The rent status and price set here are what "/zone rent" checks against the
				// tenant's balance.
				Main.getInstance().getRegionManager().setRentStatus(args[2], true);
				Main.getInstance().getRegionManager().setRentValue(args[2], amount);
				if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §6" + args[2] + " §7kann nun für §f" + amount + " §7" + eco.currencyNamePlural() + "gemietet werde!");
				}
				else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §6" + args[2] + " §7can now be rented for §f" + amount + " §7" + eco.currencyNamePlural());
				}
				else
				{
					p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
				}
				return false;
			}
		}
		else if (args[0].equalsIgnoreCase("rent") || args[0].equalsIgnoreCase("mieten"))
		{
			if (!p.hasPermission("rs.command.zone.rent"))
			{
				return false;
			}
			if (!args[1].equalsIgnoreCase("ja") && !args[1].equalsIgnoreCase("yes"))
			{
				// Only the German "nein" gets the reply here; "no" and any other word return
				// without a message.
				if (args[1].equalsIgnoreCase("nein"))
				{
					if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §7Warum hast du überhaupt den Befehl eingegeben?");
					}
					else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §7Why did you enter the command at all?");
					}
					else
					{
						p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
					}
				}
				return false;
			}
			else
			{
				if (!Main.getInstance().getRegionManager().getRentStatus(args[2]))
				{
					if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §cDie Zone §f" + args[2] + " §csteht nicht zur Vermietung!");
					}
					else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §cThe Zone §f" + args[2] + " §cis not for rent!");
					}
					else
					{
						p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
					}
					return false;
				}
				// Same balance rule as buying: a rent value equal to the balance is accepted.
				if (Main.getInstance().getRegionManager().getRentValue(args[2]) > eco.getBalance(p))
				{
					if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §cDu hast nicht genug Geld um die Zone §7" + args[2] + " §czu kaufen!");
					}
					else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §cYou do not have enough money to rent Zone §7" + args[2] + " §c!");
					}
					else
					{
						p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
					}
					return false;
				}
				// The tenant is recorded before the rent value is withdrawn, and the message reads
				// the rent value again.
				Main.getInstance().getRegionManager().setTenants(args[2], p, true);
				eco.withdrawPlayer(p,Main.getInstance().getRegionManager().getRentValue(args[2]));
				if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §7Zone §6" + args[2] + " wurde von dir, §6" + p.getName() + " §7für §f" + Main.getInstance().getRegionManager().getRentValue(args[2]) + " §7" + eco.currencyNamePlural() + " §7gemietet!");
				}
				else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §7Zone §6" + args[2] + " was rented by, §6" + p.getName() + " §7for §f" + Main.getInstance().getRegionManager().getRentValue(args[2]) + " §7" + eco.currencyNamePlural() + " §7!");
				}
				else
				{
					p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
				}
				return false;
			}
		}
		else if (args[0].equalsIgnoreCase("flag"))
		{
			if (!p.hasPermission("rs.command.zone.flag"))
			{
				return false;
			}
			if (args[1].equalsIgnoreCase("heal"))
			{
				if (args[2].equalsIgnoreCase("overtime") || args[2].equalsIgnoreCase("überzeit"))
				{
					if (args[4].equalsIgnoreCase("ja") || args[4].equalsIgnoreCase("yes"))
					{
						String zone = args[3];
						// The amount is in half hearts per second and the duration in seconds, as
						// the confirmation text states. A non-numeric value makes parseInt throw
						// NumberFormatException, which is not caught here.
						int amount = Integer.parseInt(args[5]);
						int duration = Integer.parseInt(args[6]);
						Main.getInstance().getRegionManager().setZoneFlagHealOvertime(zone, amount, duration, true);
						if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
						{
							p.sendMessage("§8[§7Zone§8] §aHeal§7-Flag wurde mit §f" + amount + " §7halbe Herzen pro Sekunde und für §f" + duration + " §7 Sekunden §agesetzt§7!");
						}
						else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
						{
							p.sendMessage("§8[§7Zone§8] §aHeal§7-Flag with §f" + amount + " §7half hearts per second and for §f" + duration + " §7 seconds was §aset§7!");
						}
						else
						{
							p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
						}
					}
					else if (args[4].equalsIgnoreCase("nein") || args[4].equalsIgnoreCase("no"))
					{
						String zone = args[3];
						// Switching a flag off passes zero amount and duration together with
						// false, so the flag's old values are not kept.
						Main.getInstance().getRegionManager().setZoneFlagHealOvertime(zone, 0, 0, false);
						if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
						{
							p.sendMessage("§8[§7Zone§8] §aHeal§7-Flag wurde §centfernt§7!");
						}
						else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
						{
							p.sendMessage("§8[§7Zone§8] §aHeal§7-Flag was §cremoved§7!");
						}
						else
						{
							p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
						}
					}
				}
				else if (args[2].equalsIgnoreCase("directly") || args[2].equalsIgnoreCase("direkt"))
				{
					// The directly mode takes a single amount of half hearts and no duration, so
					// only args[5] is parsed.
					if (args[4].equalsIgnoreCase("ja") || args[4].equalsIgnoreCase("yes"))
					{
						String zone = args[3];
						int amount = Integer.parseInt(args[5]);
						Main.getInstance().getRegionManager().setZoneFlagHealDirectly(zone, amount, true);
						if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
						{
							p.sendMessage("§8[§7Zone§8] §aHeal§7-Flag wurde mit §f" + amount + " §7Halbe Herzen Direktheilung §agesetzt§7!");
						}
						else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
						{
							p.sendMessage("§8[§7Zone§8] §aHeal§7-Flag with §f" + amount + " §7half hearts direct healing was §aset§7!");
						}
						else
						{
							p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
						}
					}
					else if (args[4].equalsIgnoreCase("nein") || args[4].equalsIgnoreCase("no"))
					{
						String zone = args[3];
						Main.getInstance().getRegionManager().setZoneFlagHealDirectly(zone, 0, false);
						if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
						{
							p.sendMessage("§8[§7Zone§8] §aHeal§7-Flag wurde §centfernt§7!");
						}
						else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
						{
							p.sendMessage("§8[§7Zone§8] §aHeal§7-Flag was §cremoved§7!");
						}
						else
						{
							p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
						}
					}
				}
			}
			else if (args[1].equalsIgnoreCase("damage"))
			{
				if (args[2].equalsIgnoreCase("overtime") || args[2].equalsIgnoreCase("überzeit"))
				{
					// Damage flags use the same positions and on/off handling as the heal flags,
					// and call the damage setters instead.
					if (args[4].equalsIgnoreCase("ja") || args[4].equalsIgnoreCase("yes"))
					{
						String zone = args[3];
						int amount = Integer.parseInt(args[5]);
						int duration = Integer.parseInt(args[6]);
						Main.getInstance().getRegionManager().setZoneFlagDamageOvertime(zone, amount, duration, true);
						if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
						{
							p.sendMessage("§8[§7Zone§8] §cDamage§7-Flag wurde mit §f" + amount + " §7Halbe Herzen pro Sekunde und für §f" + duration + " §7 Sekunden §agesetzt§7!");
						}
						else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
						{
							p.sendMessage("§8[§7Zone§8] §cDamage§7-Flag with §f" + amount + " §7half hearts per seconds and for §f" + duration + " §7 seconds was §aset§7!");
						}
						else
						{
							p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
						}
					}
					else if (args[4].equalsIgnoreCase("nein") || args[4].equalsIgnoreCase("no"))
					{
						String zone = args[3];
						Main.getInstance().getRegionManager().setZoneFlagDamageOvertime(zone, 0, 0, false);
						if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
						{
							p.sendMessage("§8[§7Zone§8] §cDamage§7-Flag wurde §centfernt§7!");
						}
						else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
						{
							p.sendMessage("§8[§7Zone§8] §cDamage§7-Flag was §cremoved§7!");
						}
						else
						{
							p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
						}
					}
				}
				else if (args[2].equalsIgnoreCase("directly") || args[2].equalsIgnoreCase("direkt"))
				{
					if (args[4].equalsIgnoreCase("ja") || args[4].equalsIgnoreCase("yes"))
					{
						String zone = args[3];
						int amount = Integer.parseInt(args[5]);
						Main.getInstance().getRegionManager().setZoneFlagDamageDirectly(zone, amount, true);
						if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
						{
							p.sendMessage("§8[§7Zone§8] §cDamage§7-Flag wurde mit §f" + amount + " §7Halbe Herzen Direktschaden §agesetzt§7!");
						}
						else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
						{
							p.sendMessage("§8[§7Zone§8] §cDamage§7-Flag with §f" + amount + " §7half hearts direct damage was §aset§7!");
						}
						else
						{
							p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
						}
					}
					else if (args[4].equalsIgnoreCase("nein") || args[4].equalsIgnoreCase("no"))
					{
						String zone = args[3];
						Main.getInstance().getRegionManager().setZoneFlagDamageDirectly(zone, 0, false);
						if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
						{
							p.sendMessage("§8[§7Zone§8] §cDamage§7-Flag wurde §centfernt§7!");
						}
						else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
						{
							p.sendMessage("§8[§7Zone§8] §cDamage§7-Flag was §cremoved§7!");
						}
						else
						{
							p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
						}
					}
				}
			}
			else if (args[1].equalsIgnoreCase("pvp"))
			{
				// Without a mode word the zone name sits at args[2] and the yes/no answer at
				// args[3], one position earlier than in heal and damage.
				if (args[3].equalsIgnoreCase("ja") || args[3].equalsIgnoreCase("yes"))
				{
					String zone = args[2];
					Main.getInstance().getRegionManager().setZoneFlagPvP(zone, true);
					if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §cPvP§7-Flag wurde §agesetzt§7!");
					}
					else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §cPvP§7-Flag was §aset§7!");
					}
					else
					{
						p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
					}
				}
				else if (args[3].equalsIgnoreCase("nein") || args[3].equalsIgnoreCase("no"))
				{
					String zone = args[2];
					Main.getInstance().getRegionManager().setZoneFlagPvP(zone, false);
					if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §cPvP§7-Flag wurde §centfernt§7!");
					}
					else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
					{
						p.sendMessage("§8[§7Zone§8] §cPvP§7-Flag was §cremoved§7!");
					}
					else
					{
						p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
					}
				}
			}
		}
		else if (args[0].equalsIgnoreCase("teleport"))
		{
			if (!p.hasPermission("rs.command.zone.teleport"))
			{
				return false;
			}
			// /zone teleport <name>: to the zone's first corner
			if (!Main.getInstance().getRegionManager().hasZone(args[1]))
			{
				if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §cZone existiert nicht!");
				}
				else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
				{
					p.sendMessage("§8[§7Zone§8] §cZone doesn´t exist!");
				}
				else
				{
					p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
				}
				return false;
			}
			p.teleport(Main.getInstance().getRegionManager().getZoneLoc1(args[1]));
			if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
			{
				p.sendMessage("§8[§7Zone§8] §aDu wurdest zur Zone §8'§7" + args[1] + "§8' §ateleportiert!");
			}
			else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
			{
				p.sendMessage("§8[§7Zone§8] §aYou were teleported to the zone §8'§7" + args[1] + "§8'§a!");
			}
			else
			{
				p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
			}
			return false;
		}
		else if (args[0].equalsIgnoreCase("info"))
		{
			if (!p.hasPermission("rs.command.zone.info"))
			{
				return false;
			}
			// The zone name comes from the player's location, and each getter below is asked about
			// that name.
			String zone = Main.getInstance().getRegionManager().getCurrentZoneString(p.getLocation());
			if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
			{
				p.sendMessage("§8[§f=========§7Zonen Info§f=========§8]");
				p.sendMessage("§7Zone§8: §f" + zone);
				p.sendMessage("§7Owner§8: §f" + Main.getInstance().getRegionManager().getListZoneOwner(zone));
				p.sendMessage("§7Builder§8: §f" + Main.getInstance().getRegionManager().getListZoneBuilder(zone));
				p.sendMessage("§7Verkaufsstatus§8: §f" + Main.getInstance().getRegionManager().getListZoneSellStatus(zone) + " §7, für §f" + Main.getInstance().getRegionManager().getListZoneSellValue(zone));
				// The purchaser is looked up twice: once to test for null and once to print it. A
				// null value means the zone has never been sold.
				if (Main.getInstance().getRegionManager().getListZonePurchaser(zone) != null)
				{
					p.sendMessage("§7Gekauft von §f" + Main.getInstance().getRegionManager().getListZonePurchaser(zone));
				}
				else
				{
					p.sendMessage("§7Wurde noch nicht verkauft!");
				}
				p.sendMessage("§7Vermietstatus§8: §f" + Main.getInstance().getRegionManager().getListZoneRentStatus(zone) + " §7,für §f" + Main.getInstance().getRegionManager().getListZoneRentValue(zone));
				// The tenant list follows the same null rule as the purchaser: null means the zone
				// has not been rented.
				if (Main.getInstance().getRegionManager().getListZoneTenants(zone) != null)
				{
					p.sendMessage("§7Gemietet von §f" + Main.getInstance().getRegionManager().getListZoneTenants(zone));
				}
				else
				{
					p.sendMessage("§7Wurde noch nicht vermietet!");
				}
				return false;
			}
			else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
			{
				p.sendMessage("§8[§f=========§7Zonen Info§f=========§8]");
				p.sendMessage("§7Zone§8: §f" + zone);
				p.sendMessage("§7Owner§8: §f" + Main.getInstance().getRegionManager().getListZoneOwner(zone));
				p.sendMessage("§7Builder§8: §f" + Main.getInstance().getRegionManager().getListZoneBuilder(zone));
				p.sendMessage("§7Sales Status§8: §f" + Main.getInstance().getRegionManager().getListZoneSellStatus(zone) + " §7, für §f" + Main.getInstance().getRegionManager().getListZoneSellValue(zone));
				if (Main.getInstance().getRegionManager().getListZonePurchaser(zone) != null)
				{
					p.sendMessage("§7Buyed by §f" + Main.getInstance().getRegionManager().getListZonePurchaser(zone));
				}
				else
				{
					p.sendMessage("§7Wurde noch nicht verkauft!");
				}
				p.sendMessage("§7Rent Status§8: §f" + Main.getInstance().getRegionManager().getListZoneRentStatus(zone) + " §7,für §f" + Main.getInstance().getRegionManager().getListZoneRentValue(zone));
				if (Main.getInstance().getRegionManager().getListZoneTenants(zone) != null)
				{
					p.sendMessage("§7Rented by §f" + Main.getInstance().getRegionManager().getListZoneTenants(zone));
				}
				else
				{
					p.sendMessage("§7Was not sold yet!");
				}
				return false;
			}
			else
			{
				p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
				return false;
			}
		}
		return false;
	}

	/**
	 * Sends a fixed German usage list of three subcommands, whatever the language flags are set
	 * to.
	 */
	private void sendHelp(Player p)
	{
		p.sendMessage("§8[§7Zone§8] §cBitte benutze:");
		p.sendMessage("§8[§7Zone§8] §c/zone setPoint <1/2>");
		p.sendMessage("§8[§7Zone§8] §c/zone add <name>");
		p.sendMessage("§8[§7Zonen§8] §c/zone remove <name>");
	}

	/**
	 * Used by the owner and builder branches when Bukkit.getPlayer returns null for the typed
	 * name. It echoes the typed name, because no player object exists to take the name from.
	 */
	private void sendPlayerNotOnline(Player p, String name)
	{
		if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
		{
			p.sendMessage("§8[§7Zone§8] §cDer Spieler §f" + name + " §cist nicht online!");
		}
		else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
		{
			p.sendMessage("§8[§7Zone§8] §cThe player §f" + name + " §cis not online!");
		}
		else
		{
			p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
		}
	}

	/**
	 * Axe selection tool. It needs the zone.use permission and a wooden axe in the main hand, and
	 * it reacts only to clicks on a block. Left click sets point1 without any delay; right click
	 * sets point2 and is limited by the per-player cooldown.
	 */
	@EventHandler
	public void onInteract(PlayerInteractEvent e)
	{
		if (!e.getPlayer().hasPermission("zone.use"))
		{
			return;
		}
		// Only the main-hand item is checked; an axe held in the off hand does nothing.
		if (e.getPlayer().getInventory().getItemInMainHand().getType() != Material.WOOD_AXE)
		{
			return;
		}
		Action action = e.getAction();
		// Clicks in the air are ignored, because the code below needs getClickedBlock() to return
		// a block.
		if (action != Action.RIGHT_CLICK_BLOCK && action != Action.LEFT_CLICK_BLOCK)
		{
			return;
		}
		// The event is cancelled before the branches run, so the click neither damages nor uses
		// the block. A right click ignored by the cooldown below is still cancelled.
		e.setCancelled(true);
		if (action == Action.LEFT_CLICK_BLOCK)
		{
			// Stores the block's location, whose coordinates are whole block positions, rather
			// than the player's position.
			point1.put(e.getPlayer(), e.getClickedBlock().getLocation());
			if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
			{
				e.getPlayer().sendMessage("§8[§7Region§8] §fPunkt 1 §agesetzt!");
			}
			else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
			{
				e.getPlayer().sendMessage("§8[§7Region§8] §fPoint 1 §aset!");
			}
			else
			{
				e.getPlayer().sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
			}
		}
		else if (action == Action.RIGHT_CLICK_BLOCK)
		{
			Player p = e.getPlayer();
			Long time = System.currentTimeMillis();
			// A player with no entry has never made an accepted right-click selection, so the
			// first click always goes through.
			if (cooldown.containsKey(p.getName()))
			{
				Long lastUsage = cooldown.get(p.getName());
				// Example: an accepted click at time 5000 stores 5000. An event at 5400 gives 6000
				// > 5400 and is ignored, while an event at 6000 gives 6000 > 6000, which is false,
				// and is accepted.
				if (lastUsage + 1000 > time) // one-second cooldown per player
				{
					return;
				}
			}
			point2.put(e.getPlayer(), e.getClickedBlock().getLocation());
			if (Main.getInstance().getLanguageGermanBoolean() && !Main.getInstance().getLanguageEnglishBoolean())
			{
				e.getPlayer().sendMessage("§8[§7Region§8] §fPunkt 2 §agesetzt!");
			}
			else if (!Main.getInstance().getLanguageGermanBoolean() && Main.getInstance().getLanguageEnglishBoolean())
			{
				e.getPlayer().sendMessage("§8[§7Region§8] §fPoint 2 §aset!");
			}
			else
			{
				e.getPlayer().sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
			}
			// The timestamp is stored only after a point was set, so ignored clicks do not push
			// the cooldown further out.
			cooldown.put(p.getName(), time);
		}
	}
}
