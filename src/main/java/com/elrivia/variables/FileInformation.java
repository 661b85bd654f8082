package com.elrivia.variables;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JFileChooser;

/**
 * Asks for one file at a time and remembers the last one chosen, so its path can be shown.
 */
public class FileInformation {

	private File file = null;

	/**
	 * Returns the chosen file, or null when the chooser is cancelled.
	 */
	public File getFile() {
		JFileChooser chooser = new JFileChooser();
		if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
			file = chooser.getSelectedFile();
		}
		return file;
	}

	/**
	 * Returns the chosen text file's lines, trimmed and without blank ones; empty when cancelled.
	 */
	public ArrayList<String> getTextFileInfo() {
		ArrayList<String> values = new ArrayList<String>();
		if (getFile() == null) {
			return values;
		}
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			String line = null;
			while ((line = reader.readLine()) != null) {
				if (!line.trim().isEmpty()) {
					values.add(line.trim());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return values;
	}

	/**
	 * Returns the last chosen file's absolute path, or an empty text when none was chosen.
	 */
	public String getFilePath() {
		return file == null ? "" : file.getAbsolutePath();
	}
}
