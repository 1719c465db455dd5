package com.selrador.lpc.xml.detail;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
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
 *         &lt;element ref="{}UI"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "ui" })
@XmlRootElement(name = "FileDetails")
public class FileDetails {

    // Holds exactly one UI child, whose element name is upper-case "UI", unlike "Ui" in the feed
    // package. A document without it leaves this null, since required is not enforced without a
    // Schema.
    @XmlElement(name = "UI", required = true)
    protected UI ui;

    /**
     * Gets the value of the ui property.
     * 
     * @return possible object is {@link UI }
     * 
     */
    public UI getUI() {
	return this.ui;
    }

    /**
     * Sets the value of the ui property.
     * 
     * @param value
     *            allowed object is {@link UI }
     * 
     */
    public void setUI(UI value) {
	this.ui = value;
    }

}
