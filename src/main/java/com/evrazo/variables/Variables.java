package com.evrazo.variables;

import java.util.ArrayList;

/**
 * The terms and prices read from the chosen text file, and the listings found for them. Entry i of
 * LISTING_SKUS, LISTING_ASINS and PRICE belong together: a term found in the inventory table gives
 * PRICE its price once for each of its listings.
 */
public class Variables {
	public static ArrayList<String> SEARCH_TERMS = new ArrayList<String>();
	public static ArrayList<String> PRICE = new ArrayList<String>();
	public static ArrayList<String> LISTING_SKUS = new ArrayList<String>();
	public static ArrayList<String> LISTING_ASINS = new ArrayList<String>();
	public static String TXT_FILE_PATH = null;
}
