package com.evrazo;

import com.main.ui.variables.LoginDetails;
import com.evrazo.ui.frame.PricerUI;
import com.evrazo.variables.Variables;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

import org.apache.log4j.BasicConfigurator;
import org.openqa.selenium.By;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.Select;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Drives Chrome to sign in, collect SKU and ASIN pairs for SEARCH_TERMS, then set each listing's
 * price and shipping template. LISTING_SKUS, LISTING_ASINS and PRICE are read by the same index
 * and must stay aligned.
 */
public class ThePricer {

	private WebDriver driver;
	private WebDriverWait wait;

	public static void main(String[] args) {
		PricerUI gui = new PricerUI();
		gui.setVisible(true);
	}

	/**
	 * Counts listings handled in changePrice, including ones skipped on timeout or for having no
	 * listing ("null"). removeFirstASIN rewrites the file starting from this index.
	 */
	private int asinsCompleted = 0;

	public void start() {
		setupDriver();
		signIn();
		// Search terms that are not ASINs are looked up in the inventory table
		if (!Variables.SEARCH_TERMS.get(0).contains("B0")) {
			// Only SEARCH_TERMS.get(0) picks the path for all terms. An empty list throws
			// IndexOutOfBoundsException.
			getAllListings();
		} else {
			scrapeReport();
		}
		changePrice();
		driver.close();
		driver.quit();
		JOptionPane.showMessageDialog(null, "All Prices Changed");
		// Ends the whole program once every price has been handled.
		System.exit(0);
	}

	private void setupDriver() {

		// SET CHROME SETTINGS
		String downloadFilepath = "C:/Users/" + System.getProperty("user.name") + "/Desktop/";
		HashMap<String, Object> chromePrefs = new HashMap<String, Object>();
		chromePrefs.put("profile.default_content_settings.popups", 0);
		// Downloads go to the Desktop because getFile searches there for the report.
		chromePrefs.put("download.default_directory", downloadFilepath);
		ChromeOptions options = new ChromeOptions();
		options.setExperimentalOption("prefs", chromePrefs);
		DesiredCapabilities cap = DesiredCapabilities.chrome();
		cap.setCapability("acceptSslCerts", false);
		cap.setCapability("chromeOptions", options);

		// GET CHROME USER PROFILE
		BasicConfigurator.configure();
		// Reuses the user's own Chrome profile. Chrome must not already have this profile open.
		options.addArguments("user-data-dir=C://Users//" + System.getProperty("user.name")
				+ "//AppData//Local//Google//" + "Chrome//User Data//Default");

		options.addArguments("--start-maximized");

		driver = new ChromeDriver(cap);
		// Each wait.until below gives up after 20 seconds with a TimeoutException.
		wait = new WebDriverWait(driver, 20);
	}

