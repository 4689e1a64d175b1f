/*
 * Checks the world border's push-back and warning, and the golden apple crafting rule, against
 * console output.
 */
package de.jaldatia.varo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WorldTest {

	@Test
	public void borderPushesBackAndWarnsAtMostOnceASecond() throws Exception {
		// With no config, the default radius applies, so moves at x 5000 get pushed back. The
		// warning shows twice, once before and once after wait 2.
		String out = Console.feed(null, "join Anna 30", "move Anna 5000 64 0", "move Anna 5001 64 0", "move Anna 5002 64 0", "wait 2", "move Anna 5003 64 0");
		assertTrue(out, out.contains("[velocity Anna] -0.5,0.2,0.0\n[effect] MOBSPAWNER_FLAMES at 5000 64 0\n[to Anna] Das ist das Ende der Welt!\n"));
		assertEquals(out, 3, Console.count(out, "[velocity Anna]"));
		assertEquals(out, 2, Console.count(out, "Das ist das Ende der Welt!"));
	}

	@Test
	public void antiOpAppleGivesThePlainGoldenAppleOnly() throws Exception {
		// anti_op_apple is on by default, so crafting data 1 also yields GOLDEN_APPLE:0. Turning
		// it off lets data 1 through.
		String out = Console.feed(null, "join Anna 30", "craft Anna GOLDEN_APPLE 0", "craft Anna GOLDEN_APPLE 1");
		assertEquals(out, 2, Console.count(out, "[craft Anna] GOLDEN_APPLE:0\n"));
		out = Console.feed("Config: {anti_op_apple: false}", "join Anna 30", "craft Anna GOLDEN_APPLE 1");
		assertTrue(out, out.contains("[craft Anna] GOLDEN_APPLE:1\n"));
	}
}
