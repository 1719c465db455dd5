/*
 * Reads and writes the plugin manager's XML: remote plugin feeds, plugin detail lists, the local
 * config file, plugin description files and static plugin lists. readFeedXml downloads a feed and
 * sends it either to the RSS parser, which builds Ui entries from entry titles and links, or to
 * the JAXB favorites parser. Each JAXB reader creates a JAXBContext per call for its generated
 * package. The File overloads open a stream, delegate to the InputStream overload and close the
 * stream in a finally block.
 */
package com.selrador.lpc.utils;

import com.selrador.lpc.xml.config.PluginConfig;
import com.selrador.lpc.xml.feed.Favorites;
import com.selrador.lpc.xml.feed.Ui;
import com.selrador.lpc.xml.lpf.Plugin;
import com.selrador.lpc.xml.staticplugins.StaticPlugins;
import com.sun.syndication.feed.synd.SyndEntryImpl;
import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.io.FeedException;
import com.sun.syndication.io.SyndFeedInput;
import com.sun.syndication.io.XmlReader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class PluginXmlUtils {

    public static List<Ui> readFeedXml(URL feedUrl)
            throws IOException, JAXBException, IllegalArgumentException, FeedException {

        // If the fetch returns no connection, content stays empty and is handed to the favorites
        // parser.
        HttpURLConnection conn = FileUtils.fetchFollowRedirects(feedUrl, 30000);
        String content = "";
        if (conn != null) {
            InputStream is = conn.getInputStream();
            content = FileUtils.streamToString(is);
            is.close();
            conn.disconnect();
        }

        // The bytes are re-encoded as UTF-8, as they were read, and XmlReader then detects the
        // encoding from them.
        ByteArrayInputStream bis = new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));

        if (null == content) {
            return new LinkedList<Ui>();
        } else if (content.contains("<rss version=\"2.0\">")) {
            return readRssFeedXml(new XmlReader(bis));
        } else {
            return readLIFeedXml(bis);
        }
    }

    /**
     * Wraps a downloaded stream in a reader that neither processes DTDs nor resolves external entities.
     */
    private static XMLStreamReader secureReader(InputStream in) throws JAXBException {
        XMLInputFactory xif = XMLInputFactory.newInstance();
        xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        try {
            return xif.createXMLStreamReader(in);
        } catch (XMLStreamException e) {
            // Rewrapping keeps the readers' throws clause limited to JAXBException.
            throw new JAXBException(e);
        }
    }

    /**
     * Reads the favorites xml feed format
     *
     * @param feed the feed stream
     * @return the plugins listed in the feed
     * @throws JAXBException
     */
    public static List<Ui> readLIFeedXml(InputStream feed) throws JAXBException {
        List<Ui> results = new LinkedList<Ui>();

        JAXBContext jc = JAXBContext.newInstance("com.selrador.lpc.xml.feed");
        Unmarshaller u = jc.createUnmarshaller();
        // The root element must unmarshal to Favorites; any other root type fails with
        // ClassCastException.
        Favorites f = (Favorites)u.unmarshal(secureReader(feed));
        for (Ui ui : f.getUi()) {
            results.add(ui);
        }

        return results;
    }

    /**
     * Note the XmlReader can auto detect encodings that are specified.
     *
     * @param reader a XmlReader that might auto detect encoding
     * @return the plugins listed in the feed
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws FeedException
     */
    public static List<Ui> readRssFeedXml(
            XmlReader reader
    ) throws IOException, IllegalArgumentException, FeedException {
        // The title must end in a space and a parenthesized version: "My Plugin (1.4)" gives name
        // "My Plugin" and version "1.4", and with several parentheses the version comes from the
        // last one.
        Pattern titleAndVersionPattern = Pattern.compile("^(.*?) \\(([^\\)]+)\\)$");
        // Takes the first run of digits after "info" in the link as the plugin id.
        Pattern idPattern = Pattern.compile("info(\\d+)");

        SyndFeedInput input = new SyndFeedInput();
        SyndFeed feed = input.build(reader);

        List<Ui> uis = new LinkedList<Ui>();
        Ui cur;
        Matcher im;
        Matcher tvm;

        for (Iterator it = feed.getEntries().iterator(); it.hasNext(); ) {
            SyndEntryImpl entry = (SyndEntryImpl)it.next();

            cur = new Ui();
            im = idPattern.matcher(entry.getLink());
            tvm = titleAndVersionPattern.matcher(entry.getTitle());
            // Entries whose link or title does not match are left out of the result.
            if (im.find() && tvm.find()) {
                cur.setUIName(tvm.group(1));
                cur.setUIVersion(tvm.group(2));
                // The filename keeps only word characters and hyphens: name "My Plugin" with
                // version "1.4" gives "MyPlugin-14.zip".
                String filename = (cur.getUIName() + "-" + cur.getUIVersion()).replaceAll("[^\\w\\-]+", "") + ".zip";
                cur.setUIFile(filename);
                // A digit run too long for an int throws NumberFormatException, which ends parsing
                // of the whole feed.
                cur.setUID(Integer.parseInt(im.group(1)));
                // The download URL is built from the same numeric id.
                cur.setUIFileURL("http://www.lotrointerface.com/downloads/download" + im.group(1));
                // -1 marks the download count as unknown; the table renderer shows it blank.
                cur.setUIDownloads(-1);
                cur.setUICategory("");
                // The description is optional in RSS. Without it the plugin has none, as in the
                // favorites feed.
                cur.setUIDescription(entry.getDescription() == null ? null : entry.getDescription().getValue());
                cur.setUIAuthorName(entry.getAuthor());
                // The published date is optional. Without it, the updated time is left unset.
                // Otherwise it is stored as epoch seconds, the favorites feed's unit.
                if (entry.getPublishedDate() != null) {
                    cur.setUIUpdated(entry.getPublishedDate().getTime() / 1000);
                }

                uis.add(cur);
            }
        }
        return uis;
    }

    public static StaticPlugins readLpcDetailXml(InputStream lpcDetailsStream) throws JAXBException {
        JAXBContext jc = JAXBContext.newInstance("com.selrador.lpc.xml.staticplugins");
        Unmarshaller u = jc.createUnmarshaller();
        return (StaticPlugins)u.unmarshal(secureReader(lpcDetailsStream));
    }

    public static StaticPlugins readLpcDetailXml(URL detailUrl) throws IOException, JAXBException {
        HttpURLConnection conn = FileUtils.fetchFollowRedirects(detailUrl, 30000);
        // Stays null when the fetch returns no connection, so callers must check for null.
        StaticPlugins sp = null;
        if (conn != null) {
            InputStream is = conn.getInputStream();
            try {
                sp = readLpcDetailXml(is);
            } finally {
                // The stream and the connection are released even when unmarshalling throws.
                is.close();
                conn.disconnect();
            }
        }
        return sp;
    }

    public static PluginConfig readConfigXml(InputStream configStream) throws JAXBException {
        JAXBContext jc = JAXBContext.newInstance("com.selrador.lpc.xml.config");
        Unmarshaller u = jc.createUnmarshaller();
        // Unmarshals the stream as given; closing it is left to the caller, as the File overload
        // does.
        return (PluginConfig)u.unmarshal(configStream);
    }

    public static Plugin readLotroPluginFileXml(InputStream lpfStream) throws JAXBException {
        JAXBContext jc = JAXBContext.newInstance("com.selrador.lpc.xml.lpf");
        Unmarshaller u = jc.createUnmarshaller();
        // Like readConfigXml, this leaves the stream open for the caller to close.
        return (Plugin)u.unmarshal(lpfStream);
    }

    public static PluginConfig readConfigXml(File config) throws JAXBException, IOException {
        FileInputStream fis = new FileInputStream(config);
        try {
            return readConfigXml(fis);
        } finally {
            fis.close();
        }
    }

    public static void writeConfigXml(PluginConfig pluginConfig, File config) throws JAXBException {
        JAXBContext jc = JAXBContext.newInstance("com.selrador.lpc.xml.config");
        Marshaller m = jc.createMarshaller();
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        // Marshals straight to the file with indented output, replacing any existing contents.
        m.marshal(pluginConfig, config);
    }

    public static Plugin readLotroPluginFileXml(File lotroPluginFile) throws JAXBException, IOException {
        FileInputStream fis = new FileInputStream(lotroPluginFile);
        try {
            return readLotroPluginFileXml(fis);
        } finally {
            fis.close();
        }
    }

    /**
     * Reads the static plugins from the given xml stream.
     *
     * @param staticPluginsStream the xml stream
     * @return the static plugins
     * @throws JAXBException
     */
    public static StaticPlugins readStaticPluginsXml(InputStream staticPluginsStream) throws JAXBException {
        JAXBContext jc = JAXBContext.newInstance("com.selrador.lpc.xml.staticplugins");
        Unmarshaller u = jc.createUnmarshaller();
        // Uses the same generated package as readLpcDetailXml, so both methods yield
        // StaticPlugins.
        return (StaticPlugins)u.unmarshal(staticPluginsStream);
    }

    public static StaticPlugins readStaticPluginsXml(File staticPluginsFile) throws JAXBException, IOException {
        FileInputStream fis = new FileInputStream(staticPluginsFile);
        try {
            return readStaticPluginsXml(fis);
        } finally {
            fis.close();
        }
    }
}
