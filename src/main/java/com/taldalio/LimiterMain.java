package com.taldalio;

import com.taldalio.ui.frame.LimiterUI;
import com.taldalio.variables.Variables;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;

/**
 * Copies each item's min and max price from the min-max workbook into its matching rows of the
 * main loader. It also sets a shipping template whose price range covers both prices.
 */
public class LimiterMain {

	public static void main(String[] args) {
		LimiterUI gui = new LimiterUI();
		gui.setVisible(true);
	}

	/**
	 * Entry k of itemNames, minPrices and maxPrices comes from row k+1 of the min-max sheet.
	 * shippingTemplates is not aligned with them.
	 */
	private ArrayList<String> itemNames = new ArrayList<String>();
	private ArrayList<String> minPrices = new ArrayList<String>();
	private ArrayList<String> maxPrices = new ArrayList<String>();
	private ArrayList<String> shippingTemplates = new ArrayList<String>();

	/**
	 * -1 means that header was not found in the main loader.
	 */
	private int tag1Index = -1;
	private int minIndex = -1;
	private int maxIndex = -1;
	private int shippingTemplateIndex = -1;

	/**
	 * Order matters: the lookup lists and column indexes must be filled before changeMinMax
	 * writes.
	 */
	public void start() {
		getMinMax();
		getMainLoaderIndexes();
		changeMinMax();
	}

