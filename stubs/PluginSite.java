/*
 * Stand-in for the plugin website that the program's default feed URL names (a favorites feed,
 * an RSS feed and archive downloads), which can't be reached here. It is not part of the program.
 *
 *   java stubs/PluginSite.java [folder] [port]      (defaults: stubs/sample 8089; port 0 picks one)
 *
 * Each subfolder of the folder, named by a plugin's numeric id, holds the files of one plugin
 * archive as they unpack into the game's Plugins folder. Everything it answers is computed from
 * those files when asked:
 *   GET /fav/<name>.xml            Favorites feed, one Ui per hosted plugin
 *   GET /rss/<name>.xml            the same plugins as RSS 2.0
 *   GET /downloads/download<id>    that plugin's folder, zipped
 * It binds to 127.0.0.1 only and prints its base address on its first line.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class PluginSite {

    private final File root;
    private String base;
    private final Map<String, Integer> downloads = new ConcurrentHashMap<>();

    PluginSite(File root) {
        this.root = root;
    }

    /** What the feeds say of one hosted plugin. */
    class Hosted {
        String id, name = "", author = "", version = "", description = "";
        long updated;
        byte[] zip;
    }

    public static void main(String[] args) throws Exception {
        File root = new File(args.length > 0 ? args[0] : "stubs/sample");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        PluginSite site = new PluginSite(root);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        site.base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", site::handle);
        server.start();
        System.out.println(site.base + "/fav/plugincompendium.xml");
        System.out.flush();
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/fav/")) {
                send(ex, 200, "text/xml", favorites().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/rss/")) {
                send(ex, 200, "application/rss+xml", rss().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/downloads/download") && folder(path.substring(19)) != null) {
                Hosted h = read(folder(path.substring(19)));
                downloads.merge(h.id, 1, Integer::sum);
                send(ex, 200, "application/zip", h.zip);
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private File folder(String id) {
        File f = new File(root, id);
        return id.matches("\\d+") && f.isDirectory() ? f : null;
    }

    private List<Hosted> hosted() throws Exception {
        List<Hosted> list = new ArrayList<>();
        File[] folders = root.listFiles(f -> f.isDirectory() && f.getName().matches("\\d+"));
        if (folders != null) {
            for (File f : folders) {
                list.add(read(f));
            }
        }
        return list;
    }

    private Hosted read(File folder) throws Exception {
        Hosted h = new Hosted();
        h.id = folder.getName();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(folder.toPath())) {
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Path p : files) {
                long modified = Files.getLastModifiedTime(p).toMillis();
                h.updated = Math.max(h.updated, modified / 1000);
                ZipEntry entry = new ZipEntry(folder.toPath().relativize(p).toString().replace(File.separatorChar, '/'));
                entry.setTime(modified);
                zip.putNextEntry(entry);
                zip.write(Files.readAllBytes(p));
                zip.closeEntry();
            }
        }
        h.zip = bytes.toByteArray();
        for (Path p : files) {
            if (p.toString().toLowerCase().endsWith(".plugin")) {
                Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(p.toFile());
                h.name = text(doc, "Name");
                h.author = text(doc, "Author");
                h.version = text(doc, "Version");
                h.description = text(doc, "Description");
                break;
            }
        }
        return h;
    }

    private static String text(Document doc, String tag) {
        return doc.getElementsByTagName(tag).getLength() == 0 ? "" : doc.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    String favorites() throws Exception {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Favorites>\n");
        for (Hosted h : hosted()) {
            xml.append("<Ui>")
                .append("<UID>").append(h.id).append("</UID>")
                .append("<UIName>").append(esc(h.name)).append("</UIName>")
                .append("<UIAuthorName>").append(esc(h.author)).append("</UIAuthorName>")
                .append("<UIVersion>").append(esc(h.version)).append("</UIVersion>")
                .append("<UIUpdated>").append(h.updated).append("</UIUpdated>")
                .append("<UIDownloads>").append(downloads.getOrDefault(h.id, 0)).append("</UIDownloads>")
                .append("<UICategory></UICategory>")
                .append("<UIDescription>").append(esc(h.description)).append("</UIDescription>")
                .append("<UIFile>").append(esc((h.name + "-" + h.version).replaceAll("[^\\w.\\-]+", ""))).append(".zip</UIFile>")
                .append("<UIMD5></UIMD5>")
                .append("<UISize>").append(h.zip.length).append("</UISize>")
                .append("<UIFileURL>").append(base).append("/downloads/download").append(h.id).append("</UIFileURL>")
                .append("</Ui>\n");
        }
        return xml.append("</Favorites>\n").toString();
    }

    String rss() throws Exception {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">\n<channel>\n")
            .append("<title>Plugins</title><link>").append(base).append("/</link><description>Hosted plugins</description>\n");
        for (Hosted h : hosted()) {
            String published = DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochSecond(h.updated).atOffset(ZoneOffset.UTC));
            xml.append("<item>")
                .append("<title>").append(esc(h.name + " (" + h.version + ")")).append("</title>")
                .append("<link>").append(base).append("/downloads/info").append(h.id).append("</link>")
                .append("<author>").append(esc(h.author)).append("</author>");
            // RSS leaves out the description of a plugin that has none.
            if (!h.description.isEmpty()) {
                xml.append("<description>").append(esc(h.description)).append("</description>");
            }
            xml.append("<pubDate>").append(published).append("</pubDate>")
                .append("</item>\n");
        }
        return xml.append("</channel>\n</rss>\n").toString();
    }
}
