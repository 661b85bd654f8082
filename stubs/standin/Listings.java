// STAND-IN: not the real seller's site. The seller's listings: the inventory table, the inventory
// report and each listing's edit page, over the "listing" records of the data file, which the edit
// page changes and the table and the report show again.

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves a seller's inventory pages from the in-memory listing records, each handler first
 * returning when the request is not signed in. The table keeps listings whose SKU, ASIN or title
 * contains the lower-cased search term, optionally only merchant-fulfilled ones, three per page. A
 * valid post on the edit page writes price, quantity and template into the shared listing arrays,
 * so the table and later downloads show the new values. Each report request stores its time, and a
 * report counts as ready, and downloadable with every listing, once three seconds have passed.
 */
class Listings {

	/** Rows on one page of the inventory table. */
	static final int PAGE_SIZE = 3;
	/** How long a requested report takes to be ready. */
	static final long REPORT_MILLIS = 3000;

	/** Each listing: sku, asin, title, price, quantity, shipping template, fulfilled by (merchant or amazon). */
	static final List<String[]> LISTINGS = StandIn.data("listing");
	/** The request time of each report, by its number less one. */
	static final List<Long> REPORTS = new ArrayList<>();

	static void register() {
		StandIn.PAGES.put("/hz/inventory*", Listings::inventory);
		StandIn.PAGES.put("/inventory*", Listings::inventory);
		StandIn.PAGES.put("/listing/reports", Listings::reports);
		StandIn.PAGES.put("/listing/reports/download", Listings::download);
		StandIn.PAGES.put("/abis/product/DisplayEditProduct", Listings::edit);
		StandIn.PAGES.put("/gp/homepage.html", request -> {
			if (request.signedIn())
				request.send(200, StandIn.page("Seller Central", "<a href=\"/hz/inventory/\">Manage Inventory</a> <a href=\"/listing/reports\">Reports</a>"));
		});
	}

	/**
	 * /hz/inventory/...?tbla_myitable=...;search:TERM;fulfilledBy:merchant;pagination:N; lists the listings whose SKU,
	 * ASIN or title holds TERM (and, with the filter, that the merchant fulfils); a click on the filter's box toggles it.
	 */
	static void inventory(StandIn.Request request) throws IOException {
		if (!request.signedIn()) return;
		String table = request.param("tbla_myitable", "");
		String term = request.param("search", find(table, "search:([^;]*)", "")).trim().toLowerCase(Locale.US);
		int pageNumber = Integer.parseInt(find(table, "pagination:(\\d+)", "1"));
		boolean merchant = table.contains("fulfilledBy:merchant;");
		String search = "/hz/inventory/?tbla_myitable=search:" + StandIn.esc(term) + ";";

		List<String[]> found = new ArrayList<>();
		for (String[] listing : LISTINGS)
			if ((listing[0] + "\n" + listing[1] + "\n" + listing[2]).toLowerCase(Locale.US).contains(term) && (!merchant || listing[6].equals("merchant")))
				found.add(listing);
		StringBuilder body = new StringBuilder("<form action=\"/hz/inventory/\"><input id=\"myitable-search\" name=\"search\" value=\""
				+ StandIn.esc(term) + "\"> <input type=\"submit\" value=\"Search\"></form>"
				+ "<label><input type=\"checkbox\" name=\"fulfilledBy\" value=\"FulfilledByMerchant\"" + (merchant ? " checked" : "")
				+ " onclick=\"location.href='" + search + (merchant ? "" : "fulfilledBy:merchant;") + "pagination:" + pageNumber
				+ ";'\"> Fulfilled by merchant</label>");
		if (found.isEmpty()) {
			body.append("<p>You currently have no listings that match your search.</p>");
		} else {
			int pages = (found.size() + PAGE_SIZE - 1) / PAGE_SIZE;
			body.append("<table><tr><th>SKU</th><th>ASIN</th><th>Title</th><th>Price</th><th>Quantity</th><th>Shipping template</th><th>Fulfilled by</th></tr>");
			for (String[] listing : found.subList(Math.min((pageNumber - 1) * PAGE_SIZE, found.size()), Math.min(pageNumber * PAGE_SIZE, found.size()))) {
				body.append("<tr data-delayed-dependency-data='" + StandIn.esc("{\"Sku\":\"" + listing[0] + "\",\"GlType\":\"gl_home\",\"Asin\":\""
						+ listing[1] + "\",\"ProductType\":\"HOME\",\"Price\":\"" + listing[3] + "\"}") + "'>");
				for (String cell : listing)
					body.append("<td>" + StandIn.esc(cell) + "</td>");
				body.append("<td><a href=\"https://catalog.amazon.com/abis/product/DisplayEditProduct?sku=" + listing[0] + "&amp;asin="
						+ listing[1] + "\">Edit</a></td></tr>");
			}
			body.append("</table><p>Page " + pageNumber + " <span class=\"mt-totalpagecount\">of " + pages + "</span></p>");
			if (pageNumber < pages)
				body.append("<a href=\"" + search + (merchant ? "fulfilledBy:merchant;" : "") + "pagination:" + (pageNumber + 1) + ";#next\">Next</a>");
		}
		request.send(200, StandIn.page("Manage Inventory", body.toString()));
	}