	private void scrapeReport() {
		System.out.println("Downloading Report...");
		driver.get("https://sellercentral.amazon.com/listing/reports");
		wait.until(ExpectedConditions.elementToBeClickable(By.name("report-request-button")));
		WebElement request = driver.findElement(By.name("report-request-button"));
		request.click();

		wait.until(ExpectedConditions.elementToBeClickable(By.className("a-alert-content")));
		// Polls every 5 seconds plus reload time, with no upper limit, until the completed cell no
		// longer contains "Not".
		while (driver.findElement(By.cssSelector("td[id*='-completed'")).getText().contains("Not")) {
			sleep(5000);
			driver.navigate().refresh();
		}
		WebElement downloadLink = driver.findElement(By.cssSelector("a[href*='/listing/reports/download'"));
		downloadLink.click();
		// Waits, with the same limit as the other waits, for the file to reach the Desktop.
		File report = wait.until(page -> getFile());

		System.out.println("Scraping");

		ArrayList<String> scrapedASINS = new ArrayList<String>();
		ArrayList<String> scrapedSKUS = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new FileReader(report))) {
			String line = null;
			while ((line = reader.readLine()) != null) {
				if (line.contains("B0")) {
					// The SKU is the row's first column, up to the first tab.
					scrapedSKUS.add(line.substring(0, line.indexOf("\t")));
					// The ASIN runs from the first "B0" to the next tab. If there is no tab after
					// it, indexOf gives -1 and substring throws.
					line = line.substring(line.indexOf("B0"));
					scrapedASINS.add(line.substring(0, line.indexOf("\t")));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Nothing can be priced without the report; the text file is left as it is.
			driver.quit();
			JOptionPane.showMessageDialog(null, "Unable to Read the Report");
			System.exit(0);
		}

		// Adds exactly one entry per term, in order, keeping the LISTING_* lists aligned with
		// PRICE. Unmatched terms get the string "null", and duplicate ASINs match their first row.
		for (String asin : Variables.SEARCH_TERMS) {
			int asinIndex = scrapedASINS.indexOf(asin);
			if (asinIndex != -1) {
				Variables.LISTING_ASINS.add(scrapedASINS.get(asinIndex));
				Variables.LISTING_SKUS.add(scrapedSKUS.get(asinIndex));
			} else {
				Variables.LISTING_ASINS.add("null");
				Variables.LISTING_SKUS.add("null");
			}
		}
	}

	private File getFile() {
		// Returns the first matching name in listFiles order, which is unspecified. An older
		// report on the Desktop can be picked; one still downloading is not.
		for (File file : new File("C:/Users/" + System.getProperty("user.name") + "/Desktop").listFiles()) {
			if (file.getName().contains("Inventory+Report") && !file.getName().endsWith(".crdownload")) {
				return file;
			}
		}
		return null;
	}

	private void changePrice() {
		for (int i = 0; i < Variables.LISTING_SKUS.size(); i++) { // Loop Through All SKUS
			if (Variables.LISTING_SKUS.get(i).equals("null")) {
				asinsCompleted++;
				removeFirstASIN(); // REWRITE THE REMAINING ASINS TO THE TEXT FILE
				continue; // SKIP BECAUSE ITS NULL
			}
			driver.get(
					"https://catalog.amazon.com/abis/product/DisplayEditProduct?marketplaceID=ATVPDKIKX0DER&ref=xx_myiedit_cont_myifba&sku="
							+ Variables.LISTING_SKUS.get(i) + "&asin=" + Variables.LISTING_ASINS.get(i)
							+ "&productType=HOME#offer");

			sleep(1000);
			checkSignIn();
			try {
				waitForElement();
			} catch (TimeoutException e) {
				// The price box did not show even after a refresh, as for a removed listing, so the
				// listing is counted done without being changed.
				listingDone(i);
				continue;
			}
			WebElement priceBox = driver.findElement(By.id("standard_price"));
			priceBox.clear();
			// PRICE uses the same index i as LISTING_SKUS.
			priceBox.sendKeys(Variables.PRICE.get(i));
			try {
				// If the button is not clickable within 20 seconds, the listing is counted done
				// without being submitted.
				wait.until(ExpectedConditions.elementToBeClickable(By.id("main_submit_button")));
			} catch (Throwable t) {
				listingDone(i);
				continue;
			}

			// A non-numeric price throws NumberFormatException and ends the run.
			changeShippingTemplate(Double.valueOf(Variables.PRICE.get(i)));
			sleep(1500);
			
			try {
				wait.until(ExpectedConditions.elementToBeClickable(By.id("main_submit_button")));
			} catch (Throwable t) {
				listingDone(i);
				continue;
			}

			WebElement listButton = driver.findElement(By.id("main_submit_button"));
			listButton.click();
			sleep(1000);

			checkSignIn();

			try {
				waitForPageLoad();
			} catch (TimeoutException e) {
				// The save was not taken even after a refresh, so the listing is counted done as above.
				listingDone(i);
				continue;
			}

			listingDone(i);
		}
	}

	/**
	 * Prints listing i's progress, counts it done and rewrites the remaining lines to the text file.
	 */
	private void listingDone(int i) {
		System.out.println((i + 1) + "/"
				+ NumberFormat.getNumberInstance(Locale.US).format(Variables.LISTING_SKUS.size()) + " Done");
		asinsCompleted++;
		removeFirstASIN(); // REWRITE THE REMAINING ASINS TO THE TEXT FILE
	}

	private void removeFirstASIN() {
		try {
			BufferedWriter writer = new BufferedWriter(new FileWriter(new File(Variables.TXT_FILE_PATH)));
			// Rewrites the whole file as "ASIN:price" lines from asinsCompleted onward. For
			// example, 5 entries with 2 completed leaves 3 lines.
			for (int i = asinsCompleted; i < Variables.LISTING_ASINS.size(); i++) {
				writer.write(Variables.LISTING_ASINS.get(i) + ":" + Variables.PRICE.get(i));
				writer.newLine();
			}
			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Selects the first "min-max" option containing price, with both bounds inclusive. For
	 * example, price 20 with options "0-20" and "20-40" picks "0-20". With no match, the template
	 * is left as it was.
	 */
	private void changeShippingTemplate(double price) {
		for (WebElement option : driver.findElements(By.cssSelector("option[value*='-']"))) {
			String optionText = option.getText(); // 0-20
			String minPrice = optionText.substring(0, optionText.indexOf("-")); // 0
			String maxPrice = optionText.substring(optionText.indexOf("-") + 1); // 20
			if (price >= Double.valueOf(minPrice)
					&& price <= Double.valueOf(maxPrice)) {
				Select comboBox = new Select(driver.findElement(By.id("merchant_shipping_group_name")));
				comboBox.selectByVisibleText(minPrice + "-" + maxPrice);
				break;
			}
		}
		sleep(500);
	}

	/**
	 * Waits for the price box to be clickable, reloading once; a second timeout is thrown to the
	 * caller.
	 */
	private void waitForElement() {
		try {
			wait.until(ExpectedConditions.elementToBeClickable(By.id("standard_price")));
		} catch (TimeoutException e) {
			driver.navigate().refresh();
			sleep(1000);
			wait.until(ExpectedConditions.elementToBeClickable(By.id("standard_price")));
		}
	}

	/**
	 * A title containing "Manage" is taken as the save having finished. Like waitForElement, it
	 * reloads once and throws a second timeout to the caller.
	 */
	private void waitForPageLoad() {
		try {
			wait.until(ExpectedConditions.titleContains("Manage"));
		} catch (TimeoutException e) {
			driver.navigate().refresh();
			sleep(1000);
			wait.until(ExpectedConditions.titleContains("Manage"));
		}
	}

	private void getAllListings() {
		int searchTermsCompleted = 0;
		// Each listing takes its term's price; these replace PRICE, one entry per listing.
		ArrayList<String> listingPrices = new ArrayList<String>();
		// Pages read for the current term. It is reset to 0 when moving to the next term.
		int pageNumber = 0;

		moveToURL(
				"https://sellercentral.amazon.com/hz/inventory/ref=ag_invmgr_dnav_xx_?tbla_myitable=sort:%7B%22sortOrder%22%3A%22DESCENDING%22%2C%22sortedColumnId%22%3A%22date%22%7D;search:"
						+ Variables.SEARCH_TERMS.get(searchTermsCompleted) + ";pagination:1;");
		wait.until(ExpectedConditions.elementToBeClickable(By.id("myitable-search")));
		while (Variables.SEARCH_TERMS.size() > searchTermsCompleted) {
			// A term with no listings is skipped. If it was the last term, the loop ends.
			if (driver.getPageSource().contains("You currently have no listings")) {
				searchTermsCompleted++;
				if (Variables.SEARCH_TERMS.size() > searchTermsCompleted) {
					moveToURL(
							"https://sellercentral.amazon.com/hz/inventory/ref=ag_invmgr_dnav_xx_?tbla_myitable=sort:%7B%22sortOrder%22%3A%22DESCENDING%22%2C%22sortedColumnId%22%3A%22date%22%7D;search:"
									+ Variables.SEARCH_TERMS.get(searchTermsCompleted) + ";pagination:1;");
					sleep(1000);
					checkSignIn();

					wait.until(ExpectedConditions.elementToBeClickable(By.id("myitable-search")));
				}
				continue;
			}

			wait.until(ExpectedConditions
					.visibilityOfElementLocated(By.cssSelector("input[value*='FulfilledByMerchant']")));
			Actions action = new Actions(driver);
			WebElement merchantButton = driver.findElement(By.cssSelector("input[value*='FulfilledByMerchant']"));
			// A click toggles the filter, which stays on over the term's later pages.
			if (!merchantButton.isSelected()) {
				action.click(merchantButton);
				action.build().perform();
			}
			sleep(5000);
			checkSignIn();

			wait.until(ExpectedConditions.elementToBeClickable(By.cssSelector("tr[data-delayed-dependency-data*='Price']")));
			List<WebElement> listingRows = driver.findElements(By.cssSelector("tr[data-delayed-dependency-data*='Price']"));
			for (int row = 0; row < listingRows.size(); row++) {
				String listingData = listingRows.get(row).getAttribute("data-delayed-dependency-data");
				Variables.LISTING_SKUS
						.add(listingData.substring(listingData.indexOf("Sku") + 6, listingData.indexOf("\",\"GlType")));
				Variables.LISTING_ASINS.add(
						listingData.substring(listingData.indexOf("Asin") + 7, listingData.indexOf("\",\"ProductType")));
				listingPrices.add(Variables.PRICE.get(searchTermsCompleted));
			}
			pageNumber++;
			String totalPageCount = driver.findElement(By.className("mt-totalpagecount")).getText();
			// Everything after the first 3 characters must parse as the total page count, or
			// Integer.valueOf throws.
			if (Integer.valueOf(totalPageCount.substring(3)) == pageNumber) {
				searchTermsCompleted++;
				pageNumber = 0;
				if (Variables.SEARCH_TERMS.size() > searchTermsCompleted) {
					try {
						driver.get(
								"https://sellercentral.amazon.com/hz/inventory/ref=ag_invmgr_dnav_xx_?tbla_myitable=sort:%7B%22sortOrder%22%3A%22DESCENDING%22%2C%22sortedColumnId%22%3A%22date%22%7D;search:"
										+ Variables.SEARCH_TERMS.get(searchTermsCompleted) + ";pagination:1;");
					} catch (Throwable t) {
						driver.navigate().refresh();
						sleep(1000);
						checkSignIn();
					}
					wait.until(ExpectedConditions.elementToBeClickable(By.id("myitable-search")));
				}
			} else {
				driver.findElement(By.cssSelector("a[href*='#next']")).click();
				sleep(10000);
				checkSignIn();

				wait.until(ExpectedConditions.elementToBeClickable(By.id("myitable-search")));
			}
		}
		Variables.PRICE = listingPrices;
		System.out.println(
				NumberFormat.getNumberInstance(Locale.US).format(Variables.LISTING_SKUS.size()) + " listings to complete");
	}

	private void signIn() {

		moveToURL("https://www.amazon.com/gp/sign-in.html");
		wait.until(ExpectedConditions.elementToBeClickable(By.id("ap_email")));
		WebElement username = driver.findElement(By.id("ap_email"));
		WebElement password = driver.findElement(By.id("ap_password"));
		username.clear();
		username.sendKeys(LoginDetails.EMAIL);
		password.clear();
		password.sendKeys(LoginDetails.PASSWORD);
		WebElement signInButton = driver.findElement(By.id("signInSubmit"));
		signInButton.click();
		sleep(5000);
	}

	public void sleep(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void checkSignIn() {
		// This text marks the sign-in form. When it is present, the credentials are entered again.
		if (driver.getPageSource().contains("(phone for mobile accounts)")) {
			wait.until(ExpectedConditions.elementToBeClickable(By.id("ap_email")));
			WebElement username = driver.findElement(By.id("ap_email"));
			WebElement password = driver.findElement(By.id("ap_password"));
			username.clear();
			username.sendKeys(LoginDetails.EMAIL);
			password.clear();
			password.sendKeys(LoginDetails.PASSWORD);
			WebElement signInButton = driver.findElement(By.id("signInSubmit"));
			signInButton.click();
			sleep(5000);
		}
	}

	private void moveToURL(String url) {
		try {
			driver.get(url);
		} catch (Throwable t) {
			// Only one refresh is tried, and a failure there is not caught.
			driver.navigate().refresh();

		}
	}
}
