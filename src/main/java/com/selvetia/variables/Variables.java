package com.selvetia.variables;

import java.util.ArrayList;

/**
 * The orders still to fight, their attempt numbers (same index), and how many were fought this run.
 */
public class Variables {
	public static ArrayList<String> ORDER_IDS = new ArrayList<>();
	public static ArrayList<Integer> ORDER_ID_ATTEMPTS = new ArrayList<>();
	public static int ORDER_IDS_DONE = 0;
}
