/*
 * Tests starting and stopping the plug-in against files in a temporary folder. On start it writes
 * config.yml and language.yml with defaults and adds missing keys to an existing config. It leaves
 * a config it cannot parse untouched. On stop it writes the values loaded at start back over any
 * edits made while the server ran.
 */
package de.oblevo.risingstate.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartStopTest {

	@TempDir
	File dir;

	@Test
	void startWritesBothFilesAndSaysSo() throws Exception {
		// With no input lines, the server starts and then stops at once.
		String out = Console.run(dir);
		assertTrue(out.contains("§6Rising State §fConfig File§f is §2loaded§f!"), out);
		assertTrue(out.contains("§6Rising State §bLanguage File§f is §2loaded§f!"), out);
		assertTrue(out.contains("§6Rising State§f is §2running§f!"), out);
		assertTrue(Console.file(dir, "config.yml").getBoolean("risingstate.language.german"));
		assertEquals("Hello, this file is in work ;)", Console.file(dir, "language.yml").getString("Hai.ho.hai.ho.wir.sind.glücklich.und.froh!"));
	}

	@Test
	void startKeepsAnExistingConfigAndAddsMissingKeys() throws Exception {
		File config = new File(dir, "plugins/RisingState/config.yml");
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), "risingstate:\n  language:\n    german: false\n".getBytes(StandardCharsets.UTF_8));
		Console.run(dir);
		assertFalse(Console.file(dir, "config.yml").getBoolean("risingstate.language.german"));
		// The missing english key is added as false, while german keeps the false the file already
		// held.
		assertEquals(false, Console.file(dir, "config.yml").get("risingstate.language.english"));
	}

	@Test
	void aConfigThatCannotBeReadIsNotOverwritten() throws Exception {
		File config = new File(dir, "plugins/RisingState/config.yml");
		config.getParentFile().mkdirs();
		// An unclosed flow sequence, which is not valid YAML.
		Files.write(config.toPath(), "risingstate: [\n".getBytes(StandardCharsets.UTF_8));
		Console.run(dir);
		assertEquals("risingstate: [\n", new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	void stopWritesTheLoadedValuesBack() throws Exception {
		File config = new File(dir, "plugins/RisingState/config.yml");
		File language = new File(dir, "plugins/RisingState/language.yml");
		// The server calls readLine only while the plug-in runs. This reader edits both files at
		// that point and then returns null, which ends the input, so the stop comes after the
		// edits.
		Console.run(dir, new BufferedReader(new StringReader("")) {
			@Override
			public String readLine() {
				try {
					Files.write(config.toPath(), "edited: true\n".getBytes(StandardCharsets.UTF_8));
					Files.write(language.toPath(), "edited: true\n".getBytes(StandardCharsets.UTF_8));
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				return null;
			}
		});
		// The edited key is gone, so the stop overwrote the file with the values loaded at start.
		assertNull(Console.file(dir, "config.yml").get("edited"));
		assertTrue(Console.file(dir, "config.yml").getBoolean("risingstate.language.german"));
		assertNull(Console.file(dir, "language.yml").get("edited"));
	}
}
