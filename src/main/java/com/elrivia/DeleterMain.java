package com.elrivia;

import com.elrivia.ui.frame.DoctorUI;
import com.elrivia.variables.Variables;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JOptionPane;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;

/**
 * Removes from the main loader's seventh sheet every row whose product-id is a red flag ASIN, and
 * moves the rows below up to close the gap.
 */
public class DeleterMain {

	public static void main(String[] args) {
		DoctorUI gui = new DoctorUI();
		gui.setVisible(true);
	}

	public void start() {
		try {
			HSSFWorkbook workBook = new HSSFWorkbook(new FileInputStream(Variables.MAIN_LOADER_FILE));
			// Index 6 is the seventh sheet, as in the other loader tools.
			HSSFSheet sheet = workBook.getSheetAt(6);
			int productIdIndex = getTabIndex("product-id", sheet);
			int removed = 0;

			// Bottom up, so the rows still to check keep their numbers when the rows below move up.
			for (int i = sheet.getLastRowNum(); i > 0; i--) {
				if (sheet.getRow(i) == null) {
					continue;
				}
				sheet.getRow(i).getCell(productIdIndex, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellType(CellType.STRING);
				String productId = sheet.getRow(i).getCell(productIdIndex).getStringCellValue().trim();
				if (Variables.RED_FLAG_ASINS.contains(productId)) {
					int lastRow = sheet.getLastRowNum();
					sheet.removeRow(sheet.getRow(i));
					if (i < lastRow) {
						// Shifting leaves the old last row behind, emptied; it goes too.
						sheet.shiftRows(i + 1, lastRow, -1);
						sheet.removeRow(sheet.getRow(lastRow));
					}
					removed++;
				}
			}

			FileOutputStream out = new FileOutputStream(Variables.MAIN_LOADER_FILE);
			workBook.write(out);
			out.close();
			workBook.close();

			JOptionPane.showMessageDialog(null, removed + " Red Flag Listings Removed");
			System.exit(0);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finds the header in row 0, ignoring case. A missing header ends the program.
	 */
	private int getTabIndex(String tabName, HSSFSheet sheet) {
		for (int column = 0; column < sheet.getRow(0).getLastCellNum(); column++) {
			if (sheet.getRow(0).getCell(column) != null && sheet.getRow(0).getCell(column).getStringCellValue().equalsIgnoreCase(tabName)) {
				return column;
			}
		}
		JOptionPane.showMessageDialog(null, "Unable to find '" + tabName + "' in '" + sheet.getSheetName() + "'");
		System.exit(0);
		return -1;
	}
}
