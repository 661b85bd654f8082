// STAND-IN: not the real site. The A-to-z guarantee claims pages.

class Claims {

	static void register() {
	}
}
