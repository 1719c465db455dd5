package com.selrador.lpc.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/**
 * File, path and download helpers shared by the agent, the xml readers and the removal worker.
 */
public class FileUtils {

	private static final int MAX_REDIRECTS = 10;

	/**
	 * Connects to the url, following redirects, including those between http and https that
	 * HttpURLConnection does not follow by itself. Returns the connected connection, or null when
	 * the final answer is not OK.
	 */
	public static HttpURLConnection fetchFollowRedirects(URL url, int timeoutMs) throws IOException {
		for (int i = 0; i <= MAX_REDIRECTS; i++) {
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(timeoutMs);
			conn.setReadTimeout(timeoutMs);
			conn.setInstanceFollowRedirects(false);
			int code = conn.getResponseCode();
			String location = conn.getHeaderField("Location");
			if (code >= 300 && code < 400 && location != null) {
				conn.disconnect();
				url = new URL(url, location);
			} else if (code == HttpURLConnection.HTTP_OK) {
				return conn;
			} else {
				conn.disconnect();
				return null;
			}
		}
		return null;
	}

	public static String streamToString(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		return out.toString("UTF-8");
	}

	/**
	 * Turns both kinds of separator into the platform's.
	 */
	public static String normalizePath(String path) {
		return path.replace('\\', File.separatorChar).replace('/', File.separatorChar);
	}

	public static String getWindowsPath(String path) {
		return path.replace('/', '\\');
	}

	/**
	 * Deletes a file, or a folder with everything below it. A link is deleted, not followed.
	 */
	public static boolean delete(File file) {
		File[] children = Files.isSymbolicLink(file.toPath()) ? null : file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		return file.delete();
	}
}
