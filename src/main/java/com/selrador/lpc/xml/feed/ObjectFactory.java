package com.selrador.lpc.xml.feed;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.selrador.lpc.xml.feed package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes
 * representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Element names are in no namespace and matched case-sensitively. UIFile and UIFileURL are
     * separate elements, as are UIDownloads here and UIDownload in the detail package.
     */
    private final static QName _UIDescription_QNAME = new QName("", "UIDescription");
    private final static QName _UID_QNAME = new QName("", "UID");
    private final static QName _UICategory_QNAME = new QName("", "UICategory");
    private final static QName _UIFile_QNAME = new QName("", "UIFile");
    private final static QName _UISize_QNAME = new QName("", "UISize");
    private final static QName _UIDownloads_QNAME = new QName("", "UIDownloads");
    private final static QName _UIVersion_QNAME = new QName("", "UIVersion");
    private final static QName _UIUpdated_QNAME = new QName("", "UIUpdated");
    private final static QName _UIName_QNAME = new QName("", "UIName");
    private final static QName _UIMD5_QNAME = new QName("", "UIMD5");
    private final static QName _UIAuthorName_QNAME = new QName("", "UIAuthorName");
    private final static QName _UIFileURL_QNAME = new QName("", "UIFileURL");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.selrador.lpc.xml.feed
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Ui }
     * 
     */
    public Ui createUi() {
	// Returns an empty Ui: its int and long fields start at 0 and its Strings at null.
	return new Ui();
    }

    /**
     * Create an instance of {@link Favorites }
     * 
     */
    public Favorites createFavorites() {
	// Returns a Favorites whose list is created only on the first getUi call.
	return new Favorites();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UIDescription")
    public JAXBElement<String> createUIDescription(String value) {
	return new JAXBElement<String>(_UIDescription_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UID")
    public JAXBElement<Integer> createUID(Integer value) {
	// UID is an Integer here but a primitive int in Ui, so an absent UID is read back as 0.
	return new JAXBElement<Integer>(_UID_QNAME, Integer.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UICategory")
    public JAXBElement<String> createUICategory(String value) {
	return new JAXBElement<String>(_UICategory_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UIFile")
    public JAXBElement<String> createUIFile(String value) {
	return new JAXBElement<String>(_UIFile_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UISize")
    public JAXBElement<Integer> createUISize(Integer value) {
	// UISize is an Integer, so sizes above 2147483647 cannot be represented.
	return new JAXBElement<Integer>(_UISize_QNAME, Integer.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UIDownloads")
    public JAXBElement<Integer> createUIDownloads(Integer value) {
	// UIDownloads is declared Integer, matching the int field in Ui.
	return new JAXBElement<Integer>(_UIDownloads_QNAME, Integer.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UIVersion")
    public JAXBElement<String> createUIVersion(String value) {
	return new JAXBElement<String>(_UIVersion_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Long }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UIUpdated")
    public JAXBElement<Long> createUIUpdated(Long value) {
	// UIUpdated is the only Long in this package, giving it a 64-bit range where the detail UIDate
	// has 32 bits.
	return new JAXBElement<Long>(_UIUpdated_QNAME, Long.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UIName")
    public JAXBElement<String> createUIName(String value) {
	return new JAXBElement<String>(_UIName_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UIMD5")
    public JAXBElement<String> createUIMD5(String value) {
	// Here UIMD5 is a String value, whereas the detail package binds UIMD5 to an empty class; the
	// two elements share a name but not a type.
	return new JAXBElement<String>(_UIMD5_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UIAuthorName")
    public JAXBElement<String> createUIAuthorName(String value) {
	return new JAXBElement<String>(_UIAuthorName_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UIFileURL")
    public JAXBElement<String> createUIFileURL(String value) {
	// The file URL is wrapped as a String with no format check.
	return new JAXBElement<String>(_UIFileURL_QNAME, String.class, null, value);
    }

}
