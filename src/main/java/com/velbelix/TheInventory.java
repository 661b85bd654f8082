package com.velbelix;

import com.velbelix.ui.frame.InventoryUI;
import com.velbelix.variables.Constants;
import com.velbelix.variables.Variables;
import com.main.ui.variables.LoginDetails;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

import org.apache.log4j.BasicConfigurator;
import org.openqa.selenium.By;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Signs in once, collects SKU, ASIN and target quantity for every listing found by each search
 * term, then submits each quantity on its edit page. An empty term list becomes one blank term, so
 * the whole inventory is read.
 */
public class TheInventory {

	public static void main(String[] args) {
		InventoryUI gui = new InventoryUI();
		gui.setVisible(true);
	}

	/**
	 * start() starts the program
	 */
	public void start() {

		BasicConfigurator.configure();
		// Driver Options
		Constants.OPTIONS
				.addArguments("user-data-dir=C://Users//" + System.getProperty("user.name") + "//AppData//Local//Google//" + "Chrome//User Data//Default");
		// Maximize the browser window
		Constants.OPTIONS.addArguments("--start-maximized");
		// Activate the chrome driver
		Constants.DRIVER = new ChromeDriver(Constants.OPTIONS);
		// Every WAIT.until below gives up after 20 seconds with TimeoutException.
		Constants.WAIT = new WebDriverWait(Constants.DRIVER, 20);
		// Sign into Amazon Seller Central
		signIn();
		// If there are no search terms
		if (Variables.SEARCH_TERMS.size() == 0) {
			// Use a blank search term so all listings are loaded
			Variables.SEARCH_TERMS.add(" ");
		}
		// Get All Listings
		getAllListings();

		// Change Quantities
		changeQuantities();

		// Finish
		Constants.DRIVER.close();
		// close() ends the window and quit() ends the driver session.
		Constants.DRIVER.quit();
		JOptionPane.showMessageDialog(null, "All Quantities Changed");
		// Ends the JVM, so the Swing frame that called start() closes as well.
		System.exit(0);

	}

	/**
	 * changeQuantities change quantity of each item
	 */
	private void changeQuantities() {

		// For all listings
		for (int i = 0; i < Variables.LISTING_SKUS.size(); i++) {

			// Get the listings edit page
			Constants.DRIVER.get(
					"https://catalog.amazon.com/abis/product/DisplayEditProduct?marketplaceID=ATVPDKIKX0DER&ref=xx_myiedit_cont_myifba&sku=" + Variables.LISTING_SKUS.get(i)
							+ "&asin=" + Variables.LISTING_ASINS.get(i) + "&productType=HOME#offer");

			// Wait for quantity box to load; if it does not show even after a refresh, as for a
			// removed listing, skip this listing
			try {
				waitForElement();
			} catch (TimeoutException e) {
				System.out.println("Skipping ASIN");
				System.out.println((i + 1) + "/" + NumberFormat.getNumberInstance(Locale.US).format(Variables.LISTING_SKUS.size()) + " Done");
				continue;
			}

			// Locate quantity box
			System.out.println("Element found");
			// Present here because waitForElement() returns only once the quantity box is
			// clickable.
			WebElement quantityBox = Constants.DRIVER.findElement(By.id("quantity"));

			// Delete current quantity
			quantityBox.clear();

			// Enter listings quantity
			quantityBox.sendKeys(Variables.QUANTITIES.get(i));

			// Give the page time to update
			sleep(2000);

			// If the list button is not clickable, skip this listing
			try {
				// Make sure list button is still there
				Constants.WAIT.until(ExpectedConditions.elementToBeClickable(By.id("main_submit_button")));
			} catch (Throwable e) {
				// Any failure while waiting for the submit button skips this listing, and it still
				// counts toward the progress line.
				System.out.println("Skipping ASIN");
				// For the third of 1234 listings this prints "3/1,234 Done".
				System.out.println((i + 1) + "/" + NumberFormat.getNumberInstance(Locale.US).format(Variables.LISTING_SKUS.size()) + " Done");
				continue;
			}

			// Get list button
			WebElement listButton = Constants.DRIVER.findElement(By.id("main_submit_button"));

			// Click list button to save changes
			listButton.click();

			// Wait for page to load; if the save is not taken even after one more try, as for a
			// rejected quantity, skip this listing
			try {
				waitForPageLoad();
			} catch (TimeoutException e) {
				System.out.println("Skipping ASIN");
				System.out.println((i + 1) + "/" + NumberFormat.getNumberInstance(Locale.US).format(Variables.LISTING_SKUS.size()) + " Done");
				continue;
			}

			// Reached only after waitForPageLoad() has seen a title containing "Manage".
			System.out.println((i + 1) + "/" + NumberFormat.getNumberInstance(Locale.US).format(Variables.LISTING_SKUS.size()) + " Done");

		}
	}

