/*
 * Static holders with the same layout as com.lannenex.variables.Constants: eight per-customer
 * lists, Chrome options, driver, wait and a cart URL.
 */
package com.raldarel.variables;

import java.util.ArrayList;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.support.ui.WebDriverWait;

public class Constants {

    /**
     * Lists are parallel: entry i of each one describes the same customer, so all must stay the
     * same length.
     */
    public static final ArrayList<String> FULL_NAMES = new ArrayList<>();
    public static final ArrayList<String> ADDRESSES = new ArrayList<>();
    public static final ArrayList<String> ADDRESSES2 = new ArrayList<>();
    public static final ArrayList<String> CITIES = new ArrayList<>();
    public static final ArrayList<String> STATES = new ArrayList<>();
    public static final ArrayList<String> ZIPS = new ArrayList<>();
    public static final ArrayList<Integer> QUANTITIES = new ArrayList<>();
    public static final ArrayList<String> ASINS = new ArrayList<>();

    public static final ChromeOptions OPTIONS =
            new ChromeOptions();

    public static WebDriver DRIVER;
    public static WebDriverWait WAIT;

    public static final String CART_LINK =
            "http://www.amazon.com/gp/cart/view.html/ref=gno_cart";
}
