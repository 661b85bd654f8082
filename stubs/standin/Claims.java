// STAND-IN: not the real site. The A-to-z guarantee claims pages: the claims list (those that need
// action, or all with their answers) and each claim's page, whose form records the seller's answer,
// over the "claim" records of the data file.

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class Claims {

	/** Each claim: id, kind, order ID, amount, filed, three details of its kind, the answer (null while it needs action). */
	static final List<String[]> CLAIMS = StandIn.data("claim");
	/** The labels and ids of the three details of each kind. */
	static final String[][] SHIPPED = { { "Carrier", "carrier" }, { "Tracking ID", "tracking-id" }, { "Ship date", "ship-date" } };
	static final String[][] RETURNED = { { "Return tracking ID", "return-tracking-id" }, { "Return received", "return-received" },
			{ "Refund", "refund-amount" } };

	static void register() {
		CLAIMS.replaceAll(claim -> Arrays.copyOf(claim, 9));
		StandIn.PAGES.put("/gp/guarantee-claims/home.html*", Claims::home);
		StandIn.PAGES.put("/gp/guarantee-claims/claim.html", Claims::claim);
	}

	/** home.html...?getType=getActionRequired lists the claims that need action, any other getType all; sort=newest|oldest by filing date. */
	static void home(StandIn.Request request) throws IOException {
		if (!request.signedIn()) return;
		String type = request.param("getType", "getActionRequired"), sort = request.param("sort", "newest");
		boolean actionRequired = type.equals("getActionRequired");
		List<String[]> shown = new ArrayList<>();
		for (String[] claim : CLAIMS)
			if (!actionRequired || claim[8] == null) shown.add(claim);
		shown.sort(Comparator.comparing((String[] claim) -> claim[4]));
		if (!sort.equals("oldest")) Collections.reverse(shown);

		StringBuilder body = new StringBuilder("<p><a href=\"/gp/guarantee-claims/home.html?getType=getActionRequired\">Action required</a> | "
				+ "<a href=\"/gp/guarantee-claims/home.html?getType=getAll\">All claims</a></p><form><input type=\"hidden\" name=\"getType\" value=\""
				+ StandIn.esc(type) + "\"><label>Sort by <select id=\"sorting\" name=\"sort\" onchange=\"this.form.submit()\">");
		for (String order : new String[] { "newest", "oldest" })
			body.append("<option value=\"" + order + "\"" + (order.equals(sort) ? " selected" : "") + ">" + order + " first</option>");
		body.append("</select></label></form>");
		if (shown.isEmpty()) {
			body.append("<p>There are no claims here.</p>");
		} else {
			body.append("<table><tr><th>Claim ID</th><th>Order ID</th><th>Claim type</th><th>Amount</th><th>Filed</th><th>Status</th><th>Answer</th><th></th></tr>");
			for (String[] claim : shown)
				body.append("<tr><td>" + StandIn.esc(claim[0]) + "</td><td>" + StandIn.esc(claim[2]) + "</td><td>" + StandIn.esc(claim[1])
						+ "</td><td>$" + StandIn.esc(claim[3]) + "</td><td>" + StandIn.esc(claim[4]) + "</td><td>"
						+ (claim[8] == null ? "Action required" : "Answered") + "</td><td>" + StandIn.esc(claim[8] == null ? "" : claim[8])
						+ "</td><td><a href=\"/gp/guarantee-claims/claim.html?claimId=" + StandIn.esc(claim[0]) + "\">"
						+ (claim[8] == null ? "Respond" : "View") + "</a></td></tr>");
			body.append("</table>");
		}
		request.send(200, StandIn.page(actionRequired ? "A-to-z Guarantee Claims: Action Required" : "A-to-z Guarantee Claims", body.toString()));
	}

	/** claim.html?claimId=..: the claim's data; posting a response to a claim that needs action records it and goes back to the list. */
	static void claim(StandIn.Request request) throws IOException {
		if (!request.signedIn()) return;
		String[] claim = StandIn.find(CLAIMS, request.param("claimId", ""));
		if (claim == null) {
			request.send(404, StandIn.page("A-to-z Claim", "<p>There is no claim " + StandIn.esc(request.param("claimId", "")) + ".</p>"));
			return;
		}
		String response = request.param("response", "").trim(), alert = "";
		if (request.post && claim[8] == null) {
			if (!response.isEmpty()) {
				claim[8] = response;
				request.redirect("/gp/guarantee-claims/home.html?getType=getActionRequired");
				return;
			}
			alert = "<p class=\"a-alert-content\">Enter your response.</p>";
		}
		StringBuilder body = new StringBuilder(alert + "<p>Claim <span id=\"claim-id\">" + StandIn.esc(claim[0]) + "</span>: <span id=\"claim-type\">"
				+ StandIn.esc(claim[1]) + "</span>, filed " + StandIn.esc(claim[4]) + "</p><p>Order ID <span id=\"order-id\">" + StandIn.esc(claim[2])
				+ "</span>, amount <span id=\"claim-amount\">$" + StandIn.esc(claim[3]) + "</span></p>");
		String[][] details = claim[1].equals("Order returned") ? RETURNED : SHIPPED;
		for (int i = 0; i < 3; i++)
			body.append("<p>" + details[i][0] + " <span id=\"" + details[i][1] + "\">" + StandIn.esc(claim[5 + i]) + "</span></p>");
		if (claim[8] == null)
			body.append("<form method=\"post\"><label>Your response <textarea id=\"response-text\" name=\"response\"></textarea></label><br>"
					+ "<input type=\"submit\" id=\"submit-response\" value=\"Submit response\"></form>");
		else
			body.append("<p>Your response: <span id=\"response\">" + StandIn.esc(claim[8]) + "</span></p>");
		request.send(200, StandIn.page("A-to-z Claim " + claim[0], body.toString()));
	}
}