	private void changeMinMax() {

		// Sheet index 6, the seventh sheet, must match the one scanned in getMainLoaderIndexes.
		try {
			// Select our MAIN Loader file
			HSSFWorkbook workBook = new HSSFWorkbook(new FileInputStream(Variables.MAIN_LOADER_FILE));
			// Select the working sheet
			HSSFSheet sheet = workBook.getSheetAt(6);

			// START AT 1 BECAUSE ZERO IS COLUMN NAMES
			for (int i = 1; i <= sheet.getLastRowNum(); i++) {
				// If tag1 row is blank continue to next row
				if (isCellNull(sheet, i, tag1Index)) {
					// Rows without a Tag1 value are left unchanged.
					continue;
				}
				// Get the name of the item
				String item = sheet.getRow(i).getCell(tag1Index).getStringCellValue();
				// indexOf returns the first match, so a duplicated item name always gets the
				// prices of its first row.
				int minMaxItemIndex = itemNames.indexOf(item);
				// If the item was found
				if (minMaxItemIndex != -1) {
					// Get the cell
					sheet.getRow(i).createCell(minIndex);
					// Give it the min value
					sheet.getRow(i).getCell(minIndex).setCellValue(minPrices.get(minMaxItemIndex));

					// Get the cell
					sheet.getRow(i).createCell(maxIndex);
					// Give it the max value
					sheet.getRow(i).getCell(maxIndex).setCellValue(maxPrices.get(minMaxItemIndex));

					// Get the cell
					sheet.getRow(i).createCell(shippingTemplateIndex);
					// Give it the matching shipping template
					sheet.getRow(i).getCell(shippingTemplateIndex).setCellValue(getShippingTemplateValue(minPrices.get(minMaxItemIndex), maxPrices.get(minMaxItemIndex)));
				}
			}

			// Store new values!
			FileOutputStream out = new FileOutputStream(Variables.MAIN_LOADER_FILE);
			// Overwrites the main loader file in place.
			workBook.write(out);

			workBook.close();

			JOptionPane.showMessageDialog(null, "Min-Max Values Changed");
			// Reached only if reading and writing succeed; otherwise the error is just printed.
			System.exit(0);

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the first template, in sheet order, whose range holds both prices, or null if none
	 * does. Templates split on "-" with "$" removed. For example, min 6.0 and max 9.5 fit
	 * "$5-$10".
	 */
	private String getShippingTemplateValue(String min, String max) {

		// For all shipping templates
		for (String shipping : shippingTemplates) {
			// Get min + max template price
			String[] minMax = shipping.split("-");
			// Separate min/max values
			Double minPrice = Double.valueOf(minMax[0].replace("$", ""));
			Double maxPrice = Double.valueOf(minMax[1].replace("$", ""));
			Double minVal = Double.valueOf(min);
			Double maxVal = Double.valueOf(max);
			// Check if the templates can be used for the min/max value
			if (minVal >= minPrice && maxVal <= maxPrice) {
				return shipping;
			}
		}

		// Template not found
		return null;
	}

	/**
	 * getMainLoaderIndexes() get the main loader indexes
	 */
	private void getMainLoaderIndexes() {
		try {
			// Select our MAIN Loader file
			HSSFWorkbook workBook = new HSSFWorkbook(new FileInputStream(Variables.MAIN_LOADER_FILE));
			// Select the working sheet of the main loader file
			HSSFSheet sheet = workBook.getSheetAt(6);

			// For all columns of the main loader file
			for (int i = 0; i < sheet.getRow(0).getLastCellNum(); i++) {
				// If cell is blank
				if (isCellNull(sheet, 0, i)) {
					continue;
				}
				// Make sure the cell is of a string type
				sheet.getRow(0).getCell(i).setCellType(CellType.STRING);
				// Get the value at the location i
				String columnName = sheet.getRow(0).getCell(i).getStringCellValue();
				// If the column can be used
				switch (columnName) {
				// Header names must match exactly, case included.
				case "Tag1":
					tag1Index = i;
					break;
				case "PRICE_MIN":
					minIndex = i;
					break;
				case "PRICE_MAX":
					maxIndex = i;
					break;
				case "shipping template":
					shippingTemplateIndex = i;
					break;
				default:
					break;
				}

				// If all values have been found stop searching
				if (tag1Index != -1 && minIndex != -1 && maxIndex != -1 && shippingTemplateIndex != -1) {
					// Stops scanning once all four columns are known.
					break;
				}
			}
			workBook.close();

			// A missing column ends the program with a message, before anything is written.
			if (tag1Index == -1 || minIndex == -1 || maxIndex == -1 || shippingTemplateIndex == -1) {
				JOptionPane.showMessageDialog(null, "Unable to find the Tag1, PRICE_MIN, PRICE_MAX and shipping template columns");
				System.exit(0);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * getMinMax() get the min and max values from the min max sheet
	 */
	private void getMinMax() {

		try {
			// Select our Min Max Loader file
			HSSFWorkbook workBook = new HSSFWorkbook(new FileInputStream(Variables.MIN_MAX_FILE));
			// Select the working sheet of the min max file
			HSSFSheet sheet = workBook.getSheetAt(0);

			// For all columns of the min max file
			for (int i = 0; i < sheet.getRow(0).getLastCellNum(); i++) {

				// If cell is blank
				if (isCellNull(sheet, 0, i)) {
					continue;
				}
				// Get the value at the location i
				String columnName = sheet.getRow(0).getCell(i).getStringCellValue();
				switch (columnName) {
				case "item":
					// For all rows in the item column
					for (int j = 1; j <= sheet.getLastRowNum(); j++) {
						// Get every item name
						itemNames.add(sheet.getRow(j).getCell(i).getStringCellValue());
					}
					break;
				// Prices are kept as Double text, so 12 becomes "12.0"; getShippingTemplateValue
				// parses them back.
				case "minimum-allowed-seller-price":
					// For all rows in the minimum-allowed-seller-price column
					for (int j = 1; j <= sheet.getLastRowNum(); j++) {
						// get every min price
						minPrices.add(String.valueOf(sheet.getRow(j).getCell(i).getNumericCellValue()));
					}
					break;
				case "maximum-allowed-seller-price":
					// For all rows in the maximum-allowed-seller-price column
					for (int j = 1; j <= sheet.getLastRowNum(); j++) {
						// get every max price
						maxPrices.add(String.valueOf(sheet.getRow(j).getCell(i).getNumericCellValue()));
					}
					break;
				case "merchant_shipping_group_name":
					// For all rows in the Shipping Templates column
					for (int j = 1; j <= sheet.getLastRowNum(); j++) {
						// If the cell is blank
						if (isCellNull(sheet, j, i)) {
							// Templates end at the first blank cell; rows below it are ignored.
							break;
						}
						shippingTemplates.add(sheet.getRow(j).getCell(i).getStringCellValue());
					}
					break;
				default:
					break;
				}

			}
			workBook.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks if a cell is null
	 * 
	 * @param sheet : the sheet to check for blank cell
	 * @param row : the row of the cell
	 * @param col : the column of the cell
	 * @return A boolean value that tells if cell is blank
	 */
	private boolean isCellNull(HSSFSheet sheet, int row, int col) {
		// Any failure, including a missing row or cell, counts as blank. Otherwise the cell is
		// left converted to STRING type.
		try {
			// Makes sure it can be a string to dispose of any values/cells
			// type numeric
			sheet.getRow(row).getCell(col).setCellType(CellType.STRING);
		} catch (Throwable t) {
			return true;
		}
		return false;
	}
}
