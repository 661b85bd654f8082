/*
 * Holds the Chrome options, driver and wait as shared static state; AToZ.start fills DRIVER and
 * WAIT.
 */
package com.fendaria.variables;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.support.ui.WebDriverWait;

public class Constants {

    public static final ChromeOptions OPTIONS =
            new ChromeOptions();

    public static WebDriver DRIVER;
    public static WebDriverWait WAIT;
}
