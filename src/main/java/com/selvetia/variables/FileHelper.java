package com.selvetia.variables;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Keeps the orders still to fight on the Desktop, one "orderId:attempt" line each, and moves the
 * orders that have used up their attempts to FAILED_ORDERS.txt.
 */
public class FileHelper {

	/** Orders listed in FAILED_ORDERS.txt, which are not fought again. */
	public static final HashSet<String> FAILED_ORDERS = new HashSet<>();

	/** How many times an order is fought before it counts as failed. */
	private static final int MAX_ATTEMPTS = 3;

	private final File ordersFile = new File("C:/Users/" + System.getProperty("user.name") + "/Desktop/ORDER_IDS.txt");
	private final File failedFile = new File("C:/Users/" + System.getProperty("user.name") + "/Desktop/FAILED_ORDERS.txt");

	/**
	 * Returns the stored orders, and puts their attempt numbers into ORDER_ID_ATTEMPTS in the same
	 * order. No file means no stored orders.
	 */
	public ArrayList<String> getAllOrders() {
		ArrayList<String> orders = new ArrayList<>();
		Variables.ORDER_ID_ATTEMPTS.clear();
		try {
			if (ordersFile.exists())
				for (String line : Files.readAllLines(ordersFile.toPath())) {
					if (!line.contains(":")) continue;
					orders.add(line.substring(0, line.indexOf(":")));
					Variables.ORDER_ID_ATTEMPTS.add(Integer.valueOf(line.substring(line.indexOf(":") + 1).trim()));
				}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return orders;
	}

	/**
	 * Rewrites the stored orders with their attempt numbers from ORDER_ID_ATTEMPTS.
	 */
	public void updateOrders(ArrayList<String> orders) {
		try (FileWriter writer = new FileWriter(ordersFile)) {
			for (int i = 0; i < orders.size(); i++)
				writer.write(orders.get(i) + ":" + Variables.ORDER_ID_ATTEMPTS.get(i) + System.lineSeparator());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Counts one more attempt for every order fought. An order past MAX_ATTEMPTS leaves the stored
	 * list and is appended to FAILED_ORDERS.txt.
	 */
	public void updateAttemptNumbers() {
		ArrayList<String> orders = new ArrayList<>();
		ArrayList<Integer> attempts = new ArrayList<>();
		try (FileWriter failed = new FileWriter(failedFile, true)) {
			for (int i = 0; i < Variables.ORDER_IDS.size(); i++) {
				if (Variables.ORDER_ID_ATTEMPTS.get(i) + 1 > MAX_ATTEMPTS) {
					failed.write(Variables.ORDER_IDS.get(i) + System.lineSeparator());
				} else {
					orders.add(Variables.ORDER_IDS.get(i));
					attempts.add(Variables.ORDER_ID_ATTEMPTS.get(i) + 1);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		Variables.ORDER_IDS = orders;
		Variables.ORDER_ID_ATTEMPTS = attempts;
		updateOrders(orders);
	}
}
