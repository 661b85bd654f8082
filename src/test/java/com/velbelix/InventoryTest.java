package com.velbelix;

import static com.main.SwingRun.*;
import static org.junit.Assert.*;

import com.main.Site;
import com.velbelix.variables.Variables;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InventoryTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A quantity that differs from run to run, so that each run's quantities are new to the stand-in. */
	private final String quantity = String.valueOf(100 + System.nanoTime() % 100);

	@Before
	public void setUp() {
		start();
		// These lists are static, so they outlive each run of the window; without clearing them,
		// the search terms and SKUs from one test would carry into the next.
		for (List<String> list : Arrays.asList(Variables.SEARCH_TERMS, Variables.QUANTITY_OPTIONS, Variables.LISTING_SKUS,
				Variables.LISTING_ASINS, Variables.QUANTITIES))
			list.clear();
	}

	/** The SKU and quantity of every listing, from every page of the stand-in's inventory table. */
	private List<String> quantities() throws Exception {
		List<String> found = new ArrayList<>();
		// Joins the first and fifth cell of each row into SKU:quantity, for example
		// MUG-RED-0001:142, across pages 1 to 4.
		for (int page = 1; page <= 4; page++)
			for (List<String> row : Site.rows(Site.get("sellercentral.amazon.com/hz/inventory/?tbla_myitable=search:;pagination:" + page + ";")))
				found.add(row.get(0) + ":" + row.get(4));
		return found;
	}

	@Test
	public void termsSetTheQuantityOfEachListingFound() throws Exception {
		File terms = folder.newFile("inventory.txt");
		// "mug" finds four listings that the seller fulfils, over two pages of the table. The site refuses 2.5.
		Files.write(terms.toPath(), Arrays.asList("mug:" + quantity, "VASE-SML-9:2.5", "LAMP-BRS-007:1" + quantity));
		TheInventory.main(new String[0]);
		JFrame inventory = frame("The Inventory");
		browse(inventory, 0, terms);
		clickToExit(inventory, "Start");

		assertEquals(Arrays.asList("All Quantities Changed"), MESSAGES);
		List<String> found = quantities();
		for (String sku : Arrays.asList("MUG-RED-0001", "MUG-BLU-0002", "MUG-GRN-0003", "MUG-BLK-0004"))
			assertTrue(found.toString(), found.contains(sku + ":" + quantity));
		assertTrue(found.contains("LAMP-BRS-007:1" + quantity));
		assertFalse(found.contains("VASE-TAL-008:" + quantity));
		// MUG-AMZ-0010 matches "mug" but is not among the four listings the seller fulfils, so it
		// must keep its old quantity.
		assertFalse(found.contains("MUG-AMZ-0010:" + quantity));
	}

	@Test
	public void noTermsSetsEveryListingToTheWindowsQuantity() throws Exception {
		TheInventory.main(new String[0]);
		JFrame inventory = frame("The Inventory");
		// No terms file is chosen. The typed quantity is set on the event thread and waited on, so
		// it is in place before Start.
		SwingUtilities.invokeAndWait(() -> find(inventory, JTextField.class, null, 1).setText(quantity));
		clickToExit(inventory, "Start");

		assertEquals(Arrays.asList("All Quantities Changed"), MESSAGES);
		List<String> found = quantities();
		assertEquals(10, found.size());
		for (String listing : found)
			assertEquals(listing, !listing.startsWith("MUG-AMZ-0010:"), listing.endsWith(":" + quantity));
	}
}
