package me.Ian0526.GPM;

import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.api.plugin.Plugin;

public class CoreStartup extends Plugin implements Listener{

	private static CoreStartup plugin;
	public static ServerInfo hub;

	public void onEnable()
	{
		// getPlugin() returns null until onEnable has run, since plugin is set only after PM has
		// registered itself.
		new PM(this);	
		plugin = this;
	}
	public void onDisable() {}
	
	public static CoreStartup getPlugin()
	{
		return plugin;
	}
	
}
