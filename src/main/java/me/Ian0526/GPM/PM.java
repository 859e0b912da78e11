/*
 * Registers a proxy command, named gpm and guarded by the global.pm permission, that privately
 * messages a named player anywhere on the proxy. Constructing it registers it, so one instance is
 * enough to activate it. execute finds the recipient, joins the remaining arguments into the text,
 * and sends each side a formatted line whose hover shows the recipient's server.
 */
package me.Ian0526.GPM;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.api.plugin.Listener;

public class PM extends Command implements Listener
{
	public CoreStartup plugin;
	public PM(CoreStartup plugin)
	{
		super("gpm", "global.pm");
		this.plugin = plugin;
		plugin.getProxy().getPluginManager().registerCommand(plugin, this);
		plugin.getProxy().getPluginManager().registerListener(plugin, this);
	}
	public void execute(CommandSender s, String[] args)
	{
		// Needs a recipient and at least one word, so "/gpm Alex hi" gives an args length of 2.
		if(args.length > 1)
		{
			ProxiedPlayer sendto = plugin.getProxy().getPlayer(args[0]);

			// A name that matches no online player is not in this collection, so the sender gets
			// the offline message.
			if(plugin.getProxy().getPlayers().contains(sendto))
			{
				StringBuilder str = new StringBuilder();
				// Starts at 1 to skip the recipient's name; trim below drops the trailing space.
				for(int i = 1; i < args.length; i++)
				{
					str.append(args[i] +" ");
				}
				
				// Hovering over the message shows the server the recipient is on
				BaseComponent[] hoverText = new ComponentBuilder("§7Logged on§8: §a" + sendto.getServer().getInfo().getName()).create();
				HoverEvent hoverEvent = new HoverEvent(HoverEvent.Action.SHOW_TEXT, hoverText);
				BaseComponent[] message = new ComponentBuilder("§7(§6§lGlobal§7) §bYou §7§l-> §b" + sendto.getDisplayName() + " §7§l> §a" + str.toString().trim()).event(hoverEvent).create();
				s.sendMessage(message);
				
				// This hover also shows the recipient's server, not the sender's.
				BaseComponent[] hoverText1 = new ComponentBuilder("§7Logged on§8: §a" + sendto.getServer().getInfo().getName()).create();
				HoverEvent hoverEvent1 = new HoverEvent(HoverEvent.Action.SHOW_TEXT, hoverText1);
				BaseComponent[] message1 = new ComponentBuilder("§7(§6§lGlobal§7) §b" + s.getName() + " §7§l-> §bYou §7§l> §a" + str.toString().trim()).event(hoverEvent1).create();
				sendto.sendMessage(message1);
			}
			else
			{
				s.sendMessage(new TextComponent("§cPlayer is offline."));
			}
		}
		else
		{
			s.sendMessage(new TextComponent("§cMissing arguments."));
		}
	}
}
