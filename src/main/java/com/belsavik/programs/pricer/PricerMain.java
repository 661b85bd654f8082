package com.belsavik.programs.pricer;

import com.main.ui.variables.LoginDetails;
import com.belsavik.variables.FileInformation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.BasicConfigurator;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Downloads the inventory report and collects its ASIN numbers
 *
 */
public class PricerMain {

	/**
	 * Entries take the form ASIN:next field, for example B0X1:3.
	 */
	public static ArrayList<String> ALL_ASINS = new ArrayList<String>();

	public static ArrayList<String> ALL_SEARCH_TERMS = new ArrayList<String>();

	public void startPricer() {

		// Set downloads directory to be the user's desktop
		final String downloadFilepath = "C:/Users/" + System.getProperty("user.name") + "/Desktop/";

		// Set preference for file downloads
		HashMap<String, Object> chromePrefs = new HashMap<String, Object>();
		chromePrefs.put("profile.default_content_settings.popups", 0);
		chromePrefs.put("download.default_directory", downloadFilepath);

		// Create ChromeOptions
		ChromeOptions options = new ChromeOptions();
		options.setExperimentalOption("prefs", chromePrefs);

		// Created DesiredCapabilities and keep certificate checks on
		DesiredCapabilities cap = DesiredCapabilities.chrome();
		cap.setCapability("acceptSslCerts", false);
		cap.setCapability("chromeOptions", options);

		// Configure basic log4j logging
		BasicConfigurator.configure();

		// Get user's cookies from chrome
		options.addArguments("user-data-dir=C://Users//"
				+ System.getProperty("user.name") + "//AppData//Local//Google//"
				+ "Chrome//User Data//Default");

		// Maximize the screen
		options.addArguments("--start-maximized");

		// Create ChromeDriver
		WebDriver driver = new ChromeDriver(cap);

		// Each wait.until below gives up after 20 seconds.
		WebDriverWait wait = new WebDriverWait(driver, 20L);

		driver.get("https://sellercentral.amazon.com/inventory/");

		// Signs the user in
		signIn(driver, wait);

		// Downloads the inventory report
		System.out.println("Downloading Report...");

		// Goes to "Reports" tab
		driver.get("https://sellercentral.amazon.com/listing/reports");

		// Waits for the "Request Report" button to be clickable
		wait.until(ExpectedConditions.elementToBeClickable(By.name("report-request-button")));

		WebElement request = driver.findElement(By.name("report-request-button"));

		request.click();

		// Waits for the green status bar to pop up
		wait.until(ExpectedConditions.elementToBeClickable(By.className("a-alert-content")));

		// Waits for the report to be completed
		while (driver.findElement(By.cssSelector("td[id*='-completed'")).getText().contains("Not")) {
			// Report not done yet

			// Waits five seconds before refreshing the page
			sleep(5000);
			// The loop has no limit; it keeps refreshing while the completed cell contains Not.
			driver.navigate().refresh();
		}

		// Clicks the download button
		WebElement downloadLink = driver.findElement(By.cssSelector("a[href*='/listing/reports/download'"));
		downloadLink.click();

		// Waits for the report's file to download, with the same limit as the other waits
		File report = wait.until(page -> getFile());

		System.out.println("Scraping");

		// Read through text file
		// Takes the first desktop file whose name contains Inventory+Report; listFiles has no
		// set order, so with several matches any may be read.
		try (BufferedReader reader = new BufferedReader(new FileReader(report))) {

			String line = null;

			while ((line = reader.readLine()) != null) {

				// Checks to see if there's a valid ASIN number
				if (line.contains("B0")) {

					// Trims the string so we're only left with ASIN
					line = line.substring(line.indexOf("B0"));

					// Example: B0X1, tab, 3, tab, x becomes B0X1:3 followed by tab and x; the cut
					// below leaves B0X1:3.
					line = line.replaceFirst("\t", ":");

					// Needs a second tab after the ASIN; without one indexOf gives -1 and
					// substring throws, which the IOException catch does not handle.
					line = line.substring(0, line.indexOf("\t"));

					// Adds ASIN to static ArrayList
					ALL_ASINS.add(line);

				}

			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		// Create FileInformation object
		final FileInformation fileInfo = new FileInformation();
		// Add new pricerInfo txt file
		fileInfo.writePricerInfo();

		// close ends the window, quit ends the driver session.
		driver.close();
		driver.quit();

		System.exit(0);

	}

	/**
	 * @return the downloaded inventory report on the desktop, or null if none is found yet
	 */
	private File getFile() {

		final File[] files = new File("C:/Users/" + System.getProperty("user.name") + "/Desktop").listFiles();

		for (File file : files)
			// Returns file if it's the report, and not still downloading
			if (file.getName().contains("Inventory+Report") && !file.getName().endsWith(".crdownload")) return file;

		// Until the report has downloaded
		return null;

	}

	/**
	 * @param time milliseconds to sleep
	 */
	private void sleep(int time) {

		// An interruption is printed and the sleep returns early.
		try {

			Thread.sleep(time);

		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fills in the login form and submits it
	 * @param driver
	 * @param wait
	 */
	private void signIn(WebDriver driver, WebDriverWait wait) {

		// Fails with a timeout if the email field is not clickable within 20 seconds.
		wait.until(ExpectedConditions.elementToBeClickable(By.id("ap_email")));

		// Finds input boxes
		final WebElement username = driver.findElement(By.id("ap_email"));
		final WebElement password = driver.findElement(By.id("ap_password"));

		username.clear();
		username.sendKeys(LoginDetails.EMAIL);

		password.clear();
		password.sendKeys(LoginDetails.PASSWORD);

		// Signs into amazon
		final WebElement signInButton = driver.findElement(By.id("signInSubmit"));
		signInButton.click();

	}

}
