package com.belsavik.programs.copier;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;

/**
 * Copies columns, matched by row-0 header text, from the original's first sheet into the loader's
 * seventh sheet.
 */
public class CopierMain {

	public static File ORIGINAL_FILE = null;
	private HSSFWorkbook originalWorkbook = null;
	private HSSFSheet originalSheet = null;
	
	public static File INVENTORY_LOADER_FILE = null;
	private HSSFWorkbook inventoryLoaderWorkbook = null;
	private HSSFSheet inventorySheet = null;

	private boolean areRowsCreated = false;
	/**
	 * Row count of the price column; inputFixedValues fills this many rows.
	 */
	private int numberOfPrices = 0;
	
	/**
	 * Begins reading and copies each column to the loader file
	 */
	public void startCopier() {
		
		declareVariables();
		
		// This first copy creates loader rows 1 to the original's last row number; all later
		// writes need those rows.
		inputLoaderValues("product-id");
		inputLoaderValues("price");
		inputLoaderValues("quantity");
		inputLoaderValues("category");
		inputLoaderValues("merchant_shipping_group_name");
		inputLoaderValues("qty");
		inputLoaderValues("item");
		inputLoaderValues("color");
		
		editOtherTabs();
		
		// Fixed values fill rows 1 to numberOfPrices, so they must follow the price copy; before
		// it the count is 0 and nothing is written.
		inputFixedValues("add-delete", "a");
		inputFixedValues("product-id-type", "1");
		inputFixedValues("item-condition", "11");
		
		closeWorkbooks();
		
		JOptionPane.showMessageDialog(null, "Done");
		
		System.exit(0);
		
	}
	
	/**
	 * Edits values in other tabs
	 */
	private void editOtherTabs() {
		ArrayList<String> qtyList = getValues("qty");
		
		ArrayList<String> itemList = getValues("item");
		
		ArrayList<String> colorList = getValues("color");
		
		// All three columns must have the same length, since each row joins the three lists by
		// index.
		if (qtyList.size() != itemList.size() || itemList.size() != colorList.size()) {
			
			JOptionPane.showMessageDialog(null, "Incorrect Number of Values");
			
			System.exit(0);
			
		}
		
		changeNameOrDescription("name", qtyList, itemList, colorList);
		
		changeNameOrDescription("customsDescription", qtyList, itemList, colorList);
		
		changeTag1(qtyList, itemList);
		
		changeSkus();
		
	}
	
	/**
	 * Inputs fixed values for cells
	 * @param tabName
	 * @param value
	 */
	private void inputFixedValues(String tabName, String value) {
		
		int tabColumn = getTabIndex(tabName, inventorySheet);
		
		for (int row = 1; row <= numberOfPrices; row++) {
			
			inventorySheet.getRow(row).createCell(tabColumn);
			
			inventorySheet.getRow(row).getCell(tabColumn).setCellValue(value);
						
		}
		
		saveExcelChanges();
		
	}
	
	/**
	 * Copies SKUs from merchant and put into sku column: 1st = keep all the same
	 * 2nd = put same data to merchant sku box
	 * 
	 */
	private void changeSkus() {
		
		// The first call fills the leftmost sku header; the second copies the same values into the
		// rightmost one, which is the same column if only one exists.
		inputLoaderValues("sku");
		
		inputLoaderValues("sku", getLastTab("sku", inventorySheet));
		
	}
	
	/**
	 * Changes tag1 to a combination of qty and item
	 * @param qtyList
	 * @param itemList
	 */
	private void changeTag1(ArrayList<String> qtyList, ArrayList<String> itemList) {
		
		int tabColumn = getTabIndex("tag1", inventorySheet);
		
		for (int row = 1; row <= qtyList.size(); row++) {
						
			inventorySheet.getRow(row).createCell(tabColumn);
			
			// No separator: qty 2 and item Mug give 2Mug.
			inventorySheet.getRow(row).getCell(tabColumn).setCellValue(qtyList.get(row - 1) + itemList.get(row - 1));
		
		}

		saveExcelChanges();
		
	}
	
	/**
	 * Changes the name or description to be a combination of qty, item, and color
	 * @param tabName
	 * @param qtyList
	 * @param itemList
	 * @param colorList
	 */
	private void changeNameOrDescription(String tabName, ArrayList<String> qtyList, ArrayList<String> itemList, ArrayList<String> colorList) {
		
		int tabColumn = getTabIndex(tabName, inventorySheet);
		
		for (int row = 1; row <= qtyList.size(); row++) {
			
			inventorySheet.getRow(row).createCell(tabColumn);
			
			// Joined without separators: 2, Mug and Red give 2MugRed.
			inventorySheet.getRow(row).getCell(tabColumn).setCellValue(qtyList.get(row - 1) + itemList.get(row - 1) + colorList.get(row - 1));
			
		}
		
		saveExcelChanges();
		
	}
	
