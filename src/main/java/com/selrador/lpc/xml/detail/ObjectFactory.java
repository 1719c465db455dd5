package com.selrador.lpc.xml.detail;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.selrador.lpc.xml.detail package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes
 * representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Element names are in no namespace and are compared case-sensitively. UIMD5 has no QName here
     * because it is bound to the UIMD5 class, not to a simple value.
     */
    private final static QName _UIDescription_QNAME = new QName("", "UIDescription");
    private final static QName _UID_QNAME = new QName("", "UID");
    private final static QName _UIDate_QNAME = new QName("", "UIDate");
    private final static QName _UIPending_QNAME = new QName("", "UIPending");
    private final static QName _UIDownload_QNAME = new QName("", "UIDownload");
    private final static QName _UIVersion_QNAME = new QName("", "UIVersion");
    private final static QName _UIName_QNAME = new QName("", "UIName");
    private final static QName _UIFileName_QNAME = new QName("", "UIFileName");
    private final static QName _UIAuthorName_QNAME = new QName("", "UIAuthorName");
    private final static QName _UIHitCount_QNAME = new QName("", "UIHitCount");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.selrador.lpc.xml.detail
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link FileDetails }
     * 
     */
    public FileDetails createFileDetails() {
	// Returns an empty FileDetails whose UI stays null until it is set.
	return new FileDetails();
    }

    /**
     * Create an instance of {@link UI }
     * 
     */
    public UI createUI() {
	return new UI();
    }

    /**
     * Create an instance of {@link UIMD5 }
     * 
     */
    public UIMD5 createUIMD5() {
	// UIMD5 maps to an empty complex type, so an instance carries no content; any text inside a
	// UIMD5 element has no field to land in.
	return new UIMD5();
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
	// UID, UIDate, UIPending and UIHitCount are declared Integer here. The UI class stores them as
	// int, so an absent element reads back as 0.
	return new JAXBElement<Integer>(_UID_QNAME, Integer.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UIDate")
    public JAXBElement<Integer> createUIDate(Integer value) {
	// UIDate is a 32-bit integer here, while UIUpdated in the feed package is a Long. Moving a
	// value from the Long to this field needs a range check.
	return new JAXBElement<Integer>(_UIDate_QNAME, Integer.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UIPending")
    public JAXBElement<Integer> createUIPending(Integer value) {
	return new JAXBElement<Integer>(_UIPending_QNAME, Integer.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UIDownload")
    public JAXBElement<String> createUIDownload(String value) {
	// UIDownload is wrapped as a String. The anyURI schema type on the UI field neither turns it
	// into a URI object nor validates it.
	return new JAXBElement<String>(_UIDownload_QNAME, String.class, null, value);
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
    @XmlElementDecl(namespace = "", name = "UIFileName")
    public JAXBElement<String> createUIFileName(String value) {
	return new JAXBElement<String>(_UIFileName_QNAME, String.class, null, value);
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
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "UIHitCount")
    public JAXBElement<Integer> createUIHitCount(Integer value) {
	return new JAXBElement<Integer>(_UIHitCount_QNAME, Integer.class, null, value);
    }

}
