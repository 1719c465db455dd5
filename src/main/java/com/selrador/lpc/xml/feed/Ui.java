package com.selrador.lpc.xml.feed;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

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
 *         &lt;element ref="{}UID"/>
 *         &lt;element ref="{}UIName"/>
 *         &lt;element ref="{}UIAuthorName"/>
 *         &lt;element ref="{}UIVersion"/>
 *         &lt;element ref="{}UIUpdated"/>
 *         &lt;element ref="{}UIDownloads"/>
 *         &lt;element ref="{}UICategory"/>
 *         &lt;element ref="{}UIDescription"/>
 *         &lt;element ref="{}UIFile"/>
 *         &lt;element ref="{}UIMD5"/>
 *         &lt;element ref="{}UISize"/>
 *         &lt;element ref="{}UIFileURL"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "uid", "uiName", "uiAuthorName", "uiVersion", "uiUpdated", "uiDownloads", "uiCategory", "uiDescription", "uiFile", "uimd5", "uiSize", "uiFileURL" })
@XmlRootElement(name = "Ui")
public class Ui {

    // propOrder uses these field names and sets the element order when marshalling, matching the
    // schema sequence. Renaming a field without updating propOrder makes context creation fail.
    // Primitive fields default to 0 when their element is missing.
    @XmlElement(name = "UID")
    protected int uid;
    @XmlElement(name = "UIName", required = true)
    protected String uiName;
    @XmlElement(name = "UIAuthorName", required = true)
    protected String uiAuthorName;
    @XmlElement(name = "UIVersion", required = true)
    protected String uiVersion;
    // A long gives UIUpdated a 64-bit range; narrowing it to an int, the type UIDate uses in the
    // detail package, can overflow.
    @XmlElement(name = "UIUpdated")
    protected long uiUpdated;
    @XmlElement(name = "UIDownloads")
    protected int uiDownloads;
    // The category is free text held as a String; no list of allowed values is checked here.
    @XmlElement(name = "UICategory", required = true)
    protected String uiCategory;
    @XmlElement(name = "UIDescription", required = true)
    protected String uiDescription;
    @XmlElement(name = "UIFile", required = true)
    protected String uiFile;
    // A plain String here, unlike the empty UIMD5 class in the detail package. The text is stored
    // as read, with no length or format check.
    @XmlElement(name = "UIMD5", required = true)
    protected String uimd5;
    // An int caps UISize at 2147483647; a size above that cannot be held in this field.
    @XmlElement(name = "UISize")
    protected int uiSize;
    // anyURI only affects the schema type; the URL is kept as an unchecked String.
    @XmlElement(name = "UIFileURL", required = true)
    @XmlSchemaType(name = "anyURI")
    protected String uiFileURL;

    /**
     * Gets the value of the uid property.
     * 
     */
    public int getUID() {
	// Returns 0 when the UID element was absent.
	return this.uid;
    }

    /**
     * Sets the value of the uid property.
     * 
     */
    public void setUID(int value) {
	this.uid = value;
    }

    /**
     * Gets the value of the uiName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUIName() {
	return this.uiName;
    }

    /**
     * Sets the value of the uiName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUIName(String value) {
	this.uiName = value;
    }

    /**
     * Gets the value of the uiAuthorName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUIAuthorName() {
	return this.uiAuthorName;
    }

    /**
     * Sets the value of the uiAuthorName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUIAuthorName(String value) {
	this.uiAuthorName = value;
    }

    /**
     * Gets the value of the uiVersion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUIVersion() {
	return this.uiVersion;
    }

    /**
     * Sets the value of the uiVersion property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUIVersion(String value) {
	this.uiVersion = value;
    }

    /**
     * Gets the value of the uiUpdated property.
     * 
     */
    public long getUIUpdated() {
	// Returns 0 when UIUpdated was absent; no unit conversion happens here.
	return this.uiUpdated;
    }

    /**
     * Sets the value of the uiUpdated property.
     * 
     */
    public void setUIUpdated(long value) {
	this.uiUpdated = value;
    }

    /**
     * Gets the value of the uiDownloads property.
     * 
     */
    public int getUIDownloads() {
	return this.uiDownloads;
    }

    /**
     * Sets the value of the uiDownloads property.
     * 
     */
    public void setUIDownloads(int value) {
	this.uiDownloads = value;
    }

    /**
     * Gets the value of the uiCategory property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUICategory() {
	return this.uiCategory;
    }

    /**
     * Sets the value of the uiCategory property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUICategory(String value) {
	this.uiCategory = value;
    }

    /**
     * Gets the value of the uiDescription property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUIDescription() {
	return this.uiDescription;
    }

    /**
     * Sets the value of the uiDescription property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUIDescription(String value) {
	this.uiDescription = value;
    }

    /**
     * Gets the value of the uiFile property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUIFile() {
	return this.uiFile;
    }

    /**
     * Sets the value of the uiFile property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUIFile(String value) {
	this.uiFile = value;
    }

    /**
     * Gets the value of the uimd5 property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUIMD5() {
	// May be null when UIMD5 was absent, since required is not enforced without a Schema.
	return this.uimd5;
    }

    /**
     * Sets the value of the uimd5 property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUIMD5(String value) {
	this.uimd5 = value;
    }

    /**
     * Gets the value of the uiSize property.
     * 
     */
    public int getUISize() {
	// Returns 0 when UISize was absent, the same as a genuine size of zero.
	return this.uiSize;
    }

    /**
     * Sets the value of the uiSize property.
     * 
     */
    public void setUISize(int value) {
	this.uiSize = value;
    }

    /**
     * Gets the value of the uiFileURL property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUIFileURL() {
	// May be null if UIFileURL was missing from the document.
	return this.uiFileURL;
    }

    /**
     * Sets the value of the uiFileURL property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUIFileURL(String value) {
	this.uiFileURL = value;
    }

}
