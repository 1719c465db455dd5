package com.selrador.lpc.xml.detail;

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
 *         &lt;element ref="{}UIVersion"/>
 *         &lt;element ref="{}UIPending"/>
 *         &lt;element ref="{}UIMD5"/>
 *         &lt;element ref="{}UIName"/>
 *         &lt;element ref="{}UIFileName"/>
 *         &lt;element ref="{}UIAuthorName"/>
 *         &lt;element ref="{}UIDate"/>
 *         &lt;element ref="{}UIDownload"/>
 *         &lt;element ref="{}UIDescription"/>
 *         &lt;element ref="{}UIHitCount"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "uid", "uiVersion", "uiPending", "uimd5", "uiName", "uiFileName", "uiAuthorName", "uiDate", "uiDownload", "uiDescription", "uiHitCount" })
@XmlRootElement(name = "UI")
public class UI {

    // propOrder lists these field names, not the XML names, and fixes the marshalled element order
    // to match the schema sequence, so renaming a field means updating propOrder too. Primitive
    // int fields default to 0, so a missing UID cannot be told apart from UID 0.
    @XmlElement(name = "UID")
    protected int uid;
    @XmlElement(name = "UIVersion", required = true)
    protected String uiVersion;
    @XmlElement(name = "UIPending")
    protected int uiPending;
    // Bound to the empty UIMD5 type, so no text content is kept here, unlike the String UIMD5 in
    // the feed Ui class.
    @XmlElement(name = "UIMD5", required = true)
    protected UIMD5 uimd5;
    @XmlElement(name = "UIName", required = true)
    protected String uiName;
    @XmlElement(name = "UIFileName", required = true)
    protected String uiFileName;
    @XmlElement(name = "UIAuthorName", required = true)
    protected String uiAuthorName;
    // An int limits this value to 2147483647; a larger number in UIDate cannot be held.
    @XmlElement(name = "UIDate")
    protected int uiDate;
    // anyURI only sets the schema type; the value is stored and returned as an unchecked String.
    @XmlElement(name = "UIDownload", required = true)
    @XmlSchemaType(name = "anyURI")
    protected String uiDownload;
    @XmlElement(name = "UIDescription", required = true)
    protected String uiDescription;
    // As with the other int fields, an absent UIHitCount and a count of zero look the same.
    @XmlElement(name = "UIHitCount")
    protected int uiHitCount;

    /**
     * Gets the value of the uid property.
     * 
     */
    public int getUID() {
	// Returns 0 when UID was absent from the document.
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
     * Gets the value of the uiPending property.
     * 
     */
    public int getUIPending() {
	return this.uiPending;
    }

    /**
     * Sets the value of the uiPending property.
     * 
     */
    public void setUIPending(int value) {
	this.uiPending = value;
    }

    /**
     * Gets the value of the uimd5 property.
     * 
     * @return possible object is {@link UIMD5 }
     * 
     */
    public UIMD5 getUIMD5() {
	// Null when the document had no UIMD5 element; otherwise an instance with no content.
	return this.uimd5;
    }

    /**
     * Sets the value of the uimd5 property.
     * 
     * @param value
     *            allowed object is {@link UIMD5 }
     * 
     */
    public void setUIMD5(UIMD5 value) {
	this.uimd5 = value;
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
     * Gets the value of the uiFileName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUIFileName() {
	return this.uiFileName;
    }

    /**
     * Sets the value of the uiFileName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUIFileName(String value) {
	this.uiFileName = value;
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
     * Gets the value of the uiDate property.
     * 
     */
    public int getUIDate() {
	// The value is passed through in whatever unit the document uses; no conversion happens here.
	return this.uiDate;
    }

    /**
     * Sets the value of the uiDate property.
     * 
     */
    public void setUIDate(int value) {
	this.uiDate = value;
    }

    /**
     * Gets the value of the uiDownload property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUIDownload() {
	// May be null when UIDownload was absent, because required is not checked during unmarshalling
	// without a Schema.
	return this.uiDownload;
    }

    /**
     * Sets the value of the uiDownload property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUIDownload(String value) {
	this.uiDownload = value;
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
     * Gets the value of the uiHitCount property.
     * 
     */
    public int getUIHitCount() {
	// Returns 0 when UIHitCount was absent.
	return this.uiHitCount;
    }

    /**
     * Sets the value of the uiHitCount property.
     * 
     */
    public void setUIHitCount(int value) {
	this.uiHitCount = value;
    }

}
