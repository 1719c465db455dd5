/*
 * JAXB binding for a PluginConfig document, the .plugincompendium file that sits beside an
 * installed plugin. It holds the plugin's feed id, name, author, version, links, descriptor paths
 * and dependency ids. Fields are bound directly (FIELD access), so unmarshalling fills them
 * without going through the setters, and propOrder fixes the element order when marshalling.
 */
package com.selrador.lpc.xml.config;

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
 *         &lt;element ref="{}Id"/>
 *         &lt;element ref="{}Name"/>
 *         &lt;element ref="{}Author"/>
 *         &lt;element ref="{}Version"/>
 *         &lt;element ref="{}InfoUrl"/>
 *         &lt;element ref="{}DownloadUrl"/>
 *         &lt;element ref="{}Descriptors"/>
 *         &lt;element ref="{}Dependencies"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "id", "name", "author", "version", "infoUrl", "downloadUrl", "descriptors", "dependencies" })
@XmlRootElement(name = "PluginConfig")
public class PluginConfig {

    // Id is a primitive int and is not marked required, so a document without an Id element reads
    // as 0, not null.
    @XmlElement(name = "Id")
    protected int id;
    // required only describes the schema; plain unmarshalling leaves an absent element null, as
    // with the test configs that omit InfoUrl, DownloadUrl and Dependencies.
    @XmlElement(name = "Name", required = true)
    protected String name;
    @XmlElement(name = "Author", required = true)
    protected String author;
    @XmlElement(name = "Version", required = true)
    protected String version;
    @XmlElement(name = "InfoUrl", required = true)
    protected String infoUrl;
    @XmlElement(name = "DownloadUrl", required = true)
    protected String downloadUrl;
    // Holds descriptor paths relative to the install folder, written with backslashes in the test
    // documents, e.g. Selrador\Alpha.plugin.
    @XmlElement(name = "Descriptors", required = true)
    protected Descriptors descriptors;
    // Lists the feed ids of the plugins this one needs; the install test expects Beta's to read
    // back as [103].
    @XmlElement(name = "Dependencies", required = true)
    protected Dependencies dependencies;

    public int getId() {
	return this.id;
    }

    public void setId(int value) {
	this.id = value;
    }

    public String getName() {
	return this.name;
    }

    public void setName(String value) {
	this.name = value;
    }

    public String getAuthor() {
	return this.author;
    }

    public void setAuthor(String value) {
	this.author = value;
    }

    public String getVersion() {
	return this.version;
    }

    public void setVersion(String value) {
	this.version = value;
    }

    public String getInfoUrl() {
	return this.infoUrl;
    }

    public void setInfoUrl(String value) {
	this.infoUrl = value;
    }

    public String getDownloadUrl() {
	return this.downloadUrl;
    }

    public void setDownloadUrl(String value) {
	this.downloadUrl = value;
    }

    public Descriptors getDescriptors() {
	return this.descriptors;
    }

    public void setDescriptors(Descriptors value) {
	this.descriptors = value;
    }

    public Dependencies getDependencies() {
	return this.dependencies;
    }

    public void setDependencies(Dependencies value) {
	this.dependencies = value;
    }

}
