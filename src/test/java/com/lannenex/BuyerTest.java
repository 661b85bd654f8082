package com.lannenex;

import static com.main.SwingRun.*;
import static org.junit.Assert.*;

import com.main.Site;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class BuyerTest {

	private static final String ANN = "Ann Archer\t12 Oak Street\tApt 3\tPortland\tOR\t97201\t1\tB0DESKOAK1";
	private static final String CY = "Cy Cole\t9 Pine Lane\t\tDenver\tCO\t80202\t1\tB0NOOFFER9";
	private static final String BEN = "Ben Brooks\t400 Elm Road\t\tAustin\tTX\t73301\t%d\tB0LAMPBR07";

	/**
	 * The orders on the buyer's home page, each as a customers-file line (without the order number
	 * and delivery).
	 */
	private static List<String> orders() throws Exception {
		return Site.rows(Site.get("www.amazon.com/")).stream().map(row -> String.join("\t", row.subList(1, 9))).collect(Collectors.toList());
	}

	/**
	 * Ann's desk comes with assembly, not done in her state: the assembly notice, then the delivery
	 * change. Cy's ASIN has no offer. Ben's two items are two orders, the second a duplicate.
	 */
	@Test(timeout = 600000)
	public void ordersEachCustomersQuantityAndWritesTheFailedOne() throws Exception {
		start();
		File failed = new File(Site.DESKTOP, "FAILED_CUSTOMERS.txt");
		failed.delete();
		Files.write(new File(Site.DESKTOP, "CUSTOMERS.txt").toPath(), Arrays.asList(ANN, CY, String.format(BEN, 2), ""));
		int before = orders().size();

		assertThrows(SecurityException.class, () -> AmazonBuyer2.main(new String[0]));

		assertEquals(Integer.valueOf(0), exitStatus);
		assertEquals(Arrays.asList("All Customers Completed"), MESSAGES);
		List<String> orders = orders();
		assertEquals(Arrays.asList(ANN, String.format(BEN, 1), String.format(BEN, 1)), orders.subList(before, orders.size()));
		assertEquals(Arrays.asList(CY), Files.readAllLines(failed.toPath()));
	}
}
