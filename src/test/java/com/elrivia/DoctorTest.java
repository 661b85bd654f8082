/*
 * Tests The Doctor, started by DeleterMain, which deletes rows of a loader's seventh sheet whose
 * product-id is listed in a red-flag text file. One test goes through its window; the other sets
 * Variables directly to reach the exit on a missing header.
 */
package com.elrivia;

import static com.main.SwingRun.*;
import static org.junit.Assert.*;

import com.elrivia.variables.Variables;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DoctorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void setUp() {
		start();
	}

	@Test
	public void removesRedFlagRowsAndClosesTheGap() throws Exception {
		File loader = book(folder.newFile("loader.xls"), 6, new Object[][] { { "sku", "product-id" }, { "S1", "B0AAAAAAA1" },
				{ "S2", "B0AAAAAAA2" }, { "S3", "B0AAAAAAA3" }, { "S4", "B0AAAAAAA4" }, { "S5", "B0AAAAAAA5" } });
		File redFlags = folder.newFile("red.txt");
		// Worked: the blank line is skipped and "B0AAAAAAA3 " still matches once trimmed, so A2,
		// A3 and A5 are removed (three in all), and S4 moves up directly under S1.
		Files.write(redFlags.toPath(), Arrays.asList("B0AAAAAAA2", "", "B0AAAAAAA3 ", "B0AAAAAAA5"));

		DeleterMain.main(new String[0]);
		JFrame doctor = frame("The Doctor");
		browse(doctor, 0, loader);
		browse(doctor, 1, redFlags);
		clickToExit(doctor, "Start");

		assertEquals(Arrays.asList("3 Red Flag Listings Removed"), MESSAGES);
		List<List<String>> rows = read(loader, 6);
		assertEquals(Arrays.asList(Arrays.asList("sku", "product-id"), Arrays.asList("S1", "B0AAAAAAA1"),
				Arrays.asList("S4", "B0AAAAAAA4")), rows);
	}

	@Test
	public void stopsWithoutAProductIdHeader() throws Exception {
		File loader = book(folder.newFile("loader.xls"), 6, new Object[][] { { "sku", "asin" }, { "S1", "B0AAAAAAA1" } });
		Variables.MAIN_LOADER_FILE = loader;
		Variables.RED_FLAG_ASINS.add("B0AAAAAAA1");
		assertThrows(SecurityException.class, () -> new DeleterMain().start());
		assertEquals(Arrays.asList("Unable to find 'product-id' in 'Sheet6'"), MESSAGES);
		// Both rows remain, so the workbook is left as it was.
		assertEquals(2, read(loader, 6).size());
	}
}
