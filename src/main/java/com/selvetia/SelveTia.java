/*
 * Drives a Chrome session on the seller site to find orders with low feedback scores, then repeats
 * a fixed set of Task steps while ORDER_IDS_DONE is below the size of the order list. main only
 * shows FighterUI, and start does the work. It loads known IDs through FileHelper, scrapes
 * feedback pages for new IDs scored 3 or below, drops orders whose feedback is gone, saves the
 * list, and then runs each task whose activate returns true. ORDER_IDS and ORDER_ID_ATTEMPTS are
 * read and rebuilt index by index, and Constants.DRIVER and WAIT must be set before any helper
 * runs.
 */
package com.selvetia;

import com.main.ui.task.Task;
import com.selvetia.tasks.input.SearchOrderID;
import com.selvetia.tasks.input.SendMessage;
import com.selvetia.tasks.navigation.MoveToMessages;
import com.selvetia.tasks.navigation.SelectHelpOption;
import com.selvetia.tasks.navigation.SelectSubcategory;
import com.selvetia.ui.frame.FighterUI;
import com.selvetia.variables.Constants;
import com.selvetia.variables.FileHelper;
import com.selvetia.variables.Variables;
import com.main.ui.variables.LoginDetails;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.apache.log4j.BasicConfigurator;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

