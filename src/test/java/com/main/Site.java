package com.main;

import com.main.ui.variables.LoginDetails;

import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test helper: reads the stand-in site's pages back over plain http, signed in as the seller, and
 * names the programs' Desktop folder.
 */
public class Site {

	private static final HttpClient CLIENT = HttpClient.newBuilder().cookieHandler(new CookieManager())
			.followRedirects(HttpClient.Redirect.NORMAL).build();

	public static final File DESKTOP = new File("C:/Users/" + System.getProperty("user.name") + "/Desktop");

	/** The page at this path of the host (for example "sellercentral.amazon.com/hz/inventory/"). */
	public static String get(String hostAndPath) throws Exception {
		String page = send(HttpRequest.newBuilder(URI.create("http://" + hostAndPath)).build());
		if (!page.contains("id=\"ap_email\"")) return page;
		String form = "email=" + URLEncoder.encode(LoginDetails.EMAIL, StandardCharsets.UTF_8) + "&password="
				+ URLEncoder.encode(LoginDetails.PASSWORD, StandardCharsets.UTF_8) + "&return="
				+ URLEncoder.encode("http://" + hostAndPath, StandardCharsets.UTF_8);
		return send(HttpRequest.newBuilder(URI.create("http://" + hostAndPath.replaceFirst("/.*", "") + "/ap/signin"))
				.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form)).build());
	}

	private static String send(HttpRequest request) throws Exception {
		return CLIENT.send(request, HttpResponse.BodyHandlers.ofString()).body();
	}

	/** The texts of the cells of each table row of the page that has cells. */
	public static List<List<String>> rows(String page) {
		List<List<String>> rows = new ArrayList<>();
		for (String row : page.split("<tr")) {
			List<String> cells = new ArrayList<>();
			Matcher cell = Pattern.compile("<td[^>]*>(.*?)</td>").matcher(row);
			while (cell.find())
				cells.add(cell.group(1).replaceAll("<[^>]+>", "").trim());
			if (!cells.isEmpty()) rows.add(cells);
		}
		return rows;
	}
}
