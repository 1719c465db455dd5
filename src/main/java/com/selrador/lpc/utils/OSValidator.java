/*
 * Detects macOS by a case-insensitive "mac" in os.name; an absent property gives false.
 */
package com.selrador.lpc.utils;

public class OSValidator {

	public static boolean isMac() {
		return System.getProperty("os.name", "").toLowerCase().contains("mac");
	}
}
