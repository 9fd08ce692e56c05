/*
 * Tests the /variouscommand subcommands for the time and for the author, whose answer follows the
 * language chosen in config.yml.
 */
package de.oblevo.risingstate.main;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VariousCommandsTest {

	@TempDir
	File dir;

	@Test
	void timeTellsTodaysDateAndTime() throws Exception {
		String out = Console.run(dir, "join alex", "alex /variouscommand time");
		String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
		// (?s) lets .* span newlines. The date must be today's in dd-MM-yyyy form, and the time
		// may be any hh:mm:ss.
		assertTrue(out.matches("(?s).*\\[alex\\] §7Time is§8: §7" + today + " §8\\| §7\\d\\d:\\d\\d:\\d\\d\n.*"), out);
	}

	@Test
	void authorAnswersInTheConfiguredLanguage() throws Exception {
		assertTrue(Console.run(dir, "join alex", "alex /variouscommand autor").contains("[alex] §7Der Autor des Plugin §8'§fRising State§8' §7ist §6Exampleauthor."));
		assertTrue(author("german: false\n    english: true").contains("[alex] §7The author of the plugin §8'§fRising State§8' §7is §6Exampleauthor.\n"));
		// With both languages set to true, a warning asks for only one.
		assertTrue(author("german: true\n    english: true").contains("§cAnd please set only one language in the config file to true!"));
	}

	@Test
	void theConsoleAndAMissingArgumentGetNoError() throws Exception {
		// The console's reply has no "[name]" prefix. A bare /variouscommand prints nothing, so
		// the output ends with the console's line.
		String out = Console.run(dir, "console /variouscommand author", "join alex", "alex /variouscommand");
		assertTrue(out.endsWith("running§f!\n§7Der Autor des Plugin §8'§fRising State§8' §7ist §6Exampleauthor.\n"), out);
	}

	private String author(String languages) throws Exception {
		// Files.write needs the plugins/RisingState folder, which the test's first Console.run has
		// already made.
		Files.write(new File(dir, "plugins/RisingState/config.yml").toPath(),
				("risingstate:\n  language:\n    " + languages + "\n").getBytes(StandardCharsets.UTF_8));
		return Console.run(dir, "join alex", "alex /variouscommand urheber");
	}
}
