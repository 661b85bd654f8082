// STAND-IN: not the real site. The buyer's pages (The Buyer).

class Buyer {

	static void register() {
	}
}
