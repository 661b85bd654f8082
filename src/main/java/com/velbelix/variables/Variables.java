package com.velbelix.variables;

import java.util.ArrayList;

/**
 * The terms and quantities read from the chosen text file, and the listings found for them. Entry
 * i of LISTING_SKUS, LISTING_ASINS and QUANTITIES belong together.
 */
public class Variables {
	public static ArrayList<String> SEARCH_TERMS = new ArrayList<String>();
	public static ArrayList<String> QUANTITY_OPTIONS = new ArrayList<String>();
	public static ArrayList<String> LISTING_SKUS = new ArrayList<String>();
	public static ArrayList<String> LISTING_ASINS = new ArrayList<String>();
	public static ArrayList<String> QUANTITIES = new ArrayList<String>();
}
