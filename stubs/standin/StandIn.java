// STAND-IN: not the real seller's or buyer's site. A small local server that answers the hosts the
// programs name (through /etc/hosts, see stubs/standin.sh) with the pages, element ids and texts
// that the programs read, keeping its state in memory. This file holds the server, the sign-in and
// the shared helpers; each other file in this folder adds the pages of one part of the site.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandIn {

	/** One page of the site. */
	interface Page {
		void serve(Request request) throws IOException;
	}

	/** The pages by path; a path ending in * takes every path that starts with it. */
	static final Map<String, Page> PAGES = new LinkedHashMap<>();
	static final Set<String> SESSIONS = new HashSet<>();
	/** The data file's records by kind (first field): each a list of the remaining fields. */
	static final Map<String, List<String[]>> DATA = new HashMap<>();

	/** Arguments: the PKCS12 key store, its password, the data file. */
	public static void main(String[] args) throws Exception {
		for (String line : Files.readAllLines(Paths.get(args[2]))) {
			if (line.isBlank() || line.startsWith("#")) continue;
			String[] fields = line.split("\t");
			DATA.computeIfAbsent(fields[0], k -> new ArrayList<>()).add(java.util.Arrays.copyOfRange(fields, 1, fields.length));
		}
		PAGES.put("/ap/signin", StandIn::signIn);
		Listings.register();
		Feedback.register();
		Claims.register();
		Buyer.register();

		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(new FileInputStream(args[0]), args[1].toCharArray());
		KeyManagerFactory managers = KeyManagerFactory.getInstance("SunX509");
		managers.init(keys, args[1].toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(managers.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		for (HttpServer server : new HttpServer[] { https, http }) {
			server.createContext("/", StandIn::handle);
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
		}
		System.out.println("stand-in listening on 127.0.0.1:443 and :80");
	}

	/** The record whose first field is key, or null. */
	static String[] find(List<String[]> records, String key) {
		for (String[] record : records)
			if (record[0].equals(key)) return record;
		return null;
	}

	static List<String[]> data(String kind) {
		return DATA.computeIfAbsent(kind, k -> new ArrayList<>());
	}

	private static void handle(HttpExchange exchange) throws IOException {
		try {
			Request request = new Request(exchange);
			synchronized (StandIn.class) {
				for (Map.Entry<String, Page> page : PAGES.entrySet()) {
					String path = page.getKey();
					if (path.endsWith("*") ? request.path.startsWith(path.substring(0, path.length() - 1)) : request.path.equals(path)) {
						page.getValue().serve(request);
						return;
					}
				}
			}
			request.send(404, page("Not Found", "<p>The stand-in has no page at " + esc(request.path) + ".</p>"));
		} catch (Throwable t) {
			t.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	/** The sign-in form: posted with an account of the data file, it opens a session and goes back. */
	private static void signIn(Request request) throws IOException {
		String back = request.param("return", "https://sellercentral.amazon.com/gp/homepage.html");
		if (request.post) {
			for (String[] account : data("account")) {
				if (account[0].equals(request.param("email", "")) && account[1].equals(request.param("password", ""))) {
					String session = UUID.randomUUID().toString();
					SESSIONS.add(session);
					request.exchange.getResponseHeaders().add("Set-Cookie", "standin-session=" + session + "; Domain=.amazon.com; Path=/");
					request.redirect(back);
					return;
				}
			}
			request.send(200, signInForm(back, "<p class=\"a-alert-content\">Your email or password is incorrect.</p>"));
			return;
		}
		request.send(200, signInForm(back, ""));
	}

	static String signInForm(String back, String alert) {
		return page("Amazon Sign-In", alert + "<form method=\"post\" action=\"/ap/signin\">"
				+ "<input type=\"hidden\" name=\"return\" value=\"" + esc(back) + "\">"
				+ "<label>Email (phone for mobile accounts) <input type=\"email\" id=\"ap_email\" name=\"email\"></label><br>"
				+ "<label>Password <input type=\"password\" id=\"ap_password\" name=\"password\"></label><br>"
				+ "<input type=\"submit\" id=\"signInSubmit\" value=\"Sign-In\"></form>");
	}

	static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
				+ esc(title) + "</h1>" + body + "</body></html>";
	}

	static String esc(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	static String decode(String text) {
		return URLDecoder.decode(text, StandardCharsets.UTF_8);
	}

	/** One request: its path, its query and form fields, and whether a seller is signed in. */
	static class Request {
		final HttpExchange exchange;
		final boolean post;
		final String host, path, query;
		final Map<String, String> params = new LinkedHashMap<>();

		Request(HttpExchange exchange) throws IOException {
			this.exchange = exchange;
			post = exchange.getRequestMethod().equals("POST");
			host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
			path = exchange.getRequestURI().getRawPath();
			query = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
			addParams(query);
			if (post) addParams(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		}

		private void addParams(String encoded) {
			for (String pair : encoded.split("&"))
				if (!pair.isEmpty())
					params.put(decode(pair.replaceFirst("=.*", "")), pair.contains("=") ? decode(pair.substring(pair.indexOf('=') + 1)) : "");
		}

		String param(String name, String otherwise) {
			return params.getOrDefault(name, otherwise);
		}

		String url() {
			return (exchange instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://") + host + path
					+ (query.isEmpty() ? "" : "?" + query);
		}

		/** True when a seller is signed in; otherwise it sends the browser to sign in, which comes back here. */
		boolean signedIn() throws IOException {
			String cookies = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie"));
			for (String cookie : cookies.split(";\\s*"))
				if (cookie.startsWith("standin-session=") && SESSIONS.contains(cookie.substring(16))) return true;
			redirect("/ap/signin?return=" + java.net.URLEncoder.encode(url(), StandardCharsets.UTF_8));
			return false;
		}

		void send(int status, String html) throws IOException {
			send(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
		}

		void send(int status, String type, byte[] body) throws IOException {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}

		void redirect(String location) throws IOException {
			exchange.getResponseHeaders().set("Location", location);
			exchange.sendResponseHeaders(303, -1);
		}
	}
}
