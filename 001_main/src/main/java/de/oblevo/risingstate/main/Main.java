/*
 * Runs the Bukkit plugin. onLoad stores the instance in a static field that other classes reach
 * through getInstance. onEnable copies bundled defaults into the data folder when config.yml or
 * language.yml is missing, then loads both into cfg and lge. It then registers command executors
 * and event listeners, looks up the Vault services, and merges default keys into both files before
 * saving them. onDisable saves both files again, and the loaded flag stops every save after a
 * failed load.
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

public class Main extends JavaPlugin
{
	/**
	 * Set in onLoad, so getInstance returns null before then.
	 */
	private static Main main;
	
	/**
	 * Each of these stays null when Vault or the matching service provider is absent; onEnable
	 * ignores the boolean results of the setup methods.
	 */
	Permission permission = null;
	Chat chat = null;
	Economy economy = null;

	private RegionManager regionManager;
	private Region region;
	
	File language, config;
	FileConfiguration lge, cfg;
	// false while config.yml or language.yml can't be read, so that neither is overwritten
	boolean loaded;
	
	public void onLoad()
	{
		main = this;
	}
	
	public void onDisable()
	{
		saveYamls();
	}
	
	public void onEnable()
	{
		// Both files must be set before firstRun and loadYamls, which read these fields.
		language = new File(getDataFolder(), "language.yml");
		config = new File(getDataFolder(), "config.yml");
		try
		{
			firstRun();
		} catch (Exception e1)
		{
			e1.printStackTrace();
		}
		// Both configurations must exist before loadYamls calls load on them.
		cfg = new YamlConfiguration();
		lge = new YamlConfiguration();
		loadYamls();
		
		regionManager = new RegionManager();
		
		// Two separate RegionSet objects are made: one handles /zone, the other receives events.
		super.getCommand("zone").setExecutor(new RegionSet(this));
		// One class serves both command names by checking cmd.getName().
		super.getCommand("timeis").setExecutor(new VariousCommands());
		super.getCommand("autor").setExecutor(new VariousCommands());
		super.getServer().getPluginManager().registerEvents(new RegionListener(this), this);
		super.getServer().getPluginManager().registerEvents(new RegionSet(this), this);
		
		setupPermissions();
		setupChat();
		setupEconomy();
		
		// Each step reloads from disk, adds its defaults and saves, so missing keys are written
		// out and existing values are kept.
		setupDateiC();
		setupDateiL();
		
		this.getServer().getConsoleSender().sendMessage(ChatColor.GOLD+"Rising State"+ChatColor.WHITE+" is "+ChatColor.DARK_GREEN+"running"+ChatColor.WHITE+"!");
	}
	
	//Vault Economy/Chat/Permission Shit!
	/**
	 * Vault Permission Setup
	 */
	private boolean setupPermissions()
	{
        if (getServer().getPluginManager().getPlugin("Vault") == null)
        {
            return false;
        }
        RegisteredServiceProvider<Permission> permissionProvider = getServer().getServicesManager().getRegistration(Permission.class);
        if (permissionProvider == null)
        {
            return false;
        }
        permission = permissionProvider.getProvider();
        if (permission != null)
		{
			return true;
		}
		return false;
    }
    /**
     * VaultChat Setup
     */
    private boolean setupChat()
    {
    	// Unlike the other two setups, this does not check that the Vault plugin is loaded;
    	// getRegistration returns null when no Chat service is registered.
    	RegisteredServiceProvider<Chat> chatProvider = getServer().getServicesManager().getRegistration(Chat.class);
        if (chatProvider != null)
        {
            chat = chatProvider.getProvider();
        }
        if (chat != null)
		{
			return true;
		}
		return false;
    }
	/**
	 * Vault Economy Setup
	 */
    private boolean setupEconomy()
    {
        if (getServer().getPluginManager().getPlugin("Vault") == null)
        {
            return false;
        }
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider == null)
        {
            return false;
        }
        economy = economyProvider.getProvider();
        if (economy != null)
		{
			return true;
		}
		return false;
    }
    
    //Datei Shit
    
	private void firstRun() throws Exception
	{
        // Copying only when the file is missing keeps a server owner's edits; mkdirs creates the
        // data folder on first start.
        if(!config.exists())
        {
            config.getParentFile().mkdirs();
            copy(getResource("config.yml"), config);
        }
        if(!language.exists())
        {
            language.getParentFile().mkdirs();
            copy(getResource("groups.yml"), language);
        }
    }
	public void saveYamls()
	{
        // If saving config throws, language is not saved either. Nothing is saved while the
        // last loadYamls failed.
        if(!loaded)
        {
            return;
        }
        try
        {
            cfg.save(config);
            lge.save(language);
        }catch (IOException e){e.printStackTrace();}
    }
	private void copy(InputStream in, File file)
	{
        // Try-with-resources closes both streams even on error; exceptions are printed, not
        // rethrown, so firstRun's catch never sees a copy failure.
        try(InputStream input = in; OutputStream out = new FileOutputStream(file))
        {
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at the end of the stream; only len bytes are written, so a 2500-byte
            // file goes out as 1024, 1024 and 452.
            while((len=input.read(buf))>0)
            {
                out.write(buf,0,len);
            }
        } catch (Exception e){e.printStackTrace();}
    }
    
    private void setupDateiC()
    {
        loadYamls();
        // With copyDefaults(true), keys absent from the file are written on save. The defaults
        // select German.
        cfg.addDefault("risingstate.language.german", true);
        cfg.addDefault("risingstate.language.english", false);
        cfg.options().copyDefaults(true);
        saveYamls();
        getInstance().getServer().getConsoleSender().sendMessage(ChatColor.GOLD+"Rising State "+ChatColor.AQUA+"Config File"+ChatColor.WHITE+" is "+ChatColor.DARK_GREEN+"loaded"+ChatColor.WHITE+"!");
    }
    
    /**
     * getBoolean returns false when the key is absent.
     */
    public boolean getLanguageGermanBoolean()
    {return cfg.getBoolean("risingstate.language.german");}
    public boolean getLanguageEnglishBoolean()
    {return cfg.getBoolean("risingstate.language.english");}
    
    private void setupDateiL()
    {
        loadYamls();
        lge.addDefault("Hai.ho.hai.ho.wir.sind.glücklich.und.froh!", "Hello, this file is in work ;)");
        lge.options().copyDefaults(true);
        saveYamls();
		this.getServer().getConsoleSender().sendMessage(ChatColor.GOLD+"Rising State "+ChatColor.AQUA+"Language File"+ChatColor.WHITE+" is "+ChatColor.DARK_GREEN+"loaded"+ChatColor.WHITE+"!");
    }
    
    public void loadYamls()
    {
        try
        {
            // If loading config throws, language is not loaded either, and saveYamls writes
            // neither.
            cfg.load(config);
            lge.load(language);
            // Set only after both loads succeed.
            loaded = true;
        }catch (Exception e){loaded = false; e.printStackTrace();}
    }
	
	//Getter der Main
	public static Main getInstance()
	{
		return main;
	}
	
	public RegionManager getRegionManager()
	{
		return regionManager;
	}
	public Region getRegion()
	{
		return region;
	}
}
