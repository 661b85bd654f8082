// STAND-IN: not the real site. The feedback manager, order details and Contact Us pages (The Fighter).

class Feedback {

	static void register() {
	}
}
