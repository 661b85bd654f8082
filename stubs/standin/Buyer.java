// STAND-IN: not the real site. The buyer's pages (The Buyer): the buyer's sign-in and home page, a
// product's offers, the cart (also over http), and checkout: shipping address, address check,
// shipping options, payment, the professional-assembly notice, review and place order, with the
// notices placing an order can give (delivery change, duplicate order), and the order placed. One
// buyer's cart and checkout are kept here; the orders placed are shown on the home page.

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class Buyer {

	static final String HOME = "https://www.amazon.com/";
	static final String CHECKOUT = "/gp/buy/";
	/** The address form's fields, in the order an address is kept. */
	static final String[] FIELDS = { "enterAddressFullName", "enterAddressAddressLine1", "enterAddressAddressLine2", "enterAddressCity",
			"enterAddressStateOrRegion", "enterAddressPostalCode" };
	static final String[] LABELS = { "Full name", "Address line 1", "Address line 2", "City", "State", "ZIP code" };
	/** Days that professional assembly adds to a delivery. */
	static final int ASSEMBLY_DAYS = 4;

	/** Each offer: asin, title, seller, price, assembly (yes when professional assembly comes with it). */
	static final List<String[]> OFFERS = StandIn.data("offer");
	/** Each cart line: an offer's fields (assembly turns to no when it is dropped), then the quantity. */
	static final List<String[]> CART = new ArrayList<>();
	/** Each order line: order number, the six address fields, quantity, asin, delivery date. */
	static final List<String[]> ORDERS = new ArrayList<>();

	/** The checkout under way: the address entered and the one confirmed, the shipping option, the delivery promised, the payment. */
	static String[] entered, address, option;
	static LocalDate promised;
	static String payment;

	static void register() {
		StandIn.PAGES.put("/gp/sign-in.html", request -> request.send(200, StandIn.signInForm(request.param("return", HOME), "")));
		StandIn.PAGES.put("/", Buyer::home);
		StandIn.PAGES.put("/gp/offer-listing/*", Buyer::offers);
		StandIn.PAGES.put("/gp/item-dispatch", Buyer::addToCart);
		StandIn.PAGES.put("/gp/cart/view.html*", Buyer::cart);
		StandIn.PAGES.put(CHECKOUT + "address", Buyer::address);
		StandIn.PAGES.put(CHECKOUT + "verify", Buyer::verify);
		StandIn.PAGES.put(CHECKOUT + "shipping", Buyer::shipping);
		StandIn.PAGES.put(CHECKOUT + "payment", Buyer::payment);
		StandIn.PAGES.put(CHECKOUT + "assembly", Buyer::assembly);
		StandIn.PAGES.put(CHECKOUT + "review", Buyer::review);
		StandIn.PAGES.put(CHECKOUT + "thankyou", Buyer::placed);
	}

	/** The buyer's home page: the cart and the orders placed. */
	static void home(StandIn.Request request) throws IOException {
		if (!request.signedIn()) return;
		request.send(200, StandIn.page("Your Amazon.com", "<p><a id=\"nav-cart\" href=\"/gp/cart/view.html\">Cart</a></p><h2>Your Orders</h2>"
				+ orders(ORDERS)));
	}

	static String orders(List<String[]> orders) {
		StringBuilder table = new StringBuilder("<table><tr><th>Order</th><th>Name</th><th>Address</th><th>Address 2</th><th>City</th>"
				+ "<th>State</th><th>ZIP</th><th>Quantity</th><th>ASIN</th><th>Delivery</th></tr>");
		for (String[] order : orders)
			table.append(row(order));
		return table + "</table>";
	}

	static String row(String... cells) {
		StringBuilder row = new StringBuilder("<tr>");
		for (String cell : cells)
			row.append("<td>" + StandIn.esc(cell) + "</td>");
		return row + "</tr>";
	}

	/** /gp/offer-listing/ASIN: the product's offers, cheapest first, each with Add to Cart. */
	static void offers(StandIn.Request request) throws IOException {
		String asin = request.path.substring("/gp/offer-listing/".length()).replaceFirst("/.*", "");
		List<String[]> found = new ArrayList<>();
		for (String[] offer : OFFERS)
			if (offer[0].equals(asin)) found.add(offer);
		found.sort(Comparator.comparingDouble(offer -> Double.parseDouble(offer[3])));
		StringBuilder body = new StringBuilder(found.isEmpty() ? "<p>There are currently no offers for this product.</p>" : "<table>");
		for (String[] offer : found)
			body.append("<tr><td>" + StandIn.esc(offer[2]) + "</td><td>$" + offer[3] + "</td><td>" + (offer[4].equals("yes") ? "With professional assembly" : "")
					+ "</td><td><form method=\"post\" action=\"/gp/item-dispatch\"><input type=\"hidden\" name=\"offer\" value=\"" + OFFERS.indexOf(offer)
					+ "\"><input type=\"submit\" name=\"submit.addToCart\" value=\"Add to Cart\"></form></td></tr>");
		request.send(200, StandIn.page("Offers for " + (found.isEmpty() ? asin : found.get(0)[1]), body + (found.isEmpty() ? "" : "</table>")));
	}

	/** Adds one of the posted offer to the cart. */
	static void addToCart(StandIn.Request request) throws IOException {
		String[] offer = OFFERS.get(Integer.parseInt(request.param("offer", "")));
		String[] line = null;
		for (String[] each : CART)
			if (each[0].equals(offer[0]) && each[2].equals(offer[2])) line = each;
		if (line == null) {
			line = Arrays.copyOf(offer, 6);
			line[5] = "0";
			CART.add(line);
		}
		line[5] = String.valueOf(Integer.parseInt(line[5]) + 1);
		request.send(200, StandIn.page("Added to Cart", "<p>" + StandIn.esc(offer[1]) + " from " + StandIn.esc(offer[2])
				+ "</p><a href=\"/gp/cart/view.html\">Cart</a>"));
	}

	/** The cart, over https or http: its lines and the way to checkout. */
	static void cart(StandIn.Request request) throws IOException {
		StringBuilder body = new StringBuilder(CART.isEmpty() ? "<p>Your Amazon Cart is empty.</p>"
				: "<table><tr><th>ASIN</th><th>Title</th><th>Seller</th><th>Price</th><th>Assembly</th><th>Quantity</th></tr>");
		for (String[] line : CART)
			body.append(row(line));
		if (!CART.isEmpty())
			body.append("</table><form action=\"" + HOME + "gp/buy/address\"><input type=\"submit\" name=\"proceedToRetailCheckout\" value=\"Proceed to checkout\"></form>");
		request.send(200, StandIn.page("Shopping Cart", body.toString()));
	}

	/** The shipping address form; posted, the address goes to the address check. */
	static void address(StandIn.Request request) throws IOException {
		if (!request.signedIn()) return;
		if (request.post) {
			entered = new String[FIELDS.length];
			for (int i = 0; i < FIELDS.length; i++)
				entered[i] = request.param(FIELDS[i], "").trim();
			request.redirect(CHECKOUT + "verify");
			return;
		}
		StringBuilder form = new StringBuilder("<p>Shipping to: " + (address == null ? "no address yet" : StandIn.esc(shipTo(address)))
				+ "</p><h2>Add a new address</h2><form method=\"post\">");
		for (int i = 0; i < FIELDS.length; i++)
			form.append("<label>" + LABELS[i] + " <input id=\"" + FIELDS[i] + "\" name=\"" + FIELDS[i] + "\"></label><br>");
		request.send(200, StandIn.page("Select a shipping address", form + "<input type=\"submit\" name=\"shipToThisAddress\" value=\"Ship to this address\"></form>"));
	}

	static String shipTo(String[] address) {
		return String.join(", ", Arrays.stream(address).filter(field -> !field.isEmpty()).toArray(String[]::new));
	}

	/** The address check: shows the address entered; confirmed, it is the order's address. */
	static void verify(StandIn.Request request) throws IOException {
		if (!request.signedIn()) return;
		if (request.post) {
			address = entered;
			request.redirect(CHECKOUT + "shipping");
			return;
		}
		request.send(200, StandIn.page("Verify your shipping address", "<p>You entered:</p><p id=\"address-entered\">" + StandIn.esc(shipTo(entered))
				+ "</p><form method=\"post\"><input type=\"submit\" name=\"useSelectedAddress\" value=\"Use this address\"></form>"
				+ "<a id=\"edit-address\" href=\"" + CHECKOUT + "address\">Edit address</a>"));
	}

	static boolean withAssembly() {
		return CART.stream().anyMatch(line -> line[4].equals("yes"));
	}

	/** The delivery date of a shipping option (name, days, price) for the cart as it is now. */
	static LocalDate delivery(String[] option) {
		return LocalDate.now().plusDays(Integer.parseInt(option[1]) + (withAssembly() ? ASSEMBLY_DAYS : 0));
	}

	/** The shipping options with their delivery dates; the chosen one's date is promised. */
	static void shipping(StandIn.Request request) throws IOException {
		if (!request.signedIn()) return;
		List<String[]> options = StandIn.data("shipping");
		if (request.post) {
			option = options.get(Integer.parseInt(request.param("shipOption", "0")));
			promised = delivery(option);
			request.redirect(CHECKOUT + "payment");
			return;
		}
		StringBuilder form = new StringBuilder("<form method=\"post\">");
		for (int i = 0; i < options.size(); i++)
			form.append("<label><input type=\"radio\" name=\"shipOption\" value=\"" + i + "\"> " + options.get(i)[0] + " ($" + options.get(i)[2]
					+ "), arrives " + delivery(options.get(i)) + "</label><br>");
		request.send(200, StandIn.page("Choose your shipping options", form + "<input type=\"submit\" name=\"continueShipping\" value=\"Continue\"></form>"));
	}

	/** A plain choice of the buyer's cards; then the assembly notice when assembly cannot be done at the address, else the review. */
	static void payment(StandIn.Request request) throws IOException {
		if (!request.signedIn()) return;
		List<String[]> cards = StandIn.data("card");
		if (request.post) {
			payment = cards.get(Integer.parseInt(request.param("paymentMethod", "0")))[0];
			boolean assemblyHere = StandIn.data("assembly").stream().anyMatch(state -> state[0].equalsIgnoreCase(address[4]));
			request.redirect(CHECKOUT + (withAssembly() && !assemblyHere ? "assembly" : "review"));
			return;
		}
		StringBuilder form = new StringBuilder("<form method=\"post\">");
		for (int i = 0; i < cards.size(); i++)
			form.append("<label><input type=\"radio\" name=\"paymentMethod\" value=\"" + i + "\"> " + StandIn.esc(cards.get(i)[0]) + "</label><br>");
		request.send(200, StandIn.page("Select a payment method", form + "<input type=\"submit\" name=\"continuePayment\" value=\"Continue\"></form>"));
	}

	/** The professional-assembly notice; continuing drops the assembly from the cart. */
	static void assembly(StandIn.Request request) throws IOException {
		if (!request.signedIn()) return;
		if (request.post) {
			for (String[] line : CART)
				line[4] = "no";
			request.redirect(CHECKOUT + "review");
			return;
		}
		request.send(200, StandIn.page("Professional assembly is not available", "<p>Professional assembly is not done in " + StandIn.esc(address[3] + ", " + address[4])
				+ ".</p><form method=\"post\"><input type=\"submit\" name=\"continueWithoutAssembly\" value=\"Continue without assembly\"></form>"));
	}

	/**
	 * The review and Place your order. Placing it gives the delivery-change notice when the date
	 * promised is no longer the cart's, and the duplicate-order notice when the same ASIN was
	 * ordered to the same address before, unless the buyer places it anyway.
	 */
	static void review(StandIn.Request request) throws IOException {
		if (!request.signedIn()) return;
		if (request.post && request.params.containsKey("acceptDelivery")) {
			promised = delivery(option);
			request.redirect(CHECKOUT + "review");
		} else if (request.post && !delivery(option).equals(promised)) {
			request.send(200, StandIn.page("Your delivery date has changed", "<p>Delivery was " + promised + ", it is now " + delivery(option)
					+ ".</p><form method=\"post\"><input type=\"submit\" name=\"acceptDelivery\" value=\"Continue\"></form>"));
		} else if (request.post && !request.params.containsKey("forcePlaceOrder") && ordered() != null) {
			request.send(200, StandIn.page("Possible duplicate order", "<p>You ordered " + ordered()[8] + " to this address in order " + ordered()[0]
					+ ".</p><form method=\"post\"><input type=\"submit\" name=\"forcePlaceOrder\" value=\"Place order anyway\"></form>"));
		} else if (request.post) {
			String number = String.format("112-%07d-%07d", ORDERS.size() + 1, System.currentTimeMillis() % 10000000);
			for (String[] line : CART) {
				String[] order = new String[10];
				order[0] = number;
				System.arraycopy(address, 0, order, 1, 6);
				order[7] = line[5];
				order[8] = line[0];
				order[9] = promised.toString();
				ORDERS.add(order);
			}
			CART.clear();
			option = null;
			payment = null;
			request.redirect(CHECKOUT + "thankyou?orderId=" + number);
		} else {
			StringBuilder items = new StringBuilder("<table><tr><th>ASIN</th><th>Title</th><th>Seller</th><th>Price</th><th>Assembly</th><th>Quantity</th></tr>");
			for (String[] line : CART)
				items.append(row(line));
			request.send(200, StandIn.page("Review your order", "<p>Shipping to: " + StandIn.esc(shipTo(address)) + "</p>" + items + "</table><p>"
					+ option[0] + ", arrives " + promised + "</p><p>Paying with " + StandIn.esc(payment)
					+ "</p><form method=\"post\"><input type=\"submit\" name=\"placeYourOrder1\" value=\"Place your order\"></form>"));
		}
	}

	/** The earlier order line with an ASIN of the cart and this address, or null. */
	static String[] ordered() {
		for (String[] order : ORDERS)
			for (String[] line : CART)
				if (order[8].equals(line[0]) && Arrays.equals(Arrays.copyOfRange(order, 1, 7), address)) return order;
		return null;
	}

	/** The order placed: its number and lines. */
	static void placed(StandIn.Request request) throws IOException {
		if (!request.signedIn()) return;
		String number = request.param("orderId", "");
		List<String[]> lines = new ArrayList<>();
		for (String[] order : ORDERS)
			if (order[0].equals(number)) lines.add(order);
		request.send(200, StandIn.page("Order placed, thanks!", "<p>Order number: <span id=\"orderId\">" + StandIn.esc(number) + "</span></p>"
				+ orders(lines) + "<a id=\"continue-shopping\" href=\"/\">Continue shopping</a>"));
	}
}
