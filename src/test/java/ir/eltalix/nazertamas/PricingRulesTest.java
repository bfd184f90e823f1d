/*
 * Tests CallUtils' pricing, operator lookup and formatting and UiHelper's Persian date text
 * directly, without starting any activity. calculatePrice takes the dialled number, seconds, line
 * type, own operator name and calc type, in the order the calls below pass them.
 */
package ir.eltalix.nazertamas;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the summary's and the sync's prices and dates rest on. */
@RunWith(RobolectricTestRunner.class)
public class PricingRulesTest {
	/** One dialled number of each kind that the tariff tables tell apart. */
	private static final String[] DIALLED = { "09121234567", "+989351234567", "09321234567", "09201234567",
			"02188776655", "1818" };

	/** Per-minute prices for each own operator, against DIALLED in order, line type 0 then 1. */
	private static final Object[][] TABLES = {
			{ "IR-MCI", new int[] { 570, 625, 625, 625, 570, 570 }, new int[] { 670, 937, 937, 937, 670, 670 } },
			{ "IRANCELL", new int[] { 625, 499, 625, 625, 625, 625 }, new int[] { 852, 620, 852, 852, 852, 852 } },
			{ "RIGHTEL", new int[] { 625, 625, 625, 555, 625, 625 }, new int[] { 895, 895, 895, 695, 895, 895 } },
			{ "TALIYA", new int[] { 670, 670, 599, 670, 670, 670 }, new int[] { 670, 670, 599, 670, 670, 670 } } };

	@Test
	public void eachOwnOperatorPricesEachDialledKindByLineType() {
		// Each case prices one minute, so the result equals the table's per-minute rate.
		for (Object[] table : TABLES)
			for (int lineType = 0; lineType < 2; lineType++)
				for (int i = 0; i < DIALLED.length; i++)
					assertEquals(table[0] + " to " + DIALLED[i] + " line " + lineType, ((int[]) table[1 + lineType])[i],
							CallUtils.calculatePrice(DIALLED[i], 60, lineType, (String) table[0], 0));
		// MTCI prices as IR-MCI, a +98 prefix prices like a leading 0, a number shorter than a
		// full mobile one still prices by its prefix, and an unknown prefix or an empty operator
		// gives 0.
		assertEquals(570, CallUtils.calculatePrice("09121234567", 60, 0, "MTCI", 0));
		assertEquals(570, CallUtils.calculatePrice("+982188776655", 60, 0, "IR-MCI", 0));
		assertEquals(570, CallUtils.calculatePrice("0912123", 60, 0, "IR-MCI", 0));
		assertEquals(0, CallUtils.calculatePrice("09991234567", 60, 0, "IR-MCI", 0));
		assertEquals(0, CallUtils.calculatePrice("09121234567", 60, 0, "", 0));
	}

	@Test
	public void calcTypeBillsStartedMinutesOrTheExactFraction() {
		// Calc type 0 bills started minutes: 125 s is 3 × 570 = 1710 and 120 s is 2 × 570 = 1140.
		// Type 1 bills the fraction, 125 × 570 / 60 = 1187.5, kept as 1187; type 2 gives 0.
		assertEquals(1710, CallUtils.calculatePrice("09121234567", 125, 0, "IR-MCI", 0));
		assertEquals(1187, CallUtils.calculatePrice("09121234567", 125, 0, "IR-MCI", 1));
		assertEquals(1140, CallUtils.calculatePrice("09121234567", 120, 0, "IR-MCI", 0));
		assertEquals(0, CallUtils.calculatePrice("09121234567", 125, 0, "IR-MCI", 2));
	}

	@Test
	public void serviceCodesAreFree() {
		for (String code : new String[] { "9990", "110", "112", "115", "121", "125", "129", "194", "197" })
			assertEquals(code, 0, CallUtils.calculatePrice(code, 125, 1, "IRANCELL", 0));
		// 1100 is not one of the codes, so it pays IRANCELL's line type 1 rate of 852 for 3
		// started minutes.
		assertEquals(852 * 3, CallUtils.calculatePrice("1100", 125, 1, "IRANCELL", 0));
	}

	@Test
	public void prefixesNameTheOperatorAndTheFirstListWins() {
		// Prefixes come without the leading 0; 933 belongs to IRANCELL, 932 to TALIYA, and an
		// unknown prefix gives an empty name.
		String[][] cases = { { "9101234567", "IR-MCI" }, { "9011234567", "IRANCELL" }, { "9331234567", "IRANCELL" },
				{ "9211234567", "RIGHTEL" }, { "9321234567", "TALIYA" }, { "9991234567", "" } };
		for (String[] c : cases)
			assertEquals(c[0], c[1], CallUtils.getOperatorByPrefix(c[0]));
	}

	@Test
	public void durationsAndRialsAreFormatted() {
		assertEquals("00:00:00", CallUtils.formatDuration(0));
		assertEquals("01:02:05", CallUtils.formatDuration(3725));
		// Hours are not wrapped: 360000 s is 100 hours. Rial amounts get thousands separators, and
		// empty or null text shows as 0.
		assertEquals("100:00:00", CallUtils.formatDuration(360000));
		assertEquals("1,234,567 ریال", CallUtils.formatRial("1234567"));
		assertEquals("0 ریال", CallUtils.formatRial(""));
		assertEquals("0 ریال", CallUtils.formatRial(null));
	}

	@Test
	public void persianDatesTurnTheYearAtNowruz() {
		// The first two instants are exactly 86,400,000 ms apart yet fall in different Persian
		// years, on the last day of one and the first day of the next.
		assertEquals("1404/12/29", UiHelper.formatDate(new Date(1773998400000L))); // 2026-03-20 09:20 UTC
		assertEquals("1405/01/01", UiHelper.formatDate(new Date(1774084800000L))); // 2026-03-21 09:20 UTC
		assertEquals("1405/09/25", UiHelper.formatDate(new Date(1797415200000L))); // 2026-12-16 10:00 UTC
	}
}