	/**
	 * Starts the process of transferring information from original workbook to loader workbook
	 * @param tabName
	 */
	private void inputLoaderValues(String tabName) {
		
		ArrayList<String> values = getValues(tabName);
		
		if (tabName.toUpperCase().equals("PRICE")) numberOfPrices = values.size();
		
		int tabColumn = getTabIndex(tabName, inventorySheet);
		
		for (int row = 1; row <= values.size(); row++) {
			
			inventorySheet.getRow(row).createCell(tabColumn);
			
			inventorySheet.getRow(row).getCell(tabColumn).setCellValue(values.get(row - 1));
			
		}
		
		saveExcelChanges();
		
	}
	
	/**
	 * Copies a column of the original workbook into the given column of the loader workbook
	 * @param tabName
	 * @param tabColumn
	 */
	private void inputLoaderValues(String tabName, int tabColumn) {
		
		ArrayList<String> values = getValues(tabName);
		
		for (int row = 1; row <= values.size(); row++) {
			
			inventorySheet.getRow(row).createCell(tabColumn);
			
			inventorySheet.getRow(row).getCell(tabColumn).setCellValue(values.get(row - 1));
			
		}
		
		saveExcelChanges();
		
	}
	
	/**
	 * Reads a column of the original sheet as strings; creates the loader rows on the first call
	 */
	private ArrayList<String> getValues(String tabName) {
		
		final ArrayList<String> values = new ArrayList<String>();

		final int tabColumn = getTabIndex(tabName, originalSheet);

		for (int row = originalSheet.getFirstRowNum() + 1; row <= originalSheet.getLastRowNum(); row++) {
			
			try {
				
				// A missing row makes getRow return null, so this throws and reading stops at the
				// first gap.
				originalSheet.getRow(row).getCell(tabColumn);
			
			} catch (Throwable t) { break; }

			// Forcing string type lets numeric cells be read as text; absent cells read as empty
			// strings.
			originalSheet.getRow(row).getCell(tabColumn, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellType(CellType.STRING);

			values.add(originalSheet.getRow(row).getCell(tabColumn, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).getStringCellValue());

		}
	
		if (!areRowsCreated) {
			
			int numberOfRows = originalSheet.getLastRowNum();
			
			for (int row = 1; row <= numberOfRows; row++) inventorySheet.createRow(row);
			
			areRowsCreated = true;
			
		}
		
		return values;
		
	}
	
	private void declareVariables() {
		
		try {

			originalWorkbook = new HSSFWorkbook(new FileInputStream(ORIGINAL_FILE));

			originalSheet = originalWorkbook.getSheetAt(0);

			inventoryLoaderWorkbook = new HSSFWorkbook(new FileInputStream(INVENTORY_LOADER_FILE));

			// Index 6 is the seventh sheet. Load failures end the program with a message.
			inventorySheet = inventoryLoaderWorkbook.getSheetAt(6);

		} catch (Throwable t) {
			
			t.printStackTrace();
			
			JOptionPane.showMessageDialog(null, "Unable to open the workbooks");
			
			System.exit(0);
			
		}
		
	}
	
	private void saveExcelChanges() {
		
		// Rewrites the whole loader file after each step; a failure ends the program with a message.
		try (FileOutputStream stream = new FileOutputStream(INVENTORY_LOADER_FILE)) {
			
			inventoryLoaderWorkbook.write(stream);
			
		} catch (IOException e) {
			
			e.printStackTrace();
			
			JOptionPane.showMessageDialog(null, "Unable to save '" + INVENTORY_LOADER_FILE.getName() + "'");
			
			System.exit(0);
			
		}
		
	}
	
	private void closeWorkbooks() {
		
		try {
			
			originalWorkbook.close();
			
			inventoryLoaderWorkbook.close();
			
		} catch (IOException e) {
			
			e.printStackTrace();
			
		}
		
	}
	
	private int getTabIndex(String tabName, HSSFSheet sheet) {

		int tabColumn = -1;

		// Only row 0 is searched; header cells must hold text, case is ignored and the first match
		// wins. A missing header ends the program.
		for (int column = 0; column < sheet.getRow(0).getLastCellNum(); column++) {

			if (sheet.getRow(0).getCell(column) != null && sheet.getRow(0).getCell(column).getStringCellValue().toUpperCase().equals(tabName.toUpperCase())) {
				
				tabColumn = column;
				
				break;
			
			}

		}
		
		if (tabColumn == -1) {

			JOptionPane.showMessageDialog(null, "Unable to find '" + tabName + "' in '" + sheet.getSheetName() + "'");

			System.exit(0);

		}

		return tabColumn;

	}
	
	private int getLastTab(String tabName, HSSFSheet sheet) {

		int tabColumn = -1;

		// Scans right to left from getLastCellNum down to column 0.
		for (int column = sheet.getRow(0).getLastCellNum(); column >= 0; column--) {

			if (sheet.getRow(0).getCell(column) != null && sheet.getRow(0).getCell(column).getStringCellValue().toUpperCase().equals(tabName.toUpperCase())) {
				
				tabColumn = column;
				
				break;
			
			}

		}

		if (tabColumn == -1) {

			JOptionPane.showMessageDialog(null, "Unable to find '" + tabName + "' in '" + sheet.getSheetName() + "'");

			System.exit(0);

		}

		return tabColumn;

	}
	
}
