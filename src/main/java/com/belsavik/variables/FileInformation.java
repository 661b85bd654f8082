/*
 * Copies text lines between the Desktop and PricerMain's shared lists. writePricerInfo appends
 * each entry of ALL_ASINS to PRICER_TXT_FILE.txt, and writeInventoryFile appends each entry of
 * ALL_SEARCH_TERMS to INVENTORY_FILE.txt, one per line, in the current user's Desktop folder.
 * getFileValues reads any text file back as a list of its lines. Both writers report the result in
 * a message dialog.
 */
package com.belsavik.variables;

import com.belsavik.programs.pricer.PricerMain;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

public class FileInformation {

	public void writePricerInfo() {
		try {
			File file = new File("C:/Users/" + System.getProperty("user.name") + "/Desktop/PRICER_TXT_FILE.txt");
			if (!file.exists()) {
				file.createNewFile();
			}

			// The file is opened in append mode, so earlier runs' lines stay; writing two entries
			// twice leaves four lines.
			BufferedWriter writer = new BufferedWriter(new FileWriter(file, true));

			for (int i = 0; i < PricerMain.ALL_ASINS.size(); i++) {
				writer.write(PricerMain.ALL_ASINS.get(i));
				writer.newLine();
				// Flushing after each line keeps the lines already written in the file if a later
				// write fails.
				writer.flush();
			}
			JOptionPane.showMessageDialog(null, "Pricer Text File Created");
			writer.close();

		} catch (Throwable t) {
			// A failed write is shown, and "Complete" is printed only after a write that succeeded.
			t.printStackTrace();
			JOptionPane.showMessageDialog(null, "Pricer Text File Not Created");
			return;
		}
		System.out.println("Complete");
	}

	public void writeInventoryFile() {
		try {
			File file = new File("C:/Users/" + System.getProperty("user.name") + "/Desktop/INVENTORY_FILE.txt");
			if (!file.exists()) {
				file.createNewFile();
			}

			BufferedWriter writer = new BufferedWriter(new FileWriter(file, true));

			for (int i = 0; i < PricerMain.ALL_SEARCH_TERMS.size(); i++) {
				writer.write(PricerMain.ALL_SEARCH_TERMS.get(i));
				writer.newLine();
				writer.flush();
			}

			JOptionPane.showMessageDialog(null, "Inventory File Created");
			writer.close();
		} catch (Throwable t) {
			t.printStackTrace();
			JOptionPane.showMessageDialog(null, "Inventory File Not Created");
			return;
		}
		System.out.println("Complete");

	}

	/**
	 * Returns the lines in file order without line terminators, or an empty list for an empty
	 * file; on an IOException it prints the trace and returns null, so callers must check for
	 * null.
	 */
	public ArrayList<String> getFileValues(File textFile) {
		try {
			ArrayList<String> values = new ArrayList<String>();
			BufferedReader reader = new BufferedReader(new FileReader(textFile));
			String line = null;
			while ((line = reader.readLine()) != null) {
				values.add(line);
			}
			reader.close();
			return values;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
