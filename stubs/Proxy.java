// Stand-in for the BungeeCord proxy: Mockito plays the server and its players, and the API's own
// PluginManager loads the plugin jar and runs each command read from standard input.
import static org.mockito.Mockito.*;

import java.io.*;
import java.util.*;
import java.util.logging.Logger;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.chat.ComponentSerializer;

public class Proxy
{
	public static void main(String[] args) throws Exception
	{
		ProxyServer proxy = mock(ProxyServer.class, RETURNS_DEEP_STUBS);
		ProxyServer.setInstance(proxy);
		PluginManager manager = new PluginManager(proxy);
		Map<String, ProxiedPlayer> players = new HashMap<>();
		when(proxy.getLogger()).thenReturn(Logger.getLogger("Proxy"));
		when(proxy.getPluginManager()).thenReturn(manager);
		// The translation answers with the bare key and ignores the arguments, unlike BungeeCord,
		// which looks the key up in its message bundle and formats it, so the test sees
		// no_permission.
		when(proxy.getTranslation(anyString(), any(Object[].class))).thenAnswer(a -> a.getArgument(0));
		when(proxy.getPlayer(anyString())).thenAnswer(a -> players.get(a.getArgument(0)));
		when(proxy.getPlayers()).thenReturn(players.values());
		for (int i = 1; i < args.length; i++)
		{
			List<String> parts = Arrays.asList(args[i].split("@"));
			String name = parts.get(0);
			ProxiedPlayer player = mock(ProxiedPlayer.class, withSettings().defaultAnswer(a ->
			{
				if (!a.getMethod().getName().equals("sendMessage"))
				{
					return RETURNS_DEEP_STUBS.answer(a);
				}
				Object m = a.getRawArguments()[0];
				System.out.println(name + ": " + (m instanceof String ? m : m instanceof BaseComponent
						? ComponentSerializer.toString((BaseComponent) m) : ComponentSerializer.toString((BaseComponent[]) m)));
				return null;
			}));
			when(player.getName()).thenReturn(name);
			when(player.getDisplayName()).thenReturn(name);
			when(player.getServer().getInfo().getName()).thenReturn(parts.get(1));
			when(player.hasPermission(anyString())).thenAnswer(a -> parts.indexOf(a.getArgument(0)) > 1);
			players.put(name, player);
		}
		manager.detectPlugins(new File(args[0]));
		manager.loadPlugins();
		manager.enablePlugins();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;)
		{
			String[] command = line.split(" ", 2);
			manager.dispatchCommand(players.get(command[0]), command[1]);
		}
	}
}