	/**
	 * waitForElement() wait for quantity box to be clickable
	 */
	private void waitForElement() {

		// A timeout refreshes, waits 5 s and waits once more; a second timeout goes to the caller.
		try {
			// Wait for quantity box to be clickable
			Constants.WAIT.until(ExpectedConditions.elementToBeClickable(By.id("quantity")));
		} catch (TimeoutException e) {
			System.out.println("Unclickable");
			// Refresh browser
			Constants.DRIVER.navigate().refresh();

			// For loading page, timing
			sleep(5000);

			// Wait once more for the quantity box
			Constants.WAIT.until(ExpectedConditions.elementToBeClickable(By.id("quantity")));
		}

	}

	/**
	 * waitForPageLoad() wait for page to load
	 */
	private void waitForPageLoad() {

		// On timeout the page is refreshed and, if the submit button is still shown, clicked again
		// before one more wait; a second timeout goes to the caller.
		try {
			// Wait for page title to contain "Manage" to know pages loaded
			Constants.WAIT.until(ExpectedConditions.titleContains("Manage"));
		} catch (TimeoutException e) {
			// Refresh page
			Constants.DRIVER.navigate().refresh();

			// For loading page, timing
			sleep(7000);

			// If list button still shows
			if (Constants.DRIVER.findElements(By.id("main_submit_button")).size() != 0) {
				// Get list button
				WebElement listButton = Constants.DRIVER.findElement(By.id("main_submit_button"));
				// Click list button to attempt again
				listButton.click();
			}

			// Wait once more for the title
			Constants.WAIT.until(ExpectedConditions.titleContains("Manage"));
		}

	}

	/**
	 * getAllListings() gets all listings to work with
	 */
	private void getAllListings() {

		// Used for pages
		int pageNumber = 0;

		// Used for search terms
		int searchTermsCompleted = 0;

		// Get the page
		Constants.DRIVER.get(
				"https://sellercentral.amazon.com/hz/inventory/ref=ag_invmgr_dnav_xx_?tbla_myitable=sort:%7B%22sortOrder%22%3A%22DESCENDING%22%2C%22sortedColumnId%22%3A%22date%22%7D;search:"
						+ Variables.SEARCH_TERMS.get(searchTermsCompleted) + ";pagination:1;");

		// Sleep for loading the page
		sleep(5000);

		// Wait for search box to enable search again
		Constants.WAIT.until(ExpectedConditions.elementToBeClickable(By.id("myitable-search")));

		// While there are unchecked search terms
		while (Variables.SEARCH_TERMS.size() > searchTermsCompleted) {
			// Each pass reads one result page of the current term. searchTermsCompleted indexes
			// both SEARCH_TERMS and QUANTITY_OPTIONS, so the term's position picks its quantity.
			System.out.println("Check if there are results");

			// If there are no results
			if (Constants.DRIVER.getPageSource().contains("You currently have no listings")) {

				// Completed this search term
				searchTermsCompleted++;

				// If there are more search terms
				if (Variables.SEARCH_TERMS.size() > searchTermsCompleted) {

					// Get next search term
					Constants.DRIVER.get(
							"https://sellercentral.amazon.com/hz/inventory/ref=ag_invmgr_dnav_xx_?tbla_myitable=sort:%7B%22sortOrder%22%3A%22DESCENDING%22%2C%22sortedColumnId%22%3A%22date%22%7D;search:"
									+ Variables.SEARCH_TERMS.get(searchTermsCompleted) + ";pagination:1;");

					// Wait for search box
					Constants.WAIT.until(ExpectedConditions.elementToBeClickable(By.id("myitable-search")));

				}

				// A term with no results adds nothing. If it was the last term, the loop ends.
				System.out.println("No Listings");

				// Continue with the next search term
				continue;
			}

			// Select fulfilled checkbox
			fulfilledByMerchant();

			// SKU and ASIN are cut from the attribute text. The SKU starts 6 characters past
			// "Sku", skipping the key plus quote, colon and quote as in Sku":"AB-1". It ends at
			// the quote before ","GlType". The ASIN starts 7 characters past "Asin" in the same
			// way. The three lists grow together, so index i pairs SKU, ASIN and quantity.
			System.out.println("Scraping Skus and ASINS");

			// Get all listing rows
			List<WebElement> listingRows = Constants.DRIVER.findElements(By.cssSelector("tr[data-delayed-dependency-data*='Price']"));

			// For all listing rows
			for (int i = 0; i < listingRows.size(); i++) {

				// Get the listing information
				String listingData = listingRows.get(i).getAttribute("data-delayed-dependency-data");

				// Find the listing SKU
				Variables.LISTING_SKUS.add(listingData.substring(listingData.indexOf("Sku") + 6, listingData.indexOf("\",\"GlType")));

				// Find the item ASIN
				Variables.LISTING_ASINS.add(listingData.substring(listingData.indexOf("Asin") + 7, listingData.indexOf("\",\"ProductType")));

				// Get the quantity for the current search term
				Variables.QUANTITIES.add(Variables.QUANTITY_OPTIONS.get(searchTermsCompleted));
			}

			// Increment the page number
			pageNumber++;
			// pageNumber counts pages already read for the current term.
			System.out.println("Check if there are more pages");
			// If no page counter is shown, the term is treated as finished after this page.
			String totalPageCount = "1";
			// Get the total page count
			if (Constants.DRIVER.findElements(By.className("mt-totalpagecount")).size() != 0) {
				// The check below drops the first three characters of this text and parses the
				// rest as the page count. The term is finished once pageNumber equals that count.
				totalPageCount = Constants.DRIVER.findElement(By.className("mt-totalpagecount")).getText();
			}
			// If there are more pages
			if ((Constants.DRIVER.findElements(By.className("mt-totalpagecount")).size() != 0) && (Integer.valueOf(totalPageCount.substring(3)) != pageNumber)) {
				// The 10 s pause lets the next page's rows load before they are read.
				System.out.println("Next Page");

				// Click Next Page
				Constants.DRIVER.findElement(By.cssSelector("a[href*='#next']")).click();

				// For loading all products
				sleep(10000);

				// Wait for search box
				Constants.WAIT.until(ExpectedConditions.elementToBeClickable(By.id("myitable-search")));
			} else {
				// No more pages found
				System.out.println("No pages found");

				// This search term completed
				searchTermsCompleted++;

				// Reset page to 0
				pageNumber = 0;

				// A finished term resets pageNumber so the next term counts from zero.
				System.out.println("Check if there are more search terms");

				// If there are more search terms
				if (Variables.SEARCH_TERMS.size() > searchTermsCompleted) {

					// Go to next search term
					Constants.DRIVER.get(
							"https://sellercentral.amazon.com/hz/inventory/ref=ag_invmgr_dnav_xx_?tbla_myitable=sort:%7B%22sortOrder%22%3A%22DESCENDING%22%2C%22sortedColumnId%22%3A%22date%22%7D;search:"
									+ Variables.SEARCH_TERMS.get(searchTermsCompleted) + ";pagination:1;");
					// Wait for search box
					Constants.WAIT.until(ExpectedConditions.elementToBeClickable(By.id("myitable-search")));

				}
			}

		}

		// LISTING_SKUS, LISTING_ASINS and QUANTITIES now hold one entry per listing, in the same
		// order.
		System.out.println(NumberFormat.getNumberInstance(Locale.US).format(Variables.LISTING_SKUS.size()) + " listings to complete");
	}

