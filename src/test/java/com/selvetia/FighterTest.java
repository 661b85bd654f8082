package com.selvetia;

import static com.main.SwingRun.*;
import static org.junit.Assert.*;

import com.main.Site;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class FighterTest {

	private static final String A = "112-1000001-1000001", B = "112-1000002-1000002", C = "112-1000003-1000003",
			D = "112-1000004-1000004", E = "112-1000005-1000005", F = "112-1000006-1000006", G = "112-1000007-1000007",
			H = "112-1000008-1000008", I = "112-1000009-1000009";

	/** How many removal requests each order's details page shows on the stand-in. */
	private List<Integer> requests() throws Exception {
		List<Integer> counts = new ArrayList<>();
		for (String order : Arrays.asList(A, B, C, D, E, F, G, H, I))
			counts.add(Site.get("sellercentral.amazon.com/hz/orders/details?orderId=" + order).split("Feedback removal requested").length - 1);
		return counts;
	}

	@Test
	public void fightsLowFeedbackAndCountsAttempts() throws Exception {
		start();
		// Stored: G on its second attempt, H (since removed), I on its last attempt; F failed before.
		File stored = new File(Site.DESKTOP, "ORDER_IDS.txt"), failed = new File(Site.DESKTOP, "FAILED_ORDERS.txt");
		Files.write(stored.toPath(), Arrays.asList(G + ":2", H + ":1", I + ":3"));
		Files.write(failed.toPath(), Arrays.asList(F));
		List<Integer> before = requests();

		SelveTia.main(new String[0]);
		JFrame fighter = frame("The Fighter");
		SwingUtilities.invokeAndWait(find(fighter, JButton.class, "Start", 0)::doClick);

		// Scores of 3 or less: A, C (cancelled), D, F (failed before), G and I.
		List<Integer> after = requests();
		for (int i = 0; i < after.size(); i++)
			after.set(i, after.get(i) - before.get(i));
		assertEquals(Arrays.asList(1, 0, 0, 1, 0, 0, 1, 0, 1), after);
		assertEquals(Arrays.asList(G + ":3", A + ":2", D + ":2"), Files.readAllLines(stored.toPath()));
		assertEquals(Arrays.asList(F, I), Files.readAllLines(failed.toPath()));
	}
}
