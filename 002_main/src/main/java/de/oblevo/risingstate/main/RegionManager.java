/*
 * Keeps zone definitions in zones.yml in the plugin's data folder. Each top-level key is a zone
 * name holding two corner strings under ".1" and ".2", plus optional owner, builder slots, sale
 * and rent fields, and flag settings. Every write goes to one shared static YamlConfiguration and
 * is followed at once by save(), which rewrites the whole file. getCurrentRegions rebuilds a
 * Region for each key around a location and records the last match in the static currentZone,
 * which getOwner and getBuilder read. Those two therefore depend on an earlier getCurrentRegions
 * call that found a match.
 */
package de.oblevo.risingstate.main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class RegionManager {

	/**
	 * Both static fields are set once, when the class first loads, so Main.getInstance() must
	 * already return the plugin by then. All instances share this one file and config.
	 */
	private static File file = new File(Main.getInstance().getDataFolder(), "zones.yml");
	/**
	 * All reads come from this in-memory copy. Changes made to zones.yml on disk while the server
	 * runs are not read back, and the next save() overwrites them.
	 */
	private static YamlConfiguration zns = YamlConfiguration.loadConfiguration(file);
	
	/**
	 * Only getCurrentRegions assigns this. When zones overlap, the last matching key in iteration
	 * order wins. Before any match it is null, so getOwner reads the path "null.owner".
	 */
	private static String currentZone;
	
	
		/**
		 * Only the ".1" and ".2" subkeys are written. Re-adding an existing name replaces its
		 * corners but keeps its owner, builders, prices and flags.
		 */
		public void addRegion(Region r) {
			String loc1 = LocationUtils.getString(r.getLoc1());
			String loc2 = LocationUtils.getString(r.getLoc2());
	 
			zns.set(r.getName() + ".1", loc1);
			zns.set(r.getName() + ".2", loc2);
			save();
		}

		/**
		 * Setting the top-level key to null drops the zone together with every subkey beneath it.
		 */
		public boolean removeRegion(String name) {
			if (zns.contains(name)) {
				zns.set(name, null);
				save();
				return true;
			}
			return false;
		}
		
		public boolean hasZone(String name) {
			if (zns.contains(name)) {
				return true;
			}
			return false;
		}
		
		public Location getZoneLoc1(String name) {
			return LocationUtils.getLocation(zns.getString(name + ".1"));
		}
		
		/**
		 * The return value is always null. The player is needed only for the name. Nothing is
		 * written for an unknown zone, since a zone without corners breaks getCurrentRegions.
		 */
		public Player setOwner(Player p, String name) {
			String playerName = p.getName();
			if (!zns.contains(name)) {
				return null;
			}
			zns.set(name + ".owner", playerName);
			save();
			return null;
		}
		
		/**
		 * The key comes from the static currentZone field, the zone getCurrentRegions found last,
		 * not from a parameter.
		 */
		public String getOwner() {
			return zns.getString(currentZone + ".owner");
		}
		
		public Player removeOwner(Player p, String name) {
			zns.contains(name);
			// Unlike setOwner, this has no existence guard: the file is saved even for an unknown
			// name, and the result is always null.
			zns.set(name + ".owner", null);
			save();
			return null;
			
		}
		
		/**
		 * Builders occupy ten numbered slots, "builder.0" to "builder.9", and a new name takes the
		 * lowest empty one. When all ten are taken, or the zone is unknown, nothing is written. The
		 * name is not compared with names already present.
		 */
		public Player setBuilder(Player p, String name) {
			String playerName = p.getName();
			if (!zns.contains(name)) {
				return p;
			}
			int a = 0;
			int b = 10;
			for (; a < b; a++) {
				if (zns.get(name + ".builder." + a) == null) {
					zns.set(name + ".builder." + a, playerName);
					save();
					break;
				} else {
					continue;
				} 
			}
			return p;
		}
		
		/**
		 * This returns only the lowest filled slot of currentZone. For example, if slot 0 is empty
		 * and slot 3 holds a name, that name is returned and slots 4 to 9 are never read.
		 */
		public String getBuilder() {
			int a = 0;
			int b = 10;
			for (; a < b; a++) {
				String builder = zns.getString(currentZone + ".builder." + a);
				if (builder != null) {
					return builder;
				} else {
					continue;
				} 
			}
			return null;
		}
		
		/**
		 * The match is an exact, case-sensitive equals, and only the lowest matching slot is
		 * cleared. The freed slot becomes the first one setBuilder fills next, because setBuilder
		 * takes the lowest empty slot.
		 */
		public Player removeBuilder(Player p, String name) {
			String playerName = p.getName();
			
			int a = 0;
			int b = 10;
			for (; a < b; a++) {
				String builder = zns.getString(name + ".builder." + a);
				if (playerName.equals(builder)) {
								
					zns.set(name + ".builder." + a, null);
					save();
					break;
				} else {
						continue;
				}
			}
			return p;
		}
		
		public String getListZoneName(String name) {
			if (zns.contains(name)) {
				return zns.getString(name + ".owner");
			}
			return null;
		}
		
		public String getListZoneOwner(String name) {
			if (zns.contains(name)) {
				return zns.getString(name + ".owner");
			}
			return null;
		}
		
		public String getListZoneBuilder(String name) {
			if (zns.contains(name)) {
			// Each filled slot adds the gray colour code, the name, and a trailing ", ".
			String builder = "";
				if (zns.getString(name + ".builder.0") != null)
					builder += "§7" + zns.getString(name + ".builder.0") + "§7" + ", ";
				if (zns.getString(name + ".builder.1") != null)
					builder += "§7" + zns.getString(name + ".builder.1") + "§7" + ", ";
				if (zns.getString(name + ".builder.2") != null)
					builder += "§7" + zns.getString(name + ".builder.2") + "§7" + ", ";
				if (zns.getString(name + ".builder.3") != null)
					builder += "§7" + zns.getString(name + ".builder.3") + "§7" + ", ";
				if (zns.getString(name + ".builder.4") != null)
					builder += "§7" + zns.getString(name + ".builder.4") + "§7" + ", ";
				if (zns.getString(name + ".builder.5") != null)
					builder += "§7" + zns.getString(name + ".builder.5") + "§7" + ", ";
				if (zns.getString(name + ".builder.6") != null)
					builder += "§7" + zns.getString(name + ".builder.6") + "§7" + ", ";
				if (zns.getString(name + ".builder.7") != null)
					builder += "§7" + zns.getString(name + ".builder.7") + "§7" + ", ";
				if (zns.getString(name + ".builder.8") != null)
					builder += "§7" + zns.getString(name + ".builder.8") + "§7" + ", ";
				if (zns.getString(name + ".builder.9") != null)
					builder += "§7" + zns.getString(name + ".builder.9") + "§7" + ", ";
				
				// This all-empty check must run before the trim below: on an empty string,
				// substring(0, -2) would throw StringIndexOutOfBoundsException.
				if (zns.getString(name + ".builder.0") == null
						&& zns.getString(name + ".builder.1") == null
						&& zns.getString(name + ".builder.2") == null
						&& zns.getString(name + ".builder.3") == null
						&& zns.getString(name + ".builder.4") == null
						&& zns.getString(name + ".builder.5") == null
						&& zns.getString(name + ".builder.6") == null
						&& zns.getString(name + ".builder.7") == null
						&& zns.getString(name + ".builder.8") == null
						&& zns.getString(name + ".builder.9") == null) {
					return null;
				} 
				// This cuts off the final ", ". For example, slots 0 and 2 holding A and B build
				// "§7A§7, §7B§7, " and return "§7A§7, §7B§7".
				return builder.substring(0, builder.length() - 2);
			}
			return null;
		}
		
		public String getListZoneSellStatus(String name) {
			if (zns.contains(name)) {
					
				// getBoolean yields false when the key is missing, so a zone with no sellstatus
				// shows the red "Nein". Null is returned only for an unknown zone.
				boolean sellStatus = zns.getBoolean(name + ".sellstatus");
				if (sellStatus == true) {
					return "§aJa";
				} else if (sellStatus == false) {
					return "§cNein";
				}
			} 
			return null;
		}
		
		public double getListZoneSellValue(String name) {
			if (zns.contains(name)) {
				// The value is stored as an int by setSellValue and read back as a double, so 150
				// becomes 150.0. A missing key or an unknown zone both give 0.0.
				return zns.getDouble(name + ".sellvalue");
			}
			return 0.0;
		}
		
		public String getListZoneRentStatus(String name) {
			if (zns.contains(name)) {
					
				boolean rentStatus = zns.getBoolean(name + ".rentstatus");
				if (rentStatus == true) {
					return "§aJa";
				} else if (rentStatus == false) {
					return "§cNein";
				}
			} 
			return null;
		}
		
		public String getListZonePurchaser(String name) {
			// There is no zone check here, so an unknown zone and a zone without a purchaser both
			// return null.
			if (zns.get(name + ".purchaser") != null) {
				return zns.getString(name + ".purchaser");
			} 
			return null;
		}
		
		public String getListZoneTenants(String name) {
			if (zns.get(name + ".tenants") != null) {
				return zns.getString(name + ".tenants");
			} 
			return null;
		}
		
		public double getListZoneRentValue(String name) {
			if (zns.contains(name)) {
				return zns.getDouble(name + ".rentvalue");
			}
			return 0.0;
		}
		
		
		public boolean getSellStatus(String name) {
			// False covers both an unset status and a stored false, so callers cannot tell the two
			// apart.
			if (zns.getString(name + ".sellstatus") != null)
				return zns.getBoolean(name + ".sellstatus");
			return false;
		}
		
		public void setSellStatus(String name, boolean sellStatus) {
			// An unknown zone is ignored, so no corner-less key is created. Both branches below
			// store the given value.
			if (!zns.contains(name)) {
				return;
			}
			if (sellStatus == true) {
				zns.set(name + ".sellstatus", sellStatus);
				save();
			} else if (sellStatus == false) {
				zns.set(name + ".sellstatus", sellStatus);
				save();
			} 
		}
	
		
		public boolean getRentStatus(String name) {
			if (zns.getString(name + ".rentstatus") != null)
				return zns.getBoolean(name + ".rentstatus");
			return false;
		}
		
		public void setRentStatus(String name, boolean rentStatus) {
			if (!zns.contains(name)) {
				return;
			}
			if (rentStatus == true) {
				zns.set(name + ".rentstatus", rentStatus);
				save();
			} else if (rentStatus == false) {
				zns.set(name + ".rentstatus", rentStatus);
				save();
			} 
		}
		
		public void setSellValue(String name, int value) {
			// Zero is accepted. A negative value leaves the stored price untouched and skips the
			// save. There is no zone check.
			if (value >= 0) {
				zns.set(name + ".sellvalue", value);
				save();
			}
		}
		
		public double getSellValue(String name) {
			return zns.getDouble(name + ".sellvalue");
		}
		
		public double getRentValue(String name) {
			return zns.getDouble(name + ".rentvalue");
		}
		
		public void setRentValue(String name, int value) {
			if (value >= 0) {
				zns.set(name + ".rentvalue", value);
				save();
			}
		}

		
		public void setLastRentTime(String name) {			
			// This is stored as milliseconds since the epoch and overwrites the previous time.
			long jetzt = System.currentTimeMillis();
			
			zns.set(name + ".lastrenttime", jetzt);
			save();
		}
		public String getLastRentTime(String name) {
			
			return zns.getString(name + ".lastrenttime");
		}
		
		/**
		 * The player is dereferenced only when set is true, so it may be null when clearing.
		 */
		public void setPurchaser(String name, Player player, boolean set) {		
			if (set == true) {			
				zns.set(name + ".purchaser", player.getName());
				save();
			} else if (set == false) {
				zns.set(name + ".purchaser", null);
				save();
			}
		}
		public String getPurchaser(String name, Player player) {
			if (zns.get(name + ".purchaser") != null) {				
				return zns.getString(name + ".purchaser");
			} 
			return null;
		}
		
		/**
		 * Only one name is held: setting a tenant replaces any previous one, and passing false
		 * removes the key.
		 */
		public void setTenants(String name, Player player, boolean set) {		
			if (set == true) {			
				zns.set(name + ".tenants", player.getName());
				save();
			} else if (set == false) {
				zns.set(name + ".tenants", null);
				save();
			}
		}
		public String getTenants(String name, Player player) {
			if (zns.get(name + ".tenants") != null) {				
				return zns.getString(name + ".tenants");
			} 
			return null;
		}
		
	/**
	 * Every top-level key is treated as a zone, so each needs both corner strings. Every match is
	 * added and also overwrites currentZone. For example, with the location inside zones a and b
	 * in that key order, the result is [a, b] and currentZone is "b". When nothing matches, the
	 * result is null rather than an empty list, so callers must check for null.
	 */
	public List<Region> getCurrentRegions(Location loc) {
	    List<Region> currentRegions = new ArrayList<>();

	        for (String key : zns.getKeys(false)) {
	            
	            Region r = new Region(key, LocationUtils.getLocation(zns.getString(key + ".1")), 
	                    LocationUtils.getLocation(zns.getString(key + ".2")));
	            	                          
	            if (r.inRegion(loc)) {
	                currentZone = key;
	                currentRegions.add(r);
	            }
	        }
	        if (currentRegions.size() > 0) {
	            return currentRegions;
	        }
	    return null;
	}
	
	
	/**
	 * Matching keys are joined with no separator, so zones a and b give "ab", and no match gives
	 * "". Unlike getCurrentRegions, this leaves currentZone unchanged.
	 */
	public String getCurrentZoneString(Location loc) {
	    StringBuilder builder = new StringBuilder();

	        for (String key : zns.getKeys(false)) {
	            
	            Region r = new Region(key, LocationUtils.getLocation(zns.getString(key + ".1")), 
	                    LocationUtils.getLocation(zns.getString(key + ".2")));
	            	                          
	            if (r.inRegion(loc)) {
	                builder.append(key);
	            }
	        }
	        return builder.toString();
	}
	

	
	/**
	 * The three overtime keys are written together. The result is always false, whether or not the
	 * zone existed and was saved.
	 */
	public boolean setZoneFlagHealOvertime(String name, int halfHeartsPerSecond, int timeLength, boolean enabled) {
		
		if (zns.contains(name)) {
			zns.set(name + ".flag.heal.overtime.boolean", enabled);
			zns.set(name + ".flag.heal.overtime.halfheartsperseconds", halfHeartsPerSecond);
			zns.set(name + ".flag.heal.overtime.timelength", timeLength);
			save();		
		}
		return false;
	}
	
	/**
	 * The flag getters fall back to false or 0 both for an unknown zone and for a flag never set.
	 */
	public boolean getZoneFlagHealOvertimeBoolean(String name) {
		if (zns.contains(name)) {
			return zns.getBoolean(name + ".flag.heal.overtime.boolean");
		}
		return false;
	}
	
	public int getZoneFlagHealOvertimeHalfHeartsPerSecond(String name) {
		if (zns.contains(name)) {
			return zns.getInt(name + ".flag.heal.overtime.halfheartsperseconds");
		}
		return 0;
	}
	
	public int getZoneFlagHealOvertimeTimeLength(String name) {
		if (zns.contains(name)) {
			return zns.getInt(name + ".flag.heal.overtime.timelength");
		}
		return 0;
	}
	
	
	public boolean setZoneFlagHealDirectly(String name, int halfHearts, boolean enabled) {
		if (zns.contains(name)) {
			zns.set(name + ".flag.heal.directly.boolean", enabled);
			zns.set(name + ".flag.heal.directly.halfhearts", halfHearts);
			save();		
		}
		return false;
	}
	
	public boolean getZoneFlagHealDirectlyBoolean(String name) {
		if (zns.contains(name)) {
			return zns.getBoolean(name + ".flag.heal.directly.boolean");
		}
		return false;
	}
	
	public int getZoneFlagHealDirectlyHalfHearts(String name) {
		if (zns.contains(name)) {
			return zns.getInt(name + ".flag.heal.directly.halfhearts");
		}
		return 0;
	}
	
	
	/**
	 * The result is always 0 and says nothing about whether the write happened.
	 */
	public int setZoneFlagDamageOvertime(String name, int halfHeartsPerSecond, int timeLength, boolean enabled) {
		
		if (zns.contains(name)) {
			zns.set(name + ".flag.damage.overtime.boolean", enabled);
			zns.set(name + ".flag.damage.overtime.halfheartsperseconds", halfHeartsPerSecond);
			zns.set(name + ".flag.damage.overtime.timelength", timeLength);
			save();		
		}
		return 0;
	}
	
	public boolean getZoneFlagDamageOvertimeBoolean(String name) {
		if (zns.contains(name)) {
			return zns.getBoolean(name + ".flag.damage.overtime.boolean");
		}
		return false;
	}
	
	public int getZoneFlagDamageOvertimeHalfHeartsPerSecond(String name) {
		if (zns.contains(name)) {
			return zns.getInt(name + ".flag.damage.overtime.halfheartsperseconds");
		}
		return 0;
	}
	
	public int getZoneFlagDamageOvertimeTimeLength(String name) {
		if (zns.contains(name)) {
			return zns.getInt(name + ".flag.damage.overtime.timelength");
		}
		return 0;
	}
	
	
	public boolean setZoneFlagDamageDirectly(String name, int halfHearts, boolean enabled) {
		if (zns.contains(name)) {
			zns.set(name + ".flag.damage.directly.boolean", enabled);
			zns.set(name + ".flag.damage.directly.halfhearts", halfHearts);
			save();		
		}
		return false;
	}
	
	public boolean getZoneFlagDamageDirectlyBoolean(String name) {
		if (zns.contains(name)) {
			return zns.getBoolean(name + ".flag.damage.directly.boolean");
		}
		return false;
	}
	
	public int getZoneFlagDamageDirectlyHalfHearts(String name) {
		if (zns.contains(name)) {
			return zns.getInt(name + ".flag.damage.directly.halfhearts");
		}
		return 0;
	}
	
	
	
	public boolean setZoneFlagPvP(String name, boolean enabled) {
		
		if (zns.contains(name)) {
			zns.set(name + ".flag.pvp.boolean", enabled);
			save();		
		}
		return false;
	}
	
	public boolean getZoneFlagPvPBoolean(String name) {
		if (zns.contains(name)) {
			return zns.getBoolean(name + ".flag.pvp.boolean");
		}
		return false;
	}
	
	
	/**
	 * The whole in-memory config is written. An IOException is only printed, so callers see no
	 * failure while the in-memory change stays in place.
	 */
	private void save() {
		try {
			zns.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}	



}