	private static String find(String text, String regex, String otherwise) {
		Matcher matcher = Pattern.compile(regex).matcher(text);
		return matcher.find() ? matcher.group(1) : otherwise;
	}

	/** /listing/reports: requests an inventory report, and lists the reports, newest first. */
	static void reports(StandIn.Request request) throws IOException {
		if (!request.signedIn()) return;
		if (request.post) {
			REPORTS.add(System.currentTimeMillis());
			request.redirect("/listing/reports");
			return;
		}
		StringBuilder body = new StringBuilder("<form method=\"post\"><button type=\"submit\" name=\"report-request-button\">Request Report</button></form>");
		if (!REPORTS.isEmpty()) body.append("<div class=\"a-alert-content\">Your report request has been submitted.</div>");
		body.append("<table><tr><th>Report</th><th>Status</th><th></th></tr>");
		for (int id = REPORTS.size(); id > 0; id--) {
			boolean ready = ready(id);
			body.append("<tr><td>Inventory Report " + id + "</td><td id=\"report-" + id + "-completed\">" + (ready ? "Completed" : "Not completed yet")
					+ "</td><td>" + (ready ? "<a href=\"/listing/reports/download?id=" + id + "\">Download</a>" : "") + "</td></tr>");
		}
		request.send(200, StandIn.page("Inventory Reports", body + "</table>"));
	}

	static boolean ready(int id) {
		return id >= 1 && id <= REPORTS.size() && System.currentTimeMillis() - REPORTS.get(id - 1) >= REPORT_MILLIS;
	}

	/** /listing/reports/download?id=N: the report as tab-separated text, sku asin price quantity. */
	static void download(StandIn.Request request) throws IOException {
		if (!request.signedIn()) return;
		int id = Integer.parseInt(request.param("id", "0"));
		if (!ready(id)) {
			request.send(404, StandIn.page("Report Not Ready", "<p>Report " + id + " is not ready.</p>"));
			return;
		}
		StringBuilder report = new StringBuilder("sku\tasin\tprice\tquantity\n");
		for (String[] listing : LISTINGS)
			report.append(listing[0] + "\t" + listing[1] + "\t" + listing[3] + "\t" + listing[4] + "\n");
		request.exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"Inventory+Report+" + id + ".txt\"");
		request.send(200, "text/plain; charset=utf-8", report.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** /abis/product/DisplayEditProduct?sku=..: the listing's offer; saving it goes to Manage Inventory. */
	static void edit(StandIn.Request request) throws IOException {
		if (!request.signedIn()) return;
		String[] listing = StandIn.find(LISTINGS, request.param("sku", ""));
		if (listing == null) {
			request.send(404, StandIn.page("Edit Product", "<p>There is no listing with SKU " + StandIn.esc(request.param("sku", "")) + ".</p>"));
			return;
		}
		String alert = "", price = listing[3], quantity = listing[4];
		if (request.post) {
			price = request.param("standard_price", "");
			quantity = request.param("quantity", "");
			String template = request.param("merchant_shipping_group_name", "");
			if (price.matches("\\d+(\\.\\d+)?") && quantity.matches("\\d+") && templates().contains(template)) {
				listing[3] = price;
				listing[4] = quantity;
				listing[5] = template;
				request.redirect("https://sellercentral.amazon.com/hz/inventory/?tbla_myitable=search:" + listing[0] + ";pagination:1;");
				return;
			}
			alert = "<p class=\"a-alert-content\">Enter a price, a whole quantity and a shipping template.</p>";
		}
		StringBuilder options = new StringBuilder();
		for (String template : templates())
			options.append("<option value=\"" + template + "\"" + (template.equals(listing[5]) ? " selected" : "") + ">" + template + "</option>");
		request.send(200, StandIn.page("Edit Product: " + listing[2], alert + "<form method=\"post\">"
				+ "<input type=\"hidden\" name=\"sku\" value=\"" + StandIn.esc(listing[0]) + "\"><p>SKU " + StandIn.esc(listing[0]) + ", ASIN " + listing[1] + "</p>"
				+ "<label>Your price <input id=\"standard_price\" name=\"standard_price\" value=\"" + StandIn.esc(price) + "\"></label><br>"
				+ "<label>Quantity <input id=\"quantity\" name=\"quantity\" value=\"" + StandIn.esc(quantity) + "\"></label><br>"
				+ "<label>Shipping template <select id=\"merchant_shipping_group_name\" name=\"merchant_shipping_group_name\">" + options + "</select></label><br>"
				+ "<input type=\"submit\" id=\"main_submit_button\" value=\"Save and finish\"></form>"));
	}

	static List<String> templates() {
		List<String> templates = new ArrayList<>();
		for (String[] template : StandIn.data("template"))
			templates.add(template[0]);
		return templates;
	}
}
