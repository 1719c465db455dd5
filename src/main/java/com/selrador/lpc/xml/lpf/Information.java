package com.selrador.lpc.xml.lpf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * The Information block of a .plugin descriptor.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}Name"/>
 *         &lt;element ref="{}Author"/>
 *         &lt;element ref="{}Version"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "author", "version" })
public class Information {

    @XmlElement(name = "Name", required = true)
    protected String name;
    @XmlElement(name = "Author", required = true)
    protected String author;
    @XmlElement(name = "Version", required = true)
    protected String version;

    public String getName() {
	return this.name;
    }

    public String getAuthor() {
	return this.author;
    }

    public String getVersion() {
	return this.version;
    }

}
