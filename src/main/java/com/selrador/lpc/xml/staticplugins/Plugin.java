/*
 * JAXB binding for one Plugin entry of a StaticPlugins document: feed id, display fields, links,
 * the archive's file name, its size and its last update time. Access is by field and the class has
 * only getters, so its values come from unmarshalling alone. The propOrder keeps the element order
 * of the schema above.
 */
package com.selrador.lpc.xml.staticplugins;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}Id"/>
 *         &lt;element ref="{}Name"/>
 *         &lt;element ref="{}Author"/>
 *         &lt;element ref="{}Version"/>
 *         &lt;element ref="{}Category"/>
 *         &lt;element ref="{}Description"/>
 *         &lt;element ref="{}InfoUrl"/>
 *         &lt;element ref="{}DownloadUrl"/>
 *         &lt;element ref="{}CompressedFile"/>
 *         &lt;element ref="{}Size"/>
 *         &lt;element ref="{}Updated" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "id", "name", "author", "version", "category", "description", "infoUrl", "downloadUrl", "compressedFile", "size", "updated" })
public class Plugin {

    // Integer rather than int, so an entry without an Id element leaves null instead of 0.
    @XmlElement(name = "Id")
    protected Integer id;
    @XmlElement(name = "Name", required = true)
    protected String name;
    @XmlElement(name = "Author", required = true)
    protected String author;
    @XmlElement(name = "Version", required = true)
    protected String version;
    @XmlElement(name = "Category", required = true)
    protected String category;
    @XmlElement(name = "Description", required = true)
    protected String description;
    @XmlElement(name = "InfoUrl", required = true)
    protected String infoUrl;
    @XmlElement(name = "DownloadUrl", required = true)
    protected String downloadUrl;
    // File name of the downloadable archive, such as Alpha-1.0.zip in the tests.
    @XmlElement(name = "CompressedFile", required = true)
    protected String compressedFile;
    // Not required and nullable, like Id.
    @XmlElement(name = "Size")
    protected Integer size;
    // Bound as xs:dateTime; XMLGregorianCalendar keeps the parsed fields, including any time zone
    // offset written in the document.
    @XmlElement(name = "Updated", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar updated;

    public Integer getId() {
	return this.id;
    }

    public String getName() {
	return this.name;
    }

    public String getAuthor() {
	return this.author;
    }

    public String getVersion() {
	return this.version;
    }

    public String getCategory() {
	return this.category;
    }

    public String getDescription() {
	return this.description;
    }

    public String getInfoUrl() {
	return this.infoUrl;
    }

    public String getDownloadUrl() {
	return this.downloadUrl;
    }

    public String getCompressedFile() {
	return this.compressedFile;
    }

    public Integer getSize() {
	return this.size;
    }

    public XMLGregorianCalendar getUpdated() {
	return this.updated;
    }

}
