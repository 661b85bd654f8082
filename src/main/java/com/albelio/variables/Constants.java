/*
 * Holds shared, mutable static Selenium state: the Chrome options exist from the start, while the
 * driver and wait stay null until assigned.
 */
package com.albelio.variables;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.support.ui.WebDriverWait;

public class Constants {

	
	public static ChromeOptions OPTIONS = new ChromeOptions();
	public static WebDriver DRIVER = null;
	public static WebDriverWait WAIT = null;
	
}
