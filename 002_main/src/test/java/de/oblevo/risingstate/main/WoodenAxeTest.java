/*
 * Checks that clicks with the wooden axe set the region corners used by /zone add.
 */
package de.oblevo.risingstate.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WoodenAxeTest {

	@TempDir
	File dir;

	@Test
	void clicksWithTheAxeSetTheCorners() throws Exception {
		// The right click before the axe is held sets nothing. The second right click, at 6 66 6,
		// prints nothing and leaves corner 2 at 5 66 5, as the assertions below show.
		String out = Console.run(dir, "join alex", "op alex", "alex right 9 9 9", "alex hold WOOD_AXE",
				"alex left 1 64 1", "alex right 5 66 5", "alex right 6 66 6", "alex /zone add axe");
		assertEquals("[alex] §8[§7Region§8] §fPunkt 1 §agesetzt!\n[alex] §8[§7Region§8] §fPunkt 2 §agesetzt!\n"
				+ "[alex] §8[§7Zone§8] §aZone §8'§7axe§8' §aerstellt!\n", out.substring(out.indexOf("[alex]")));
		assertEquals("world;5.0;66.0;5.0", Console.file(dir, "zones.yml").getString("axe.2"));
	}
}
