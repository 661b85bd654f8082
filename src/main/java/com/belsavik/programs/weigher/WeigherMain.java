package com.belsavik.programs.weigher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JOptionPane;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;

/**
 * Reads item names and per-item weights in ounces from the first sheet of the weight workbook,
 * multiplies each weight by the item's quantity from the Inventory Loader, and writes the result
 * into the "weightoz" column of the Inventory Loader's seventh sheet.
 */
public class WeigherMain
{
	/**
	 * A reference to the weight document that contains inventory item weight values in ounces.
	 */
	public static File WEIGHT_FILE = null;

	/**
	 * The workbook that will be used up as a reference for inventory item weight.
	 */
	private HSSFWorkbook weightWorkbook;

	/**
	 * The sheet of the above {@link #weightWorkbook} to be used to gather item weight values.
	 */
	private HSSFSheet weightSheet;

	/**
	 * A reference to Inventory Loader.
	 */
	public static File INVENTORY_LOADER_FILE = null;

	/**
	 * The Inventory Loader workbook in which weights values will be added and merged into the inventory file.
	 */
	private HSSFWorkbook inventoryLoaderWorkbook;

	/**
	 * The sheet in Inventory Loader where the weight values will be initially added.
	 */
	private HSSFSheet inventorySheet;

	/**
	 * Necessary variable used for determining item weight by matching by item name.
	 */
	private ArrayList<String> itemWeightNames;

	/**
	 * The values of the multitude of item weights from the weight document in ounces.
	 */
	private ArrayList<String> itemWeights;

	/**
	 * The values of the quantities of every item listed on an invoice.
	 */
	private ArrayList<String> qtyList;

	/**
	 * The names of the items, to be used in conjunction with {@link #itemWeightNames}, for accurate item weight
	 * retrieval.
	 */
	private ArrayList<String>itemNames;

	/**
	 * A list storing the final weight (in ounces) of every inventory item.
	 */
	private ArrayList<String> finalWeight = new ArrayList<>();

	/**
	 * Method used for delegating logic needed for this class to work properly.
	 */
	public void startWeigher()
	{
		// Each step reads fields set by the one before it, so the order is fixed. WEIGHT_FILE and
		// INVENTORY_LOADER_FILE must be set before this is called, and the process ends here with
		// System.exit.
		declareVariables();
		getItemWeights();
		getItemAttributes();
		getFinalWeight();
		changeWeightValues();
		saveExcelChanges();
		closeWorkbooks();
		JOptionPane.showMessageDialog(null, "Done");
		System.exit(0);
	}

	/**
	 * Method for changing the weight values in the Inventory Loader file.
	 */
	private void changeWeightValues()
	{
		// Row 0 holds the headers, so entry i - 1 of finalWeight goes into row i. Row i must
		// already exist in the sheet.
		int weightColumn = getTabIndex("weightoz", inventorySheet);
		for(int i = 1; i <= finalWeight.size(); i++)
		{
			inventorySheet.getRow(i).createCell(weightColumn);
			inventorySheet.getRow(i).getCell(weightColumn).setCellValue(finalWeight.get(i - 1));
		}
	}

	/**
	 * Method for computing the weight of every single inventory item.
	 */
	private void getFinalWeight()
	{
		for(int i = 0; i < itemNames.size(); i++)
		{
			// Matching is exact and case-sensitive. When a name appears more than once in the
			// weight file, the first occurrence wins.
			int nameIndex = itemWeightNames.indexOf(itemNames.get(i));
			if(nameIndex == -1 || itemWeights.get(nameIndex).isEmpty())
			{
				// An unmatched item, or one whose weight cell is empty, still adds an empty entry, so
				// each later weight stays in line with its row.
				finalWeight.add("");
			} else
			{
				double weight = Double.valueOf(itemWeights.get(nameIndex));
				double quantity = Double.valueOf(qtyList.get(i));
				// A weight of "2.5" and a quantity of "4" give the string "10.0".
				finalWeight.add(String.valueOf(weight * quantity));
			}
		}
	}

	/**
	 * Method for gathering item names ands quantities from the Inventory Loader file.
	 */
	private void getItemAttributes()
	{
		qtyList = getValues("qty", inventorySheet);
		itemNames = getValues("item", inventorySheet);
		// The sizes are compared before blank names are replaced, so the check covers the raw
		// columns as read.
		if(qtyList.size() != itemNames.size())
		{
			JOptionPane.showMessageDialog(null, "Item Attribute Mismatch");
			System.exit(0);
		}

		// Blank entries found between values become null, which matches no weight name, so the item
		// matching below is accurate and each entry keeps the row of its quantity
		Collections.replaceAll(itemNames, "", null);

		// Changes any empty qty values in the array to be values of "1" instead of ""
		Collections.replaceAll(qtyList, "", "1");
	}

