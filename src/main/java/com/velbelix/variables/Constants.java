/*
 * Shares one Chrome setup: TheInventory.start adds arguments to OPTIONS first, then builds DRIVER
 * from OPTIONS and WAIT from DRIVER.
 */
package com.velbelix.variables;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Constants used in the program
 *
 */
public class Constants {

	public static final ChromeOptions OPTIONS = new ChromeOptions();
	public static WebDriver DRIVER;
	public static WebDriverWait WAIT;

}
