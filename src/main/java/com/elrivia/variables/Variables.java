/*
 * Static slots that DoctorPanel fills: the red-flag strings and the main loader file, null until
 * one is chosen.
 */
package com.elrivia.variables;

import java.io.File;
import java.util.ArrayList;

public class Variables {
	public static ArrayList<String> RED_FLAG_ASINS = new ArrayList<>();
	public static File MAIN_LOADER_FILE = null; 
}
