package de.oblevo.risingstate.main;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Arrays;
import java.util.stream.Stream;

import org.bukkit.configuration.file.YamlConfiguration;

import standin.ConsoleServer;

/**
 * Drives the plug-in's classes through the stand-in server, as a player at the console would.
 */
final class Console {

	/** alex, an op, marks and adds zone z1 from 0 64 0 to 10 70 10, and stands at 10 70 10. */
	static final String[] ZONE = { "join alex", "op alex", "alex /zone set 1", "alex move 10 70 10", "alex /zone set 2", "alex /zone add z1" };

	static String run(File dir, BufferedReader in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ConsoleServer(new File("target/classes"), dir, new PrintStream(bytes, true, "UTF-8")).run(in);
		return bytes.toString("UTF-8");
	}

	static String run(File dir, String... lines) throws Exception {
		return run(dir, new BufferedReader(new StringReader(String.join("\n", lines))));
	}

	static String withZone(File dir, String... lines) throws Exception {
		return run(dir, Stream.concat(Arrays.stream(ZONE), Arrays.stream(lines)).toArray(String[]::new));
	}

	static YamlConfiguration file(File dir, String name) {
		return YamlConfiguration.loadConfiguration(new File(dir, "plugins/RisingState/" + name));
	}
}
