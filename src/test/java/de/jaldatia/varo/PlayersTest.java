/*
 * Follows players through join protection, the daily play-time countdown, the ban until midnight,
 * death and quits. Each case is checked against the console text that a fresh Console run prints.
 */
package de.jaldatia.varo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayersTest {

	@Test
	public void dailySessionProtectsCountsThePlayTimeAndBansUntilMidnight() throws Exception {
		// The 370 waited seconds cover 5 of protection and the 360 of play, which is announced as
		// 6 Minuten once protection ends. Anna is then kicked, and her next join is refused until
		// midnight.
		String out = Console.feed("Config: {Schutzzeit: 5, Spielzeit: 360}", "join Anna 30", "wait 370", "join Ben 30", "join Anna 30");
		assertTrue(out, out.contains("[broadcast] Der Spieler Anna ist noch 5 Sekunden geschützt.\n"));
		assertTrue(out, out.contains("[broadcast] Der Spieler Anna ist nun verwundbar.\n[to Anna] @you Du darfst nun 6 Minuten Varo spielen.\n"));
		assertTrue(out, out.contains("[broadcast] Der Spieler Anna hat 1 Minuten verspielt. 5 Minuten sind noch übrig.\n"));
		assertTrue(out, out.contains("[broadcast] Der Spieler Anna ist ausgeschieden.\n[to Anna] @you Du bist nun für den Rest des Tages gebannt Anna.\n[kick Anna] Deine Spielzeit für heute ist zuende, du bist bis Mitternacht gebannt!\n[sound Anna] WITHER_SPAWN\n[quit] Der Spieler Anna ist ausgeschieden.\n"));
		assertTrue(out, out.contains("[join] Der Spieler Ben kommt um sich zu Batteln.\n[refused Anna] Deine Spielzeit für heute ist zuende. Du darfst ab Mitternacht wieder spielen.\n"));
		// Over 800 seconds of a 900-second play time, exactly one "Minuten zu spielen." reminder
		// is printed.
		out = Console.feed("Config: {Schutzzeit: 5, Spielzeit: 900}", "join Anna 30", "wait 800");
		assertEquals("minutes left only on the minute: " + out, 1, Console.count(out, "Minuten zu spielen."));
		// Anna quits after protection and rejoins. Within 30 more seconds her 12-second play time
		// must still end in a kick.
		out = Console.feed(CommandsTest.SHORT, "join Anna 30", "wait 7", "quit Anna", "join Anna 30", "wait 30");
		assertTrue("a rejoin's play time ends in a kick: " + out, out.contains("[kick Anna] Deine Spielzeit für heute ist zuende"));
	}

	@Test
	public void quitOfAPlayerInTheGameSaysKicked() throws Exception {
		// Quitting while in the game is reported as a kick and, unlike being put out, plays no
		// wither sound.
		String out = Console.feed(null, "join Anna 30", "join Ben 30", "quit Ben");
		assertTrue(out, out.contains("[quit] Der Spieler Ben wurde gekickt."));
		assertFalse(out, out.contains("WITHER_SPAWN"));
	}

	@Test
	public void deathPutsThePlayerOutOfTheGame() throws Exception {
		// Ben's death kicks him and plays WITHER_SPAWN to Anna. His next join is refused with the
		// ban reason set by PlayerDeathEvent_Listener.
		String out = Console.feed(null, "join Anna 30", "join Ben 30", "die Ben", "join Ben 30");
		assertTrue(out, out.contains("[kick Ben] Du bist gestorben und aus Varo ausgeschieden!\n"));
		assertTrue(out, out.contains("[sound Anna] WITHER_SPAWN\n"));
		assertTrue(out, out.contains("[quit] Der Spieler Ben ist ausgeschieden.\n[refused Ben] Du bist gestorben und aus Varo ausgeschieden."));
	}

	@Test
	public void joinProtectionBlocksDamageAndBuildingUntilItEnds() throws Exception {
		// Only the three actions inside the 5 protected seconds are cancelled. After wait 7 the
		// damage lands, so health falls from 20 by 4 to 16.0.
		String out = Console.feed(CommandsTest.SHORT, "join Ben 30", "damage Ben 4", "place Ben", "break Ben", "wait 7", "damage Ben 4", "place Ben", "break Ben");
		assertTrue(out, out.contains("[cancelled] damage Ben 4\n[cancelled] place Ben\n[cancelled] break Ben\n"));
		assertEquals(out, 3, Console.count(out, "[cancelled]"));
		assertTrue(out, out.contains("[health Ben] 16.0"));
		// After a quit during protection and a rejoin, placing 7 seconds later is not cancelled,
		// so the rejoin's protection ends too.
		out = Console.feed(CommandsTest.SHORT, "join Ben 30", "wait 2", "quit Ben", "join Ben 30", "wait 7", "place Ben");
		assertFalse("a rejoin's protection ends: " + out, out.contains("[cancelled]"));
	}

	@Test
	public void startCountdownFreezesMovesAndDamage() throws Exception {
		// During the countdown after /start, both the move and the damage are cancelled. Seven
		// seconds later neither is, so Anna's health falls to 16.0.
		String out = Console.feed(CommandsTest.SHORT, "join Anna 30 op", "Anna /new", "join Anna 30 op", "Anna /start", "move Anna 1 64 1", "damage Anna 4", "wait 7", "move Anna 2 64 2", "damage Anna 4");
		assertTrue(out, out.contains("[cancelled] move Anna 1 64 1\n[cancelled] damage Anna 4\n"));
		assertEquals(out, 2, Console.count(out, "[cancelled]"));
		assertTrue(out, out.contains("[health Anna] 16.0"));
	}
}