	/**
	 * fulfilledByMerchant() just select the fulfilled by merchant checkbox
	 */
	private void fulfilledByMerchant() {

		// Any failure, including the table not appearing within 20 s, waits 5 s and retries, until
		// the table shows or the page says there are no listings to show.
		try {
			// Click fulfilled checkbox, unless it is on: a click toggles the filter, which stays on
			// over the term's later pages and over a retry
			WebElement checkbox = Constants.DRIVER.findElement(By.cssSelector("input[value*='FulfilledByMerchant']"));
			if (!checkbox.isSelected()) checkbox.click();

			// Wait for page content to reload (Listings Table)
			Constants.WAIT.until(ExpectedConditions.elementToBeClickable(By.cssSelector("tr[data-delayed-dependency-data*='Price']")));

			// Wait for the data to load
			sleep(5000);
		} catch (Throwable t) {
			// Delay for page to load
			sleep(5000);
			// Recursive call, unless the filter left no listings to show
			if (!Constants.DRIVER.getPageSource().contains("You currently have no listings")) fulfilledByMerchant();
		}
	}

	/**
	 * signIn() sign into amazon seller central
	 */
	private void signIn() {

		// Sign into Amazon Seller Central
		Constants.DRIVER.get(
				"https://sellercentral.amazon.com/ap/signin?_encoding=UTF8&language=en_US&openid.assoc_handle=sc_na_amazon&openid.claimed_id=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0%2Fidentifier_select&openid.identity=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0%2Fidentifier_select&openid.mode=checkid_setup&openid.ns=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0&openid.ns.pape=http%3A%2F%2Fspecs.openid.net%2Fextensions%2Fpape%2F1.0&openid.pape.max_auth_age=0&openid.return_to=https%3A%2F%2Fsellercentral.amazon.com%2Fgp%2Fhomepage.html%3Fie%3DUTF8%26*Version*%3D1%26*entries*%3D0&pageId=sc_na_amazon");

		// Wait until username text field is loaded
		Constants.WAIT.until(ExpectedConditions.elementToBeClickable(By.id("ap_email")));

		// Username block
		WebElement username = Constants.DRIVER.findElement(By.id("ap_email"));

		// Password block
		WebElement password = Constants.DRIVER.findElement(By.id("ap_password"));

		// Delete text field
		username.clear();

		// Enter username
		username.sendKeys(LoginDetails.EMAIL);

		// Delete text field
		password.clear();

		// Enter password
		password.sendKeys(LoginDetails.PASSWORD);

		// Sign in
		WebElement signInButton = Constants.DRIVER.findElement(By.id("signInSubmit"));
		// The caller navigates on after a fixed 5 s pause.
		signInButton.click();

		// Wait for page to load before executing further code
		sleep(5000);

	}

	/**
	 * sleep() pauses the current thread
	 * @param time milliseconds to sleep
	 */
	public void sleep(long time) {

		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			// An interrupt ends the pause early and is only printed.
			e.printStackTrace();
		}
	}
}