public class SelveTia {
	public static void main(String args[]) {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException
				| UnsupportedLookAndFeelException e) {
			e.printStackTrace();
		}
		FighterUI gui = new FighterUI();
		gui.setVisible(true);
	}

	public void start() {
		BasicConfigurator.configure();
		// Points Chrome at the current Windows user's default profile folder, so the session
		// reuses that profile's stored state.
		Constants.OPTIONS.addArguments("user-data-dir=C://Users//"+ System.getProperty("user.name")+ "//AppData//Local//Google//Chrome//User Data//Default");
		Constants.OPTIONS.addArguments("--start-maximized"); 
		Constants.DRIVER = new ChromeDriver(Constants.OPTIONS);
		// Every wait built on WAIT gives up after 20 seconds.
		Constants.WAIT = new WebDriverWait(Constants.DRIVER, 20);
		FileHelper fileHelper = new FileHelper(); 
		Variables.ORDER_IDS = fileHelper.getAllOrders(); 
		ArrayList<String> scrapedIDS = this.grabNewOrderIDS(); 
		ArrayList<String> filteredIDS = new ArrayList<>();
		// Only scraped IDs not already tracked are kept, and each gets a starting attempt count of
		// 1, appended at the position the ID takes in ORDER_IDS after addAll.
		for(int i=0; i< scrapedIDS.size(); i++)
			if(!Variables.ORDER_IDS.contains(scrapedIDS.get(i))) {
				 filteredIDS.add(scrapedIDS.get(i)); 
				 Variables.ORDER_ID_ATTEMPTS.add(1);
			}
		Variables.ORDER_IDS.addAll(filteredIDS);
		// This runs after the merge so new orders are checked too, and before updateOrders so the
		// saved list leaves out resolved orders.
		this.removeSuccessfulOrders(); 
		fileHelper.updateOrders(Variables.ORDER_IDS);
		Constants.DRIVER.get(
				"https://sellercentral.amazon.com/cu/contact-us?_encoding=UTF8&ref_=ag_contactus_shel_xx#");
		ArrayList<Task> taskList = new ArrayList<>();
		taskList.addAll(Arrays.asList(new SelectHelpOption(), new SelectSubcategory(),
				new SearchOrderID(), new MoveToMessages(), new SendMessage()));
		// Each pass gives every task a turn in list order, and leaving the loop depends on the
		// tasks advancing ORDER_IDS_DONE.
		while (Variables.ORDER_IDS.size() > Variables.ORDER_IDS_DONE) {
			for (Task task : taskList) {
				if (task.activate())
					task.execute();
			}
		}
		// Attempt counts are written once, after the loop and before the browser closes.
		fileHelper.updateAttemptNumbers(); 
		Constants.DRIVER.close();
		Constants.DRIVER.quit();
	}

	private ArrayList<String> grabNewOrderIDS() {
		// IDs in an optional FAILED_ORDERS.txt on the user's desktop are later kept out of the
		// removable set.
		if(new File("C:/Users/" + System.getProperty("user.name") +"/Desktop/FAILED_ORDERS.txt").exists()) FileHelper.FAILED_ORDERS.addAll(this.getFailedOrders()); 
		signIn();
		int pageNumber = 1;
		ArrayList<String> feedbackScores = new ArrayList<>();
		ArrayList<String> newOrderIDS = new ArrayList<>();
		ArrayList<String> removableIDS = new ArrayList<>();
		// Pages are walked until one reports no feedback, and each page appends its scores and IDs
		// in page order so the two lists pair up by index.
		while (!Constants.DRIVER.getPageSource().contains("No feedback is")) {
			System.out.println("Scraping Feedback Scores....");
			for (WebElement scoreElement : Constants.DRIVER.findElements(By.tagName("font"))) {
				// Each font element's text, with its spaces removed, counts as one score; for
				// example " 2 " becomes "2".
				feedbackScores.add(scoreElement.getText().replace(" ", ""));
			}
			System.out.println("Scraping Order IDS...");
			// Order IDs have the form 123-1234567-1234567
			for (String line : Constants.DRIVER.findElement(By.tagName("body")).getText().split(" ")) {
				// Tokens come from splitting the page text on spaces; 123-1234567-1234567 has its
				// first dash at index 3 and length 19, so it passes.
				if (line.contains("-") && line.indexOf("-") == 3 && line.length() == 19)
					newOrderIDS.add(line);
			}
			pageNumber += 1;
			Constants.DRIVER
					.get("https://sellercentral.amazon.com/gp/feedback-manager/view-all-feedback.html?ie=UTF8&currentPage="
							+ pageNumber + "&dateRange=&descendingOrder=1&pageSize=50&sortType=Date&");
			// A fixed 6 second pause lets the next page load before its source is tested.
			this.sleep(6000);
		}
		// Score i belongs to newOrderIDS entry i, and a score of 3 qualifies while 4 does not.
		for (int i = 0; i < feedbackScores.size(); i++) {
			if (Integer.valueOf(feedbackScores.get(i)) <= 3 && !FileHelper.FAILED_ORDERS.contains(newOrderIDS.get(i)))
				removableIDS.add(newOrderIDS.get(i));
		}
		return removableIDS;
	}

	private static void signIn() {
		Constants.DRIVER
				.get("https://sellercentral.amazon.com/gp/feedback-manager/view-all-feedback.html/ref=fb_fbmgr_vwallfb?ie=UTF8&dateRange=&descendingOrder=1&sortType=Date");
		Constants.WAIT.until(ExpectedConditions.elementToBeClickable(By.id("ap_email")));
		WebElement username = Constants.DRIVER.findElement(By.id("ap_email"));
		WebElement password = Constants.DRIVER.findElement(By.id("ap_password"));
		username.clear();
		username.sendKeys(LoginDetails.EMAIL);
		password.clear();
		password.sendKeys(LoginDetails.PASSWORD);
		// When the character challenge is shown, the button is not clicked, and both branches wait
		// up to WAIT's timeout for the URL to leave signin, leaving the challenge to whoever is at
		// the browser.
		if (!Constants.DRIVER.getPageSource().contains("Enter the characters you see")) {
			WebElement signInButton = Constants.DRIVER.findElement(By.id("signInSubmit"));
			signInButton.click();
			Constants.WAIT.until(ExpectedConditions.not(ExpectedConditions.urlContains("signin")));
		}
		else Constants.WAIT.until(ExpectedConditions.not(ExpectedConditions.urlContains("signin")));
	}
	
	private void removeSuccessfulOrders() {
		ArrayList<String> updatedOrderIDS = new ArrayList<>();
		ArrayList<Integer> updatedAttemptNumbers = new ArrayList<>();
		// An order stays only if its feedback section exists and shows neither the removed message
		// nor the not-yet-left message, and its attempt count is copied at the same index.
		for(int id=0; id < Variables.ORDER_IDS.size(); id ++) {
			Constants.DRIVER.get("https://sellercentral.amazon.com/hz/orders/details?_encoding=UTF8&orderId=" + Variables.ORDER_IDS.get(id));
			this.sleep(3000);
			if(Constants.DRIVER.findElements(By.id("myo-seller-feedback-section")).size()>0) {
				waitForVisibility("myo-seller-feedback-section");
				if(!Constants.DRIVER.findElement(By.id("myo-seller-feedback-section")).getText().contains("feedback for this order was removed") &&
					!Constants.DRIVER.findElement(By.id("myo-seller-feedback-section")).getText().contains("not left you feedback for this order yet")) {
					System.out.println("Order ID Still Needs Removing"); 
					updatedOrderIDS.add(Variables.ORDER_IDS.get(id)); 
					updatedAttemptNumbers.add(Variables.ORDER_ID_ATTEMPTS.get(id));
				}
				else System.out.println("Feedback Successfully Removed");
			}
			else System.out.println("Order has been cancelled"); 
		}
		// Both lists are cleared and refilled in place, so other holders of these lists see the
		// filtered contents.
		Variables.ORDER_IDS.clear();
		Variables.ORDER_ID_ATTEMPTS.clear(); 
		Variables.ORDER_IDS.addAll(updatedOrderIDS);
		Variables.ORDER_ID_ATTEMPTS.addAll(updatedAttemptNumbers);
	}
	
	/**
	 * Pauses the calling thread; an interrupt ends the pause early and is only printed.
	 */
	public void sleep(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} 
	}
	
	private HashSet<String> getFailedOrders() {
		try {
			 HashSet<String> orderIDS = new HashSet<>();
			 BufferedReader br = new BufferedReader(new FileReader (new File("C:/Users/" + System.getProperty("user.name") +"/Desktop/FAILED_ORDERS.txt"))); 
			 String line = null;
			while( (line = br.readLine()) != null) {
				 // Reading stops at the first line of five characters or fewer, such as a blank
				 // line, so any lines after it are ignored.
				 if (line.length()>5) orderIDS.add(line); 
				 else break; 
			 }
			br.close();
			return orderIDS; 
		} catch (IOException e) {
			e.printStackTrace();
		} 
		// null comes back only when reading the file fails.
		return null;
	}
	private void waitForVisibility(String elementID) {
		try {
			// If the element is not visible within WAIT's timeout, the page is reloaded and the
			// failure is swallowed, so the caller goes on to read the section anyway.
			Constants.WAIT.until(ExpectedConditions.visibilityOfElementLocated(By.id(elementID)));
		} catch(Throwable t) {
			Constants.DRIVER.navigate().refresh();  
		}
	}
}
