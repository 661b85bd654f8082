/*
 * Declares an empty public class with no fields or methods.
 */
package com.belsavik.programs.inventory;

public class InventoryMain {
	
}
