/*
 * Enforces zone rules on Bukkit events, using the RegionManager from the Main singleton. Block
 * placing and breaking are allowed only for the manager's owner or builder where regions exist at
 * the block. Moving into a new block applies one potion effect chosen by zone flags.
 * Player-versus-player damage is cancelled where the zone's PvP flag is off, with messages in the
 * configured language. When this plug-in is enabled during a two-minute morning window, rent moves
 * from each zone's tenant to its owner through Vault, using zones.yml.
 */
package de.oblevo.risingstate.main;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class RegionListener implements Listener {

	/**
	 * Only the economy is taken from main here; every other lookup goes through Main.getInstance()
	 * at event time.
	 */
	public RegionListener(Main main) {
		eco = main.economy;

	}
	
	/**
	 * Static, so zones.yml is read once when the class is first initialized, and nothing in this
	 * class reloads it.
	 */
	private static File file = new File(Main.getInstance().getDataFolder(), "zones.yml");
	private static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	private Economy eco;
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {

		 Player p = e.getPlayer();
		 String playerName = p.getName();
		 // A null list cancels placement for every player, owners included.
		 List<Region> regions = Main.getInstance().getRegionManager().getCurrentRegions(e.getBlockPlaced().getLocation());
		 String owner = Main.getInstance().getRegionManager().getOwner();
		 String builder = Main.getInstance().getRegionManager().getBuilder();
		 
 		if(regions != null) {
 			// Owner and builder come from the manager, not from the regions list; a matching name
 			// leaves the event uncancelled, since canBuild only reads state.
 			if(playerName.equals(owner)) {
 				e.canBuild();
 			} else if(playerName.equals(builder)) {
 				e.canBuild();
 			} else { 
 				e.setCancelled(true);
 			}
 		} else
		 e.setCancelled(true);

	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {

		Player p = e.getPlayer();
		String playerName = p.getName();
		List<Region> regions = Main.getInstance().getRegionManager().getCurrentRegions(e.getBlock().getLocation());
		 String owner = Main.getInstance().getRegionManager().getOwner();
		 String builder = Main.getInstance().getRegionManager().getBuilder();
		 
 		if(regions != null) {
 			if(playerName.equals(owner)) {
 				// For owner or builder the block is broken with its drops, and the event is not
 				// cancelled.
 				e.getBlock().breakNaturally();
 			} else if(playerName.equals(builder)) {
 				e.getBlock().breakNaturally();
 			} else { 
 				e.setCancelled(true);
 			}
 		} else
		 e.setCancelled(true);
		
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		// Movement inside one block returns early: from (10.2, 64, 5.9) to (10.8, 64, 5.1) keeps
		// block (10, 64, 5), so no effect is reapplied.
		if(e.getFrom().getBlockX() == e.getTo().getBlockX()) {
			if(e.getFrom().getBlockY() == e.getTo().getBlockY()) {
				if(e.getFrom().getBlockZ() == e.getTo().getBlockZ()) {
					return;
					}	
				}
			}
		Player p = e.getPlayer();
		String zone = Main.getInstance().getRegionManager().getCurrentZoneString(p.getLocation());
		List<Region> regions = Main.getInstance().getRegionManager().getCurrentRegions(p.getLocation());
		
		if(regions != null) {
			
			
				boolean healovertime = Main.getInstance().getRegionManager().getZoneFlagHealOvertimeBoolean(zone);
				boolean healdirect = Main.getInstance().getRegionManager().getZoneFlagHealDirectlyBoolean(zone);
				
				boolean damageovertime = Main.getInstance().getRegionManager().getZoneFlagDamageOvertimeBoolean(zone);
				boolean damagedirect = Main.getInstance().getRegionManager().getZoneFlagDamageDirectlyBoolean(zone);
				// Only the first true flag takes effect, checked in order: heal over time, heal
				// directly, damage over time, damage directly.
				if(healovertime) {
					int healovertimehalfheartspersecond = Main.getInstance().getRegionManager().getZoneFlagHealOvertimeHalfHeartsPerSecond(zone);
					int healovertimetimelength = Main.getInstance().getRegionManager().getZoneFlagHealOvertimeTimeLength(zone);
					
					// The flag values become the effect's duration in ticks and its amplifier
					// unchanged; true replaces any effect of the same type.
					p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, healovertimetimelength, healovertimehalfheartspersecond), true);
				} else if(healdirect){
					int healdirecthalfhearts = Main.getInstance().getRegionManager().getZoneFlagHealDirectlyHalfHearts(zone);
					// A duration of 1 is enough because HEAL acts instantly; HARM below works the
					// same way.
					p.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 1, healdirecthalfhearts), true);
				} else if(damageovertime) {
					int damageovertimehalfheartspersecond = Main.getInstance().getRegionManager().getZoneFlagDamageOvertimeHalfHeartsPerSecond(zone);
					int damageovertimetimelength = Main.getInstance().getRegionManager().getZoneFlagDamageOvertimeTimeLength(zone);
					
					p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, damageovertimetimelength, damageovertimehalfheartspersecond), true);
				} else if (damagedirect){
					int damagedirectlyhalfhearts = Main.getInstance().getRegionManager().getZoneFlagDamageDirectlyHalfHearts(zone);
					p.addPotionEffect(new PotionEffect(PotionEffectType.HARM, 1, damagedirectlyhalfhearts), true);
				} else {
					return;
				}
		}
		
		
	}
	
	@EventHandler
	public void PlayerPvP(EntityDamageByEntityEvent e) {
		Entity angreifer = e.getDamager();
		Entity verteidiger = e.getEntity();
		
		// Both sides must be players; damage from a projectile or mob has a non-player damager and
		// passes untouched.
		if(!(angreifer instanceof Player && verteidiger instanceof Player)) {
			return;
		}
		Player pa = (Player) angreifer;
		Player p = (Player) verteidiger;
		// The zone comes from the defender's location, not the attacker's.
		String zone = Main.getInstance().getRegionManager().getCurrentZoneString(p.getLocation());
		
		boolean pvp = Main.getInstance().getRegionManager().getZoneFlagPvPBoolean(zone);	

		if(pvp == false) {
			e.setCancelled(true);
			// German needs german true and english false, English the reverse; both true or both
			// false sends a warning instead.
			if(Main.getInstance().getLanguageGermanBoolean() == true && Main.getInstance().getLanguageEnglishBoolean() == false) {
				pa.sendMessage("§cIn der Zone §7" + zone + " §cist PvP ausgeschaltet!");
			} else if(Main.getInstance().getLanguageGermanBoolean() == false && Main.getInstance().getLanguageEnglishBoolean() == true) {
				pa.sendMessage("§cIn the zone §7" + zone + " §cis PvP switched off!");
			} else {
				pa.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
			}
			if(Main.getInstance().getLanguageGermanBoolean() == true && Main.getInstance().getLanguageEnglishBoolean() == false) {
				p.sendMessage("§7Da hast du Glück gehabt, denn §c" + pa.getName() + " §7darf dich hier §cnicht angreifen§7!");
			} else if(Main.getInstance().getLanguageGermanBoolean() == false && Main.getInstance().getLanguageEnglishBoolean() == true) {
				p.sendMessage("§7You were lucky, because §c" + pa.getName() + " §7can §cnot attack §7here§7!");
			} else {
				p.sendMessage("§8[§7Zone§8] §cPlease set only one language in the config file to true.!");
			}
			
		}	
	}
	
	@EventHandler
	public void rentPayment(PluginEnableEvent e) {
		// The event fires for every plug-in that is enabled, and rent is due once, for this one.
		if (e.getPlugin() != Main.getInstance()) {
			return;
		}
		Calendar rightNow = Calendar.getInstance(); // current date and time
		int hour = rightNow.get(Calendar.HOUR_OF_DAY);
		int minute = rightNow.get(Calendar.MINUTE);
		
		// Matches 05:30:00 through 05:31:59 local time; an enable at any other time moves no rent.
		if(hour == 5 && minute == 30 || hour == 5 && minute == 31){
			// the listener is created before Vault's economy is set up in Main
			if (eco == null) {
				eco = Main.getInstance().economy;
			}
			// Each top-level key of zones.yml is taken as a zone name with rentvalue, tenants and
			// owner entries beneath it.
			for (String zone : cfg.getKeys(false)) {
				double rentvalue = cfg.getDouble(zone + ".rentvalue");
				String tenant = cfg.getString(zone + ".tenants");
				String owner = cfg.getString(zone + ".owner");
				
				// The owner is credited only after the tenant's withdrawal succeeds, so a tenant
				// without enough money pays nothing and the owner gets nothing.
				if (eco.withdrawPlayer(tenant, rentvalue).transactionSuccess()) {
					eco.depositPlayer(owner, rentvalue);
				}
		
			}
		} else 
			return;
		
	}
	
	
	
	
}
