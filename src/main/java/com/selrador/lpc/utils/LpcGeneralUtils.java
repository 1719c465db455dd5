package com.selrador.lpc.utils;

import java.util.List;

public class LpcGeneralUtils {

	/**
	 * Joins the values with ", ", so [A, B] gives "A, B".
	 */
	public static String commaDelimit(List<String> values) {
		return String.join(", ", values);
	}

	public static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}
}
