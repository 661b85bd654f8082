package com.main.ui.variables;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The seller's sign-in, read once from login.properties in the working folder (keys email and
 * password). A missing file or key leaves the value empty.
 */
public class LoginDetails {

	private static final Properties LOGIN = new Properties();

	static {
		try (FileInputStream stream = new FileInputStream("login.properties")) {
			LOGIN.load(stream);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static final String EMAIL = LOGIN.getProperty("email", "");
	public static final String PASSWORD = LOGIN.getProperty("password", "");

}
