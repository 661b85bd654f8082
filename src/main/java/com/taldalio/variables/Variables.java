package com.taldalio.variables;

import java.io.File;

/**
 * The two workbooks picked in LimiterUI; both stay null until picked.
 */
public class Variables {
	public static File MAIN_LOADER_FILE = null;
	public static File MIN_MAX_FILE = null;
}
