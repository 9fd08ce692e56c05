/*
 * Runs the Rising State Bukkit plugin: it publishes itself as a static singleton, prepares
 * config.yml and language.yml, and wires up the region manager, commands, listeners and Vault
 * services. onLoad sets the singleton first, because RegionListener reads it through getInstance
 * while it is being built. onEnable copies bundled defaults for missing files, loads both YAML
 * files, registers handlers, then looks up Vault and writes missing defaults back. Both files
 * share the loaded flag, which loadYamls sets and saveYamls checks before writing.
 */
package de.oblevo.risingstate.main;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Set in onLoad; stays null until then, so getInstance callers must run after the plugin has
	 * loaded.
	 */
	private static Main main;
	/**
	 * Each of these three stays null when Vault or a matching service provider is absent.
	 */
	Permission permission = null;
	Chat chat = null;
	Economy economy = null;

	
	private RegionManager regionManager;
	private Region region;
	
	File language;
	FileConfiguration lge;
	File config;
	FileConfiguration cfg;
	// false while config.yml or language.yml can't be read, so that neither is overwritten
	boolean loaded;
	
	public void onLoad() {
	    main = this;
	}
	
	@Override
	public void onDisable() {
		saveYamls();
	}
	@Override
	public void onEnable() {		
		language = new File(this.getDataFolder(), "language.yml");
		config = new File(this.getDataFolder(), "config.yml");
	
		
        try
        {
        	// An exception here is only printed; enabling continues, and a later loadYamls failure
        	// then clears loaded.
        	this.firstRun();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
     
  

		// Fresh configurations must exist before loadYamls, which calls load on them.
		cfg = new YamlConfiguration();
		lge = new YamlConfiguration();

				
		loadYamls();
		
		// Created before the listeners are registered, because their handlers call
		// getRegionManager on every event.
		regionManager = new RegionManager();
        super.getCommand("zone").setExecutor(new RegionSet(this));
        super.getCommand("variouscommand").setExecutor(new VariousCommands());
             
        // The economy field is still null at this point because setupEconomy runs later.
        // rentPayment and the /zone command fetch it again.
        super.getServer().getPluginManager().registerEvents(new RegionListener(this), this);
        super.getServer().getPluginManager().registerEvents(new RegionSet(this), this);
                       
        // Return values are ignored; a missing provider just leaves the matching field null.
        setupPermissions();
        setupChat();
        setupEconomy();
        // Each of these reloads both files, adds defaults and saves at once, so one step's
        // defaults are on disk before the next reload.
        setupDateiC();
		setupDateiL();
		
		getServer().getConsoleSender().sendMessage(ChatColor.GOLD + "Rising State" + ChatColor.WHITE + " is " + ChatColor.DARK_GREEN + "running" + ChatColor.WHITE + "!");
	}
	
	private boolean setupPermissions()
	  {
	    // Without the Vault plug-in the services manager is never asked, and the field stays null.
	    if (getServer().getPluginManager().getPlugin("Vault") == null) {
	      return false;
	    }
	    RegisteredServiceProvider<Permission> permissionProvider = getServer().getServicesManager().getRegistration(Permission.class);
	    if (permissionProvider == null) {
	      return false;
	    }
	    permission = permissionProvider.getProvider();
	    if (permission != null)	
	      return true;	    
	    return false;	    
	    
	  }

	private boolean setupChat()
	  {
	    // Unlike the other two lookups, this one does not first check that the Vault plug-in is
	    // present.
	    RegisteredServiceProvider<Chat> chatProvider = getServer().getServicesManager().getRegistration(Chat.class);
	    if (chatProvider != null) {
	      chat = chatProvider.getProvider();
	    }
	    if (chat != null) {
	      return true;
	    }
	    
	    return false;
  	}

	private boolean setupEconomy()
	  {        
	        if (getServer().getPluginManager().getPlugin("Vault") == null) {
	            return false;
	        }
	        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
	        if (economyProvider == null) {
	            return false;
	        }
	        economy = economyProvider.getProvider();
	        if (economy != null) {
	            return true;
	        }
	        return false;
	    }
	
	//Speicher getFileTeil
	private void firstRun() throws Exception {
		  // Copies only when the file is missing, so an existing file and its edits are kept.
		  if (!config.exists()) {
			  config.getParentFile().mkdirs();
		    copy(this.getResource("config.yml"), config);
		  }
		  if (!language.exists()) {
			  language.getParentFile().mkdirs();
		    // The language file's starting content is the jar resource groups.yml.
		    copy(this.getResource("groups.yml"), language);
		  }
		  
		}
	
	/**
	 * The config is saved first. If that save throws, the language file is not saved. Nothing is
	 * saved while the last loadYamls failed.
	 */
	public void saveYamls() {
		if (!loaded) {
			return;
		}
		try {
			cfg.save(config);
			lge.save(language);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	private void copy(final InputStream in, final File file) {
		// Both streams are closed by try-with-resources; errors are printed, not rethrown, so
		// firstRun goes on to the next file.
		try (final InputStream input = in; final OutputStream out = new FileOutputStream(file)) {
			final byte[] buf = new byte[1024];
			int len;
			// read returns -1 at end of stream, which ends the loop.
			while ((len = input.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
	
	//Speicher getFileTeil Config
	private void setupDateiC() {
		loadYamls();
		
		// With copyDefaults(true) the next save writes only keys missing from the file; values
		// already there are kept.
		cfg.addDefault("risingstate.language.german", true);
		cfg.addDefault("risingstate.language.english", false);

		cfg.options().copyDefaults(true);
		saveYamls();
		getServer().getConsoleSender().sendMessage(ChatColor.GOLD + "Rising State " + ChatColor.WHITE + "Config File" + ChatColor.WHITE + " is " + ChatColor.DARK_GREEN + "loaded" + ChatColor.WHITE + "!");
	}
	
	/**
	 * RegionListener uses this and the English flag as a pair: a language is chosen only when
	 * exactly one of them is true.
	 */
	public boolean getLanguageGermanBoolean() {
		return cfg.getBoolean("risingstate.language.german");
	}
	
	public boolean getLanguageEnglishBoolean() {
		return cfg.getBoolean("risingstate.language.english");
	}
	
	//Speicher getFileTeil Language
	private void setupDateiL() {
		loadYamls();
		
		lge.addDefault("Hai.ho.hai.ho.wir.sind.glücklich.und.froh!", "Hello, this file is in work ;)");

		lge.options().copyDefaults(true);
		saveYamls();
		getServer().getConsoleSender().sendMessage(ChatColor.GOLD + "Rising State " + ChatColor.AQUA + "Language File" + ChatColor.WHITE + " is " + ChatColor.DARK_GREEN+ "loaded" + ChatColor.WHITE + "!");
		
		
	}
		
	/**
	 * The config is loaded first. If that load throws, the language file is not loaded, and
	 * saveYamls writes neither.
	 */
	public void loadYamls() {
		try {
			// If the config load throws, the language load is skipped and loaded becomes false.
			cfg.load(config);
			lge.load(language);
			loaded = true;
		} catch (Exception e) {
			loaded = false;
			e.printStackTrace();
		}
	}
	public static Main getInstance() {
        return main;
    }
	
	public RegionManager getRegionManager() {
        return regionManager;
    }
	
	public Region getRegion() {
        return region;
    }

}