	/**
	 * Method for gathering all the item weights of current items in rank of occurrence in the weight file.
	 */
	private void getItemWeights()
	{
		itemWeightNames = getValues("item", weightSheet);
		itemWeights = getValues("weightoz", weightSheet);

		// Each name must have a weight at the same position, or the program stops.
		if(itemWeightNames.size() != itemWeights.size())
		{
			JOptionPane.showMessageDialog(null, "Weight Mismatch");
			System.exit(0);
		}
	}

	/**
	 * Method to find a specified tab value and return all tab values under that specified tab. For example, if the tab
	 * name "ITEM" is passed, the method will return an array of all values under the tab with the name of "ITEM". The
	 * sheet is passed as well so any sheet can be read.
	 */
	private ArrayList<String> getValues(String tabName, HSSFSheet sheet)
	{
		ArrayList<String> values = new ArrayList<>();
		int tabColumn = getTabIndex(tabName, sheet);
		// Reading starts one row below the first row because that row is the header.
		for(int rowIndex = sheet.getFirstRowNum() + 1; rowIndex <= sheet.getLastRowNum(); rowIndex++)
		{
			try
			{
				sheet.getRow(rowIndex).getCell(tabColumn);
			} catch(Throwable t)
			{
				// A missing row ends the collection and returns the values gathered so far
				return values;
			}
			// Forcing string type makes numeric cells come back as text. A missing cell is created
			// as blank, so it yields "".
			sheet.getRow(rowIndex).getCell(tabColumn, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).setCellType(CellType.STRING);
			values.add(sheet.getRow(rowIndex).getCell(tabColumn, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).getStringCellValue());
		}
		return values;
	}

	/**
	 * Private helper method, functions similar to that of the getValues() method, but instead returns only the column
	 * index of the tab in the given sheet.
	 */
	private int getTabIndex(String tabName, HSSFSheet sheet)
	{
		int tabColumn = -1;
		// Header names are compared ignoring case, and the first matching column is used. Empty
		// header cells are skipped.
		for(int column = 0; column < sheet.getRow(0).getLastCellNum(); column++)
		{
			if(sheet.getRow(0).getCell(column) != null)
				if(sheet.getRow(0).getCell(column).getStringCellValue().toUpperCase().equals(tabName.toUpperCase()))
				{
					tabColumn = column;
					break;
				}
		}

		// A missing header ends the program, so callers never get -1.
		if(tabColumn == -1)
		{
			JOptionPane.showMessageDialog(null, "Unable to find '" + tabName + "' in '" + sheet.getSheetName() + "'");
			System.exit(0);
		}

		return tabColumn;
	}

	/**
	 * Method responsible for initializing all the globally declared variables within this class.
	 */
	private void declareVariables()
	{
		try
		{
			weightWorkbook = new HSSFWorkbook(new FileInputStream(WEIGHT_FILE));
			weightSheet = weightWorkbook.getSheetAt(0);
			inventoryLoaderWorkbook = new HSSFWorkbook(new FileInputStream(INVENTORY_LOADER_FILE));
			// Index 6 is the seventh sheet. Any failure here ends the program with a message.
			inventorySheet = inventoryLoaderWorkbook.getSheetAt(6);
		} catch(Throwable t)
		{
			t.printStackTrace();
			JOptionPane.showMessageDialog(null, "Unable to open the workbooks");
			System.exit(0);
		}
	}

	/**
	 * Method used for saving any changes made in the respective workbooks.
	 */
	private void saveExcelChanges()
	{
		// This overwrites the Inventory Loader file in place. The weight workbook is only read
		// and never written back. A failure ends the program with a message.
		try(FileOutputStream stream = new FileOutputStream(INVENTORY_LOADER_FILE))
		{
			inventoryLoaderWorkbook.write(stream);
		} catch(IOException e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Unable to save '" + INVENTORY_LOADER_FILE.getName() + "'");
			System.exit(0);
		}
	}

	/**
	 * Method for closing all workbooks that are used during the program.
	 */
	private void closeWorkbooks()
	{
		try
		{
			weightWorkbook.close();
			inventoryLoaderWorkbook.close();
		} catch(IOException e)
		{
			e.printStackTrace();
		}
	}
}
