/*
 * Tests the /zone subcommands: set, add, remove, owner, builder, info and teleport, with their
 * German aliases. Each test checks the chat lines and the saved zones.yml, and several tests run a
 * second server on the same folder to see what was saved.
 */
package de.oblevo.risingstate.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.regex.Pattern;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZoneCommandTest {

	/**
	 * The start of the usage message that every malformed /zone command gives.
	 */
	private static final String HELP = "[alex] §8[§7Zone§8] §cBitte benutze:";

	@TempDir
	File dir;

	@Test
	void setMarksOnlyCornersOneAndTwo() throws Exception {
		String out = Console.run(dir, "join alex", "op alex", "alex /zone set 1", "alex /zone set 2", "alex /zone set 3", "alex /zone set x", "alex /zone");
		assertTrue(out.contains("[alex] §8[§7Zone§8] §aPunkt 1 gesetzt!\n[alex] §8[§7Zone§8] §aPunkt 2 gesetzt!\n" + HELP), out);
		// A limit of -1 keeps trailing empty pieces, so the piece count minus one is the number of
		// usage messages. There are three: from set 3, set x and the bare /zone.
		assertEquals(3, out.split(Pattern.quote(HELP), -1).length - 1, out);
	}

	@Test
	void addNeedsBothCornersAndMakesThePlayerOwner() throws Exception {
		String out = Console.run(dir, "join alex", "op alex", "alex /zone set 1", "alex /zone add z0");
		assertTrue(out.contains("[alex] §8[§7Zone§8] §cSetze erst beide Punke!"), out);
		// withZone runs on the same folder, and the failed add of z0 left nothing behind, since z1
		// ends up as the only key.
		assertTrue(Console.withZone(dir).contains("[alex] §8[§7Zone§8] §aZone §8'§7z1§8' §aerstellt!"));
		YamlConfiguration zones = Console.file(dir, "zones.yml");
		assertEquals("[z1]", zones.getKeys(false).toString());
		assertEquals("world;0.0;64.0;0.0", zones.getString("z1.1"));
		assertEquals("world;10.0;70.0;10.0", zones.getString("z1.2"));
		assertEquals("alex", zones.getString("z1.owner"));
		// A new zone is neither for sale nor for rent.
		assertFalse(zones.getBoolean("z1.sellstatus") || zones.getBoolean("z1.rentstatus"));
	}

	@Test
	void removeDeletesAZoneAndRefusesAnUnknownOne() throws Exception {
		String out = Console.withZone(dir, "alex /zone remove z1", "alex /zone entfernen z1");
		// The second removal, through the German alias, finds z1 already gone.
		assertTrue(out.contains("[alex] §8[§7Zone§8] §cZone §8'§7z1§8' §cgelöscht!\n[alex] §8[§7Zone§8] §cZone existiert nicht!"), out);
		assertFalse(Console.file(dir, "zones.yml").contains("z1"));
	}

	@Test
	void ownerSetAndRemoveChangeTheOwner() throws Exception {
		// nobody is not online and so is refused. The unknown z9 creates no key, as the key check
		// below shows.
		String set = Console.withZone(dir, "join bob", "alex /zone owner set bob z1", "alex /zone owner set nobody z1", "alex /zone owner set bob z9");
		assertTrue(set.contains("[alex] §8[§7Zone§8] §cDer Spieler §fnobody §cist nicht online!\n"), set);
		assertEquals("bob", Console.file(dir, "zones.yml").getString("z1.owner"));
		assertEquals("[z1]", Console.file(dir, "zones.yml").getKeys(false).toString());
		// Uses the German aliases. bob joins first, since this run starts with no players online.
		String out = Console.run(dir, "join alex", "join bob", "op alex", "alex /zone eigentümer entfernen bob z1");
		assertTrue(out.contains("[alex] §8[§7Zone§8] §6bob §7wurde als §fEigentümer §centfernt!"), out);
		assertNull(Console.file(dir, "zones.yml").get("z1.owner"));
	}

	@Test
	void builderSetAndRemoveChangeTheBuilders() throws Exception {
		Console.withZone(dir, "join bob", "join carl", "alex /zone builder set bob z1", "alex /zone baurechtler setzten carl z1");
		// Builders are stored under numbered keys 0, 1 in the order they were added. "setzten" is
		// accepted as the word for set.
		assertEquals("bob", Console.file(dir, "zones.yml").getString("z1.builder.0"));
		assertEquals("carl", Console.file(dir, "zones.yml").getString("z1.builder.1"));
		String out = Console.run(dir, "join alex", "join bob", "op alex", "alex /zone builder remove bob z1", "alex /zone builder other bob z1");
		// Removing bob deletes key 0 without renumbering, so carl stays at key 1. The unknown
		// action "other" gives the usage message.
		assertNull(Console.file(dir, "zones.yml").get("z1.builder.0"));
		assertEquals("carl", Console.file(dir, "zones.yml").getString("z1.builder.1"));
		assertTrue(out.contains(HELP), out);
	}

	@Test
	void infoListsTheZoneAtThePlayersPlace() throws Exception {
		// alex stands on corner 10 70 10, which counts as inside because both ends are included. A
		// zone never sold or rented shows a price of 0.0.
		String out = Console.withZone(dir, "join bob", "alex /zone builder set bob z1", "alex /zone info");
		assertTrue(out.contains("[alex] §7Zone§8: §fz1\n[alex] §7Owner§8: §falex\n[alex] §7Builder§8: §f§7bob§7\n"
				+ "[alex] §7Verkaufsstatus§8: §f§cNein §7, für §f0.0\n[alex] §7Wurde noch nicht verkauft!\n"
				+ "[alex] §7Vermietstatus§8: §f§cNein §7,für §f0.0\n[alex] §7Wurde noch nicht vermietet!"), out);
	}

	@Test
	void teleportGoesToTheFirstCorner() throws Exception {
		// Teleporting from 50 64 50 puts alex on corner 1, inside z1, so info finds the zone. The
		// unknown z9 is refused.
		String out = Console.withZone(dir, "alex move 50 64 50", "alex /zone teleport z1", "alex /zone info", "alex /zone teleport z9");
		assertTrue(out.contains("[alex] §8[§7Zone§8] §aDu wurdest zur Zone §8'§7z1§8' §ateleportiert!\n"), out);
		assertTrue(out.contains("[alex] §7Zone§8: §fz1\n"), out);
		assertTrue(out.endsWith("[alex] §8[§7Zone§8] §cZone existiert nicht!\n"), out);
	}

	@Test
	void withoutPermissionNothingHappens() throws Exception {
		String out = Console.withZone(dir, "join bob", "bob /zone set 1", "bob /zone add z2", "bob /zone remove z1", "bob /zone info");
		// bob is no op, so none of his commands sends him any line, and z1 stays the only zone.
		assertFalse(out.contains("[bob]"), out);
		assertEquals("[z1]", Console.file(dir, "zones.yml").getKeys(false).toString());
	}
}
