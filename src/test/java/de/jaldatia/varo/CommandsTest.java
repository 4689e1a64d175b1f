/*
 * Drives the plug-in's commands end to end. Each Console.feed call starts a fresh server with the
 * given config.yml, or none, and replays lines such as "join Name ping [op]", "Name /command" and
 * "wait seconds". The assertions then search the printed console text. Many expected strings join
 * several lines with \n, so they fix the order of outputs as well as their presence.
 */
package de.jaldatia.varo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class CommandsTest {

	/**
	 * Schutzzeit and Spielzeit are seconds: 360 is announced as "6 Minuten" in PlayersTest. So
	 * these values let a whole session run within a few waited seconds.
	 */
	static final String SHORT = "Config: {Schutzzeit: 5, Spielzeit: 12}";

	@Test
	public void loadWritesTheConfigWithItsDefaultsAndAnnouncesItself() throws Exception {
		Console console = new Console(SHORT);
		String out = console.run("join Anna 30", "wait 1");
		// The file is read after the run, so the plug-in wrote it. Radius and anti_op_apple come
		// from the jar's defaults, written beside the test's own Schutzzeit.
		String config = new String(Files.readAllBytes(new File(console.folder, "plugins/Varo/config.yml").toPath()), StandardCharsets.UTF_8);
		assertTrue(out, out.contains("Varo Plugin erfolgreich geladen. Auf der Version1.0 geladen."));
		assertTrue(config, config.contains("Schutzzeit: 5") && config.contains("Radius: 1000") && config.contains("anti_op_apple: true"));
		assertTrue(out, out.contains("[broadcast] Der Spieler Anna ist noch 5 Sekunden geschützt."));
	}

	@Test
	public void startFreezesCountsDownAndEndsTheFirstSession() throws Exception {
		// Anna joins twice because /new kicks everyone, including the op who ran it. After /start,
		// each online player is cleared and set to 20 health and food.
		String out = Console.feed(SHORT, "join Anna 30 op", "Anna /new", "join Anna 30 op", "join Ben 30", "Anna /start", "wait 20");
		assertTrue(out, out.contains("[broadcast] Noch 5 Sekunden bis zum Start von Varo!\n"));
		assertTrue(out, out.contains("[broadcast] Viel Glück bei Varo!\n[inventory Anna] cleared\n[health Anna] 20.0\n[food Anna] 20\n[inventory Ben] cleared"));
		assertTrue(out, out.contains("[broadcast] Die erste Session ist in 10 Sekunden zuende.\n"));
		assertTrue(out, out.contains("[kick Ben] Deine Spielzeit ist zuende, darum wurdest du gekickt!\n[quit] Der Spieler Ben wurde gekickt."));
		// Under the stub PluginCommand a false return would echo "/start", so its absence shows
		// the executor returned true.
		assertFalse(out, out.contains("[to Anna] /start"));
		// Anna quits before her session ends. After 140 seconds a fresh joiner has 0 minutes left,
		// so the session ran out with nobody online.
		out = Console.feed(SHORT, "join Anna 30 op", "Anna /new", "join Anna 30 op", "Anna /start", "quit Anna", "wait 140", "join Cleo 30", "wait 1", "Cleo /zeit");
		assertTrue("the session ends with nobody online: " + out, out.contains("[to Cleo] Deine Spielzeit beträgt noch 0 Minuten."));
	}

	@Test
	public void newResetsTheGameAndLetsNobodyPlayUntilStart() throws Exception {
		// Ben is kicked by the reset and joins again. He gets no protection broadcast, and his
		// block place is cancelled, since nobody may play before /start.
		String out = Console.feed(SHORT, "join Anna 30 op", "join Ben 30", "Anna /new", "join Ben 30", "place Ben", "wait 8");
		assertTrue(out, out.contains("[broadcast] RESET!\n[kick Anna] Varo wurde resetet!\n"));
		assertTrue(out, out.contains("[kick Ben] Varo wurde resetet!\n"));
		assertTrue(out, out.contains("[cancelled] place Ben"));
		assertFalse(out, out.contains("geschützt"));
	}

	@Test
	public void infoNamesTheAuthor() throws Exception {
		// A null config means only the jar's defaults apply.
		String out = Console.feed(null, "join Ben 30", "Ben /info");
		assertTrue(out, out.contains("[to Ben] Dieses Plugin wurde von exampledev erstellt"));
		assertFalse(out, out.contains("[to Ben] /info"));
	}

	@Test
	public void hilfeTellsOfInfoAndPing() throws Exception {
		String out = Console.feed(null, "join Ben 30", "Ben /hilfe");
		assertTrue(out, out.contains("[to Ben] Mit /info erhälst du alle Informationen zu dem Varo Plugin.\n[to Ben] Mit /ping wird dir dein aktueller Ping angezeigt."));
	}

	@Test
	public void pingAnswersEachPlayerWithHisOwn() throws Exception {
		// The pings 42 and 80 come from the join lines, so each reply proves /ping reads the
		// sender's own handle.
		String out = Console.feed(null, "join Anna 42 op", "join Ben 80", "Ben /ping", "Anna /ping");
		assertTrue(out, out.contains("[to Ben] Dein Ping beträgt 80 ms.\n[to Anna] Dein Ping beträgt 42 ms."));
	}

	@Test
	public void zeitAnswersEveryPlayerInPlayWithHisOwnTime() throws Exception {
		String config = "Config: {Schutzzeit: 5, Spielzeit: 300}";
		// Time is shown in whole minutes rounded down. 300 seconds less about 70 leaves under 4
		// minutes, printed as 3. The second run shows a clock even without /new or /start.
		String out = Console.feed(config, "join Anna 30 op", "Anna /new", "join Anna 30 op", "join Ben 30", "Anna /start", "wait 70", "Ben /zeit", "Anna /zeit");
		assertTrue(out, out.contains("[to Ben] Deine Spielzeit beträgt noch 3 Minuten.\n[to Anna] Deine Spielzeit beträgt noch 3 Minuten.\n"));
		out = Console.feed(config, "join Cleo 30", "Cleo /zeit", "wait 70", "Cleo /zeit");
		assertTrue(out, out.contains("[to Cleo] Deine Spielzeit beträgt noch 5 Minuten.\n"));
		assertTrue(out, out.contains("[to Cleo] Deine Spielzeit beträgt noch 3 Minuten.\n"));
	}

	@Test
	public void permissionsAreCheckedOnlyWhenTheConfigSaysSo() throws Exception {
		// With no config file, permissions are checked by default, so Ben, joined without op, is
		// refused both /start and /new.
		String out = Console.feed(null, "join Ben 30", "Ben /start", "Ben /new");
		assertEquals(out, 2, Console.count(out, "[to Ben] Du hast keine Rechte diesen Befehl zu nutzen!"));
		// "Permissions: false" lets the same non-op player run /new.
		out = Console.feed("Config: {Permissions: false}", "join Ben 30", "Ben /new");
		assertTrue(out, out.contains("[broadcast] RESET!"));
	}
}
