/*
 * JUnit tests that drive The Secretary's tools through their real Swing windows using SwingRun.
 * SwingRun feeds queued files to choosers, records each message and turns a program's System.exit
 * into a SecurityException. Each test builds its input, as workbooks in a temporary folder or as
 * files on the Desktop, runs a tool, and compares the output it reads back with expected rows,
 * lines and messages. Some tests skip the windows and set a program's static file fields directly,
 * to reach its error exits.
 */
package com.belsavik;

import static com.main.SwingRun.*;
import static org.junit.Assert.*;

import com.belsavik.programs.copier.CopierMain;
import com.belsavik.programs.weigher.WeigherMain;
import com.belsavik.variables.FileInformation;
import com.main.Site;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SecretaryTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void setUp() {
		// Resets the shared messages, choices and exit status before every test; only the first
		// call installs the exit trap and the dialog answerer.
		start();
	}

	/** Opens The Secretary and picks one of its tools, as its user does. */
	private JFrame open(String button, String title) {
		// Launcher buttons are found by their text. The tool's window title is passed separately
		// because The Inventory's window is not titled after its button.
		Secretary.main(new String[0]);
		click(frame("The Secretary"), button, 0);
		return frame(title);
	}

	/**
	 * The eighth header is a parameter, so a test can misspell it and make the copier miss its
	 * 'color' column.
	 */
	private File original(String lastHeader) throws Exception {
		return book(folder.newFile("original.xls"), 0, new Object[][] {
				{ "product-id", "price", "quantity", "category", "merchant_shipping_group_name", "qty", "item", lastHeader, "sku" },
				{ "B0AAAAAAA1", 9.99, 5, "Home", "0-20", 2, "Mug", "Red", "MUG-RED-0001" },
				{ "B0AAAAAAA2", 25, 3, "Home", "20-40", 1, "Bowl", "Blue", "BOWL-BLU-001" } });
	}

	@Test
	public void copierFillsTheLoadersSeventhSheet() throws Exception {
		// The header row goes on sheet index 6, the seventh sheet, after six empty ones; 'sku' is
		// both the first and the last column.
		File loader = book(folder.newFile("loader.xls"), 6, new Object[][] { { "sku", "product-id", "product-id-type", "price",
				"quantity", "add-delete", "item-condition", "category", "merchant_shipping_group_name", "name",
				"customsDescription", "tag1", "qty", "item", "color", "sku" } });
		JFrame copier = open("The Copier", "The Copier");
		browse(copier, 0, original("color"));
		browse(copier, 1, loader);
		// Cancelling a second choice keeps the first.
		browse(copier, 0, CANCEL);
		clickToExit(copier, "Start");

		assertEquals(Arrays.asList("Done"), MESSAGES);
		List<List<String>> rows = read(loader, 6);
		assertEquals(3, rows.size());
		// Worked from the first original row: qty 2, item Mug and color Red give name and
		// customsDescription "2MugRed" and tag1 "2Mug". The values "1", "a" and "11" are the fixed
		// product-id-type, add-delete and item-condition.
		assertEquals(Arrays.asList("MUG-RED-0001", "B0AAAAAAA1", "1", "9.99", "5", "a", "11", "Home", "0-20", "2MugRed",
				"2MugRed", "2Mug", "2", "Mug", "Red", "MUG-RED-0001"), rows.get(1));
		assertEquals(Arrays.asList("BOWL-BLU-001", "B0AAAAAAA2", "1", "25", "3", "a", "11", "Home", "20-40", "1BowlBlue",
				"1BowlBlue", "1Bowl", "1", "Bowl", "Blue", "BOWL-BLU-001"), rows.get(2));
	}

	@Test
	public void copierStopsAtAMissingHeader() throws Exception {
		// Sets the copier's static inputs directly. The original's header reads 'colour', so the
		// lookup of 'color' in the original's Sheet0 fails and the program exits.
		CopierMain.ORIGINAL_FILE = original("colour");
		CopierMain.INVENTORY_LOADER_FILE = book(folder.newFile("loader.xls"), 6, new Object[][] {
				{ "product-id", "price", "quantity", "category", "merchant_shipping_group_name", "qty", "item", "color" } });
		assertThrows(SecurityException.class, () -> new CopierMain().startCopier());
		assertEquals(Arrays.asList("Unable to find 'color' in 'Sheet0'"), MESSAGES);
	}

	@Test
	public void weigherMultipliesWeightByQuantity() throws Exception {
		// Loader rows, in order: Mug with qty 2, a blank row, Bowl with no qty, then Lamp and Vase
		// with qty 1. Vase has no row in the weights sheet, and Lamp has no weight.
		File loader = book(folder.newFile("loader.xls"), 6, new Object[][] { { "item", "qty", "weightoz" }, { "Mug", 2 },
				{ null, null }, { "Bowl", null }, { "Lamp", 1 }, { "Vase", 1 } });
		File weights = book(folder.newFile("weights.xls"), 0, new Object[][] { { "item", "weightoz" }, { "Bowl", 4 },
				{ "Mug", 2.5 }, { "Lamp", null } });
		JFrame weigher = open("The Weigher", "The Weigher");
		browse(weigher, 0, loader);
		browse(weigher, 1, weights);
		browse(weigher, 1, CANCEL);
		clickToExit(weigher, "Start");

		assertEquals(Arrays.asList("Done"), MESSAGES);
		List<List<String>> rows = read(loader, 6);
		// A blank row keeps its place; a blank quantity counts as one; an item with an empty or no weight gets none.
		List<String> written = new ArrayList<>();
		for (int row = 1; row <= 5; row++)
			written.add(rows.get(row).get(2));
		// Worked: Mug gives 2.5 × 2 = 5.0 and Bowl gives 4 × 1 = 4.0, while the blank row, Lamp
		// and Vase stay empty.
		assertEquals(Arrays.asList("5.0", "", "4.0", "", ""), written);
	}

	@Test
	public void weigherStopsAtAMissingHeaderOrSheet() throws Exception {
		WeigherMain.INVENTORY_LOADER_FILE = book(folder.newFile("loader.xls"), 6, new Object[][] { { "item", "qty" }, { "Mug", 2 } });
		WeigherMain.WEIGHT_FILE = book(folder.newFile("weights.xls"), 0, new Object[][] { { "item", "weightoz" }, { "Mug", 2 } });
		assertThrows(SecurityException.class, () -> new WeigherMain().startWeigher());
		// A loader of one sheet, not seven.
		WeigherMain.INVENTORY_LOADER_FILE = WeigherMain.WEIGHT_FILE;
		assertThrows(SecurityException.class, () -> new WeigherMain().startWeigher());
		assertEquals(Arrays.asList("Unable to find 'weightoz' in 'Sheet6'", "Unable to open the workbooks"), MESSAGES);
	}

	@Test
	public void pricerWritesEachListingsAsinAndPrice() throws Exception {
		// Clears earlier report downloads and the old output so that the lines read below come
		// from this run.
		for (File file : Site.DESKTOP.listFiles())
			if (file.getName().contains("Inventory+Report") || file.getName().equals("PRICER_TXT_FILE.txt")) file.delete();
		Secretary.main(new String[0]);
		clickToExit(frame("The Secretary"), "The Pricer");

		assertEquals(Arrays.asList("Pricer Text File Created"), MESSAGES);
		List<String> lines = Files.readAllLines(new File(Site.DESKTOP, "PRICER_TXT_FILE.txt").toPath());
		// One line for each of the stand-in's ten listings, with the price its table shows.
		assertEquals(10, lines.size());
		for (String line : lines)
			assertEquals(line, Site.rows(Site.get("sellercentral.amazon.com/hz/inventory/?search=" + line.split(":")[0])).get(0).get(3), line.split(":")[1]);
	}

	@Test
	public void textFilesNotWrittenAreReported() throws Exception {
		File away = new File(Site.DESKTOP.getPath() + ".away");
		// With the Desktop renamed away, neither text file can be written. The finally block
		// renames it back even if a call throws, because later tests need it.
		assertTrue(Site.DESKTOP.renameTo(away));
		try {
			new FileInformation().writePricerInfo();
			new FileInformation().writeInventoryFile();
		} finally {
			assertTrue(away.renameTo(Site.DESKTOP));
		}
		assertEquals(Arrays.asList("Pricer Text File Not Created", "Inventory File Not Created"), MESSAGES);
	}

	@Test
	public void inventoryRecordsInAndOutOfStockLines() throws Exception {
		File desktop = Site.DESKTOP;
		File inventoryFile = new File(desktop, "INVENTORY_FILE.txt");
		inventoryFile.delete();
		for (String dir : new String[] { "IN STOCK/Mugs/old", "IN STOCK/Bowls", "OUT OF STOCK/Mugs", "OUT OF STOCK/Bowls" })
			new File(desktop, dir).mkdirs();
		Files.write(new File(desktop, "IN STOCK/Mugs/red.txt").toPath(), Arrays.asList("MUG-RED-0001", "MUG-RED-0002"));
		Files.write(new File(desktop, "OUT OF STOCK/Bowls/blue.txt").toPath(), Arrays.asList("BOWL-BLU-001"));
		Files.write(new File(desktop, "IN STOCK/Mugs/green.txt").toPath(), Arrays.asList("MUG-GRN-0001"));

		JFrame inventory = open("The Inventory", "In Stock ---> Out of Stock");
		choose(inventory, "Mugs", "red.txt");
		// The third list holds the lines taken so far, which are red.txt's two, and the file
		// itself has moved to the out-of-stock side.
		assertEquals(2, find(inventory, JList.class, null, 2).getModel().getSize());
		assertTrue(new File(desktop, "OUT OF STOCK/Mugs/red.txt").exists());
		// Choosing a file a second time takes its lines back and puts it back where it was.
		choose(inventory, "Mugs", "green.txt");
		choose(inventory, "Mugs", "green.txt");
		assertEquals(2, find(inventory, JList.class, null, 2).getModel().getSize());
		assertTrue(new File(desktop, "IN STOCK/Mugs/green.txt").exists());
		assertFalse(new File(desktop, "OUT OF STOCK/Mugs/green.txt").exists());
		// A folder among the files has no lines to give.
		choose(inventory, "Mugs", "old");
		click(inventory, "Next", 0);
		await(() -> inventory.getTitle().equals("Out of Stock ---> In Stock"));
		choose(inventory, "Bowls", "blue.txt");
		click(inventory, "Next", 0);
		await(() -> MESSAGES.contains("Inventory File Created"));

		// Lines taken out of stock are written with quantity 0 and lines brought back in with
		// 1000. green.txt's line is absent because it was taken back.
		assertEquals(Arrays.asList("MUG-RED-0001:0", "MUG-RED-0002:0", "BOWL-BLU-001:1000"), Files.readAllLines(inventoryFile.toPath()));
		assertTrue(new File(desktop, "IN STOCK/Bowls/blue.txt").exists());
	}

	private void choose(JFrame inventory, String dir, String file) throws Exception {
		// invokeAndWait sets each selection on the event thread and returns only after its
		// listeners have run, so the folder's file list is filled before a file is picked.
		SwingUtilities.invokeAndWait(() -> find(inventory, JList.class, null, 0).setSelectedValue(dir, false));
		SwingUtilities.invokeAndWait(() -> find(inventory, JList.class, null, 1).setSelectedValue(file, false));
	}
}
