/*
 * Tests selling, buying and renting a zone by running console scripts through Console on a
 * temporary server folder, then checking both the chat lines and the saved zones.yml. The last
 * test shifts the JVM's default time zone so that the plug-in's clock reads a chosen minute of the
 * day, and then reloads the server.
 */
package de.oblevo.risingstate.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EconomyTest {

	@TempDir
	File dir;

	@Test
	void sellPutsAZoneUpForSaleAndTakesItOff() throws Exception {
		// Four cases in one run: a valid sale of z1 for 50, an unknown zone z9, a negative price
		// -1, and the word "maybe" in place of yes or no, which gives the usage message.
		String out = Console.withZone(dir, "alex /zone sell yes z1 50", "alex /zone sell yes z9 50", "alex /zone sell yes z1 -1", "alex /zone sell maybe z1");
		assertTrue(out.contains("[alex] §8[§7Zone§8] §6z1 §7kann nun für §f50 §7Coinserworben werde!\n"
				+ "[alex] §8[§7Zone§8] §cDie Zone §fz9 §cexistiert nicht!\n"
				+ "[alex] §8[§7Zone§8] §cBitte gebe einen Wert größer oder gleich 0 an!\n"
				+ "[alex] §8[§7Zone§8] §cBitte benutze /zone verkaufen <ja/nein> <Zonen Name> <Verkaufswert>"), out);
		assertTrue(Console.file(dir, "zones.yml").getBoolean("z1.sellstatus"));
		assertEquals(50, Console.file(dir, "zones.yml").getInt("z1.sellvalue"));
		// A new server starts on the same folder, so zones.yml carries over from the first run,
		// but alex has to join and be made op again.
		Console.run(dir, "join alex", "op alex", "alex /zone verkaufen nein z1", "alex /zone verkaufen nein z9");
		assertFalse(Console.file(dir, "zones.yml").getBoolean("z1.sellstatus"));
		// Neither switching the sale off nor naming the unknown z9 adds a key, so z1 stays the
		// only zone.
		assertEquals("[z1]", Console.file(dir, "zones.yml").getKeys(false).toString());
	}

	@Test
	void buyTakesThePriceFromTheBuyer() throws Exception {
		// Trace: bob's purchase is refused while z1 is not for sale. With 40 coins he cannot pay
		// 50, so his balance stays 40. After 20 more he holds 60, and buying leaves 10.
		String out = Console.withZone(dir, "join bob", "op bob", "bob /zone buy yes z1", "bob /zone buy yes z9", "alex /zone sell yes z1 50", "give bob 40", "bob /zone buy yes z1",
				"balance bob", "give bob 20", "bob /zone kaufen ja z1", "balance bob", "alex /zone info");
		assertTrue(out.contains("[bob] §8[§7Zone§8] §cDie Zone §fz1 §csteht nicht zum Verkauf!\n[bob] §8[§7Zone§8] §cDie Zone §fz9 §csteht nicht zum Verkauf!\n"), out);
		assertTrue(out.contains("[bob] §8[§7Zone§8] §cDu hast nicht genug Geld um die Zone §7z1 §czu kaufen!\nbob balance 40.0\n"), out);
		assertTrue(out.contains("bob balance 10.0\n"), out);
		assertTrue(out.contains("[alex] §7Gekauft von §fbob\n"), out);
	}

	@Test
	void rentTakesTheRentFromTheTenant() throws Exception {
		String out = Console.withZone(dir, "join bob", "op bob", "give bob 100", "bob /zone rent yes z1", "alex /zone rentout yes z1 30", "bob /zone rent yes z1",
				"balance bob", "alex /zone info", "alex /zone vermieten nein z1");
		assertTrue(out.contains("[bob] §8[§7Zone§8] §cDie Zone §fz1 §csteht nicht zur Vermietung!\n"
				+ "[alex] §8[§7Zone§8] §6z1 §7kann nun für §f30 §7Coinsgemietet werde!\n"), out);
		assertTrue(out.contains("bob balance 70.0\n"), out);
		assertTrue(out.contains("[alex] §7Vermietstatus§8: §f§aJa §7,für §f30.0\n[alex] §7Gemietet von §fbob\n"), out);
		// Once the zone is rented, its rentstatus is false again, so the zone no longer shows as
		// open for rent.
		assertFalse(Console.file(dir, "zones.yml").getBoolean("z1.rentstatus"));
	}

	@Test
	void theTenantPaysTheOwnerWhenEnabledAtHalfPastFive() throws Exception {
		// Trace: renting takes 30 from bob's 100, leaving 70. At 5:30 the reload takes another 30
		// for alex, giving 40 and 30. At noon nothing moves, so alex stays at 0, which shows the
		// first rent is not credited to him. With only 30, bob is at 0 after renting, so the
		// reload at 5:30 pays alex nothing.
		assertTrue(rentAfterReloadAt(5 * 60 + 30, 100).contains("bob balance 40.0\nalex balance 30.0\n"));
		assertTrue(rentAfterReloadAt(12 * 60, 100).contains("bob balance 70.0\nalex balance 0.0\n"));
		assertTrue(rentAfterReloadAt(5 * 60 + 30, 30).contains("bob balance 0.0\nalex balance 0.0\n"));
	}

	/** A tenant given money renting z1 for 30, then a reload while the local time is the given minute of the day. */
	private String rentAfterReloadAt(int minuteOfDay, int money) throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// currentTimeMillis % 86400000 is the milliseconds since UTC midnight, so the local time
		// becomes UTC plus offset, which lands on minuteOfDay. Example: at 14:00 UTC with a target
		// of 5:30, the offset is -8.5 hours. The value always lies within one day, so it fits an
		// int.
		int offset = (int) (minuteOfDay * 60000L - System.currentTimeMillis() % 86400000L);
		TimeZone.setDefault(new SimpleTimeZone(offset, "test"));
		try {
			// The helper runs three times on the same folder, so the old zones.yml is deleted to
			// keep one run's tenant and rent state from carrying into the next.
			new File(dir, "plugins/RisingState/zones.yml").delete();
			return Console.withZone(dir, "alex /zone rentout yes z1 30", "join bob", "op bob", "give bob " + money, "bob /zone rent yes z1",
					"reload", "balance bob", "balance alex");
		} finally {
			// The default zone is restored even on failure, so other tests see the real clock.
			TimeZone.setDefault(zone);
		}
	}
}
