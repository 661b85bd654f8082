// STAND-IN: not the real seller's site. The feedback manager, the order details pages and the
// Contact Us pages that ask for a feedback's removal, over the "order" and "feedback" records of the
// data file. A removal request is recorded against its order and shown again on both pages.

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class Feedback {

	/** Feedback on one page of the feedback manager. */
	static final int PAGE_SIZE = 3;

	/** Each order: order ID, buyer, item, status (shipped or cancelled). */
	static final List<String[]> ORDERS = StandIn.data("order");
	/** Each feedback: order ID, score, comment, state (shown or removed); newest first. */
	static final List<String[]> FEEDBACK = StandIn.data("feedback");
	/** Each removal request: order ID, message. */
	static final List<String[]> REQUESTS = new ArrayList<>();

	static void register() {
		StandIn.PAGES.put("/gp/feedback-manager/view-all-feedback.html*", Feedback::manager);
		StandIn.PAGES.put("/hz/orders/details", Feedback::details);
		StandIn.PAGES.put("/cu/contact-us*", Feedback::contactUs);
	}

	static String requests(String orderID) {
		StringBuilder text = new StringBuilder();
		for (String[] request : REQUESTS)
			if (request[0].equals(orderID)) text.append("<p>Feedback removal requested: " + StandIn.esc(request[1]) + "</p>");
		return text.toString();
	}

	/** The shown feedback, PAGE_SIZE a page (currentPage=N), each score in a font element. */
	static void manager(StandIn.Request request) throws IOException {
		if (!request.signedIn()) return;
		List<String[]> shown = new ArrayList<>();
		for (String[] feedback : FEEDBACK)
			if (feedback[3].equals("shown")) shown.add(feedback);
		int pageNumber = Integer.parseInt(request.param("currentPage", "1"));
		int from = (pageNumber - 1) * PAGE_SIZE;
		StringBuilder body = new StringBuilder();
		if (from >= shown.size()) {
			body.append("<p>No feedback is available for this page.</p>");
		} else {
			for (String[] feedback : shown.subList(from, Math.min(from + PAGE_SIZE, shown.size())))
				body.append("<div><font>" + feedback[1] + "</font> out of 5 for order " + feedback[0] + " : "
						+ StandIn.esc(feedback[2]) + requests(feedback[0]) + "</div>");
			body.append("<p>Page " + pageNumber + " of " + ((shown.size() + PAGE_SIZE - 1) / PAGE_SIZE) + "</p>");
		}
		request.send(200, StandIn.page("Feedback Manager", body.toString()));
	}

	/** One order; its feedback section is left out when the order was cancelled. */
	static void details(StandIn.Request request) throws IOException {
		if (!request.signedIn()) return;
		String[] order = StandIn.find(ORDERS, request.param("orderId", ""));
		if (order == null) {
			request.send(404, StandIn.page("Order Details", "<p>There is no order " + StandIn.esc(request.param("orderId", "")) + ".</p>"));
			return;
		}
		String body = "<p>Order " + order[0] + ", bought by " + StandIn.esc(order[1]) + ": " + StandIn.esc(order[2]) + "</p>";
		if (order[3].equals("cancelled")) {
			body += "<p>This order was cancelled.</p>";
		} else {
			String[] feedback = StandIn.find(FEEDBACK, order[0]);
			body += "<div id=\"myo-seller-feedback-section\">" + (feedback == null ? "The buyer has not left you feedback for this order yet."
					: feedback[3].equals("removed") ? "The feedback for this order was removed."
							: "Feedback: " + feedback[1] + " out of 5, " + StandIn.esc(feedback[2])) + requests(order[0]) + "</div>";
		}
		request.send(200, StandIn.page("Order Details", body));
	}

	/** Contact Us: help option, subject, order search, the order found, the message, and its receipt. */
	static void contactUs(StandIn.Request request) throws IOException {
		if (!request.signedIn()) return;
		String topic = request.param("topic", ""), issue = request.param("issue", "");
		String orderID = request.param("orderId", "").trim();
		String here = "/cu/contact-us?topic=feedback&amp;issue=removal&amp;orderId=" + StandIn.esc(orderID);
		String body;
		if (request.post && StandIn.find(ORDERS, orderID) != null) {
			REQUESTS.add(new String[] { orderID, request.param("message", "") });
			body = "<p>Your message about order " + StandIn.esc(orderID) + " was sent.</p><a id=\"cu-contact-again\" href=\"/cu/contact-us\">Contact us again</a>";
		} else if (!topic.equals("feedback")) {
			body = "<ul id=\"cu-help-options\"><li><a href=\"/cu/contact-us?topic=selling\">Selling on Amazon</a></li>"
					+ "<li><a href=\"/cu/contact-us?topic=feedback\">Customer feedback</a></li></ul>";
		} else if (!issue.equals("removal")) {
			body = "<ul id=\"cu-subcategories\"><li><a href=\"/cu/contact-us?topic=feedback&amp;issue=removal\">Request feedback removal</a></li></ul>";
		} else if (StandIn.find(ORDERS, orderID) == null) {
			body = (orderID.isEmpty() ? "" : "<p>There is no order " + StandIn.esc(orderID) + ".</p>")
					+ "<form><input type=\"hidden\" name=\"topic\" value=\"feedback\"><input type=\"hidden\" name=\"issue\" value=\"removal\">"
					+ "<label>Order ID <input id=\"cu-order-id\" name=\"orderId\"></label> <input type=\"submit\" id=\"cu-order-search-button\" value=\"Search\"></form>";
		} else if (!request.param("step", "").equals("message")) {
			String[] feedback = StandIn.find(FEEDBACK, orderID);
			body = "<p>Order " + StandIn.esc(orderID) + ": " + StandIn.esc(StandIn.find(ORDERS, orderID)[2])
					+ (feedback == null ? "" : ", feedback " + feedback[1] + " out of 5") + "</p><a id=\"cu-continue-to-messages\" href=\"" + here + "&amp;step=message\">Continue</a>";
		} else {
			body = "<form method=\"post\" action=\"" + here + "\"><textarea id=\"cu-message\" name=\"message\"></textarea>"
					+ "<input type=\"submit\" id=\"cu-send-message\" value=\"Send\"></form>";
		}
		request.send(200, StandIn.page("Contact Us", body));
	}
}
