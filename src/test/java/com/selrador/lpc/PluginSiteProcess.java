/*
 * Starts PluginSite.java as a child Java process serving a copy of the sample folder, takes the
 * feed address from the first line it prints, and keeps the site's base address; close() destroys
 * the process. copyTree also serves tests that copy hosted plugin folders.
 */
package com.selrador.lpc;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * Runs the plugin-site stand-in (stubs/PluginSite.java) on a copy of its sample folder, on a free
 * port of 127.0.0.1, so a test may change what it hosts.
 */
class PluginSiteProcess implements AutoCloseable {

    static final String JAVA = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";

    final File folder;
    final String favoritesUrl;
    final String base;
    private final Process process;

    PluginSiteProcess(File workDir) throws IOException {
        folder = new File(workDir, "site");
        copyTree(new File("stubs/sample").toPath(), folder.toPath());
        // Port 0 picks a free port; with error output merged, a failed start prints its error as
        // the first line, which the exception below then carries.
        process = new ProcessBuilder(JAVA, "stubs/PluginSite.java", folder.getPath(), "0").redirectErrorStream(true).start();
        favoritesUrl = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        if (favoritesUrl == null || !favoritesUrl.startsWith("http://127.0.0.1:")) {
            process.destroy();
            throw new IOException("stand-in did not start: " + favoritesUrl);
        }
        base = favoritesUrl.substring(0, favoritesUrl.indexOf("/fav/"));
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> walk = Files.walk(from)) {
            for (Path p : (Iterable<Path>) walk::iterator) {
                // The root relativizes to an empty path and so maps to to itself; Files.walk lists
                // each directory before its contents, so parents exist before files are copied
                // into them.
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    @Override
    public void close() {
        process.destroy();
    }
}
