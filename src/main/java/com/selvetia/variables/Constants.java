/*
 * Keeps one Chrome options object, one browser driver and one wait as static fields that any class
 * can share; the driver and wait are null until assigned.
 */
package com.selvetia.variables;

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
