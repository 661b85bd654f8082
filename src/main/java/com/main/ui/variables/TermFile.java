package com.main.ui.variables;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/**
 * A text file of term:value lines, as The Pricer's and The Inventory's windows take it.
 */
public class TermFile {

	/**
	 * Empties both lists and fills them from the file, the value after the last colon. Lines
	 * without a colon are skipped.
	 */
	public static void read(File file, List<String> terms, List<String> values) {
		terms.clear();
		values.clear();
		try {
			for (String line : Files.readAllLines(file.toPath())) {
				if (line.contains(":")) {
					terms.add(line.substring(0, line.lastIndexOf(":")).trim());
					values.add(line.substring(line.lastIndexOf(":") + 1).trim());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
