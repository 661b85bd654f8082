package com.evrazo;

import static com.main.SwingRun.*;
import static org.junit.Assert.*;

import com.evrazo.variables.Variables;
import com.main.Site;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PricerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Cents that differ from run to run, so that each run's prices are new to the stand-in. */
	private final String cents = String.format("%02d", System.nanoTime() % 100);

	@Before
	public void setUp() {
		start();
		Variables.LISTING_SKUS.clear();
		Variables.LISTING_ASINS.clear();
	}

	/** Runs The Pricer on these term:price lines and returns the lines left in the file. */
	private List<String> price(String... lines) throws Exception {
		File prices = folder.newFile("prices.txt");
		Files.write(prices.toPath(), Arrays.asList(lines));
		ThePricer.main(new String[0]);
		JFrame pricer = frame("The Pricer");
		browse(pricer, 0, prices);
		clickToExit(pricer, "Start");
		assertEquals(Arrays.asList("All Prices Changed"), MESSAGES);
		return Files.readAllLines(prices.toPath());
	}

	/** Price and shipping template of the listing, as the stand-in's inventory table shows them. */
	static List<String> listing(String sku) throws Exception {
		List<String> row = Site.rows(Site.get("sellercentral.amazon.com/hz/inventory/?search=" + sku)).get(0);
		return Arrays.asList(row.get(3), row.get(5));
	}

	@Test
	public void asinTermsArePricedThroughTheReport() throws Exception {
		for (File file : Site.DESKTOP.listFiles())
			if (file.getName().contains("Inventory+Report")) file.delete();
		// The second ASIN has no listing: it is passed over, and no line is left to do. The last has a short SKU.
		assertEquals(Arrays.asList(), price("B0MUGRED01:15." + cents, "B0NOLIST99:5.00", "B0LAMPBR07:25." + cents, "B0VASESM09:16." + cents));
		assertEquals(Arrays.asList("15." + cents, "0-20"), listing("MUG-RED-0001"));
		assertEquals(Arrays.asList("25." + cents, "20-40"), listing("LAMP-BRS-007"));
		assertEquals(Arrays.asList("16." + cents, "0-20"), listing("VASE-SML-9"));
	}

	@Test
	public void otherTermsArePricedThroughTheInventoryTable() throws Exception {
		// "mug" finds four listings that the seller fulfils, over two pages, and each takes its price.
		assertEquals(Arrays.asList(), price("mug:30." + cents, "BOWL-CRM-006:50." + cents));
		for (String sku : Arrays.asList("MUG-RED-0001", "MUG-BLU-0002", "MUG-GRN-0003", "MUG-BLK-0004"))
			assertEquals(Arrays.asList("30." + cents, "20-40"), listing(sku));
		assertNotEquals("30." + cents, listing("MUG-AMZ-0010").get(0));
		assertEquals(Arrays.asList("50." + cents, "40-100"), listing("BOWL-CRM-006"));
	}
}
