/*
 * Checks the Limiter window from start to finish. It writes a loader spreadsheet and a min-max
 * spreadsheet, opens the window found by its title, gives it both files and clicks Start through
 * clickToExit. It then reads the loader back row by row. The two browse calls must come before
 * Start, since Start is the last step of the run.
 */
package com.taldalio;

import static com.main.SwingRun.*;
import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LimiterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void setsMinMaxAndTheTemplateThatCoversThem() throws Exception {
		start();
		File loader = book(folder.newFile("loader.xls"), 6, new Object[][] {
				{ "sku", "Tag1", "PRICE_MIN", "PRICE_MAX", "shipping template" }, { "S1", "2Mug" }, { "S2", "1Bowl" },
				{ "S3", null, "1", "2", "keep" }, { "S4", "Lamp", "3", "4", "keep" }, { "S5", "Vase" } });
		// Each min-max row gives an item, its minimum and maximum, and a template named for a
		// dollar range.
		File minMax = book(folder.newFile("minmax.xls"), 0, new Object[][] {
				{ "item", "minimum-allowed-seller-price", "maximum-allowed-seller-price", "merchant_shipping_group_name" },
				{ "2Mug", 6, 9.5, "$0-$5" }, { "1Bowl", 12, 25, "$5-$10" }, { "Vase", 30, 60, "$10-$30" } });

		LimiterMain.main(new String[0]);
		JFrame limiter = frame("The Limiter");
		browse(limiter, 0, loader);
		browse(limiter, 1, minMax);
		clickToExit(limiter, "Start");

		assertEquals(Arrays.asList("Min-Max Values Changed"), MESSAGES);
		List<List<String>> rows = read(loader, 6);
		// The first template whose range holds both prices; none holds the vase's.
		assertEquals(Arrays.asList("S1", "2Mug", "6.0", "9.5", "$5-$10"), rows.get(1));
		// For 1Bowl, 12 and 25 do not fit $5-$10 because 25 is above 10, so $10-$30 is the first
		// range that holds both.
		assertEquals(Arrays.asList("S2", "1Bowl", "12.0", "25.0", "$10-$30"), rows.get(2));
		// Rows without Tag1, or whose item is not in the min-max file, are left as they were.
		assertEquals(Arrays.asList("S3", "", "1", "2", "keep"), rows.get(3));
		assertEquals(Arrays.asList("S4", "Lamp", "3", "4", "keep"), rows.get(4));
		// The vase still gets its prices, written as 30.0 and 60.0, while its template cell comes
		// back empty.
		assertEquals(Arrays.asList("S5", "Vase", "30.0", "60.0", ""), rows.get(5));
	}
}
