package com.selrador.lpc.xml.config;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.selrador.lpc.xml.config package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes
 * representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * All element names sit in no namespace (empty URI) and are matched case-sensitively. That is
     * why "dependency" and "descriptor" stay lower-case while the others are capitalised; changing
     * the case here breaks the match with the documents.
     */
    private final static QName _Version_QNAME = new QName("", "Version");
    private final static QName _Dependency_QNAME = new QName("", "dependency");
    private final static QName _Author_QNAME = new QName("", "Author");
    private final static QName _Id_QNAME = new QName("", "Id");
    private final static QName _Descriptor_QNAME = new QName("", "descriptor");
    private final static QName _InfoUrl_QNAME = new QName("", "InfoUrl");
    private final static QName _Name_QNAME = new QName("", "Name");
    private final static QName _DownloadUrl_QNAME = new QName("", "DownloadUrl");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.selrador.lpc.xml.config
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link PluginConfig }
     * 
     */
    public PluginConfig createPluginConfig() {
	// JAXB consults this registry when a context is built for this package. Each plain create
	// method returns an empty instance whose lists and fields are filled later.
	return new PluginConfig();
    }

    /**
     * Create an instance of {@link Descriptors }
     * 
     */
    public Descriptors createDescriptors() {
	return new Descriptors();
    }

    /**
     * Create an instance of {@link Dependencies }
     * 
     */
    public Dependencies createDependencies() {
	return new Dependencies();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Version")
    public JAXBElement<String> createVersion(String value) {
	// A null scope makes Version a global element declaration rather than one local to a class.
	return new JAXBElement<String>(_Version_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "dependency")
    public JAXBElement<Integer> createDependency(Integer value) {
	// Dependency values are typed Integer here, matching the Integer items held in Dependencies.
	return new JAXBElement<Integer>(_Dependency_QNAME, Integer.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Author")
    public JAXBElement<String> createAuthor(String value) {
	return new JAXBElement<String>(_Author_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Id")
    public JAXBElement<Integer> createId(Integer value) {
	// Id is declared Integer, unlike the String-valued Version, Author and Name elements.
	return new JAXBElement<Integer>(_Id_QNAME, Integer.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "descriptor")
    public JAXBElement<String> createDescriptor(String value) {
	return new JAXBElement<String>(_Descriptor_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "InfoUrl")
    public JAXBElement<String> createInfoUrl(String value) {
	return new JAXBElement<String>(_InfoUrl_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Name")
    public JAXBElement<String> createName(String value) {
	return new JAXBElement<String>(_Name_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "DownloadUrl")
    public JAXBElement<String> createDownloadUrl(String value) {
	// The URL is carried as a plain String; nothing here checks its form.
	return new JAXBElement<String>(_DownloadUrl_QNAME, String.class, null, value);
    }

}
