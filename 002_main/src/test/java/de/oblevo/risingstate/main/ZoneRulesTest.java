/*
 * Tests the zone rules enforced by the listeners: flag effects on entering, PvP only where the
 * flag allows it, and building limited to the owner and builders.
 */
package de.oblevo.risingstate.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZoneRulesTest {

	@TempDir
	File dir;

	@Test
	void eachFlagGivesItsEffectWhenMovingInside() throws Exception {
		// Each step switches one flag on and moves alex one block within z1, then switches it off.
		// Overtime takes the amplifier and then the duration, so "yes 2 100" gives REGENERATION
		// for 100 at level 2. Directly takes only the amplifier, with a duration of 1. The last
		// move, with every flag off, gives no effect.
		String out = Console.withZone(dir,
				"alex /zone flag heal overtime z1 yes 2 100", "alex move 9 70 10",
				"alex /zone flag heal überzeit z1 no", "alex /zone flag heal directly z1 yes 3", "alex move 8 70 10",
				"alex /zone flag heal direkt z1 nein", "alex /zone flag damage overtime z1 ja 4 60", "alex move 7 70 10",
				"alex /zone flag damage overtime z1 no", "alex /zone flag damage directly z1 yes 5", "alex move 6 70 10",
				"alex /zone flag damage directly z1 no", "alex move 5 70 10");
		// In multi-line mode this deletes each line that does not start with "[alex] effect".
		String effects = out.replaceAll("(?m)^(?!\\[alex\\] effect).*\n", "");
		assertEquals("[alex] effect REGENERATION 100 2\n[alex] effect HEAL 1 3\n[alex] effect POISON 60 4\n[alex] effect HARM 1 5\n", effects);
	}

	@Test
	void pvpGoesThroughOnlyInAZoneWithThePvpFlag() throws Exception {
		// The first hit inside z1 is cancelled with the zone's message. With the pvp flag set, the
		// hit goes through. After bob moves outside the zone to 50 64 50, the hit is cancelled
		// again.
		String out = Console.withZone(dir, "join bob", "alex hit bob", "alex /zone flag pvp z1 yes", "alex hit bob", "bob move 50 64 50", "alex hit bob");
		assertTrue(out.contains("[alex] §cIn der Zone §7z1 §cist PvP ausgeschaltet!\n"
				+ "[bob] §7Da hast du Glück gehabt, denn §calex §7darf dich hier §cnicht angreifen§7!\nalex hit cancelled\n"
				+ "[alex] §8[§7Zone§8] §cPvP§7-Flag wurde §agesetzt§7!\nalex hit not cancelled\n"), out);
		assertTrue(out.endsWith("[bob] §7Da hast du Glück gehabt, denn §calex §7darf dich hier §cnicht angreifen§7!\nalex hit cancelled\n"), out);
	}

	@Test
	void onlyOwnerAndBuilderBuildInAZone() throws Exception {
		// carl is never a builder, so both his attempts are refused. alex is the owner and bob is
		// a builder, so theirs go through. alex's place at 50 65 5, outside every zone, is
		// cancelled as well.
		String out = Console.withZone(dir, "join bob", "join carl", "carl place 5 65 5", "alex /zone builder set bob z1",
				"alex place 5 65 5", "alex break 5 65 5", "bob place 5 65 5", "bob break 5 65 5", "carl place 5 65 5", "carl break 5 65 5",
				"alex place 50 65 5");
		// Drops every chat line, which starts with "[", and keeps the event results. The substring
		// below starts at carl's first action.
		String events = out.replaceAll("(?m)^\\[.*\n", "");
		assertEquals("carl place cancelled\nalex place not cancelled\nalex break not cancelled\nbob place not cancelled\n"
				+ "bob break not cancelled\ncarl place cancelled\ncarl break cancelled\nalex place cancelled\n", events.substring(events.indexOf("carl")));
	}
}
