/*
 * Runs the plugin jar in target through the stub proxy with four gpm commands piped to standard
 * input, captures each player's messages from standard output and compares them with the expected
 * transcript.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class PMTest
{
	@Test
	public void gpm() throws Exception
	{
		System.setIn(new ByteArrayInputStream("Steve gpm Alex hi there\nSteve gpm Alex\nSteve gpm Bob hi\nAlex gpm Steve hi\n".getBytes()));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// Steve is on lobby and holds global.pm, Alex is on survival with no permission, and Bob
		// is never registered.
		Proxy.main(new String[] {"target", "Steve@lobby@global.pm", "Alex@survival"});
		System.setOut(stdout);
		String hover = "{\"hoverEvent\":{\"action\":\"show_text\",\"value\":[{\"text\":\"§7Logged on§8: §asurvival\"}]},\"text\":\"§7(§6§lGlobal§7) §b";
		assertEquals("Steve: " + hover + "You §7§l-\\u003e §bAlex §7§l\\u003e §ahi there\"}\n"
				+ "Alex: " + hover + "Steve §7§l-\\u003e §bYou §7§l\\u003e §ahi there\"}\n"
				+ "Steve: {\"text\":\"§cMissing arguments.\"}\n"
				+ "Steve: {\"text\":\"§cPlayer is offline.\"}\n"
				+ "Alex: no_permission\n", out.toString("UTF-8"));
	}
}
