package com.selrador.lpc.xml.staticplugins;

import java.util.ArrayList;
import java.util.List;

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
 *         &lt;element name="Plugins">
 *           &lt;complexType>
 *             &lt;sequence>
 *               &lt;element ref="{}Plugin" maxOccurs="unbounded" minOccurs="0"/>
 *             &lt;/sequence>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "plugins" })
@XmlRootElement(name = "StaticPlugins")
public class StaticPlugins {

    @XmlElement(name = "Plugins", required = true)
    protected StaticPlugins.Plugins plugins;

    /**
     * Gets the value of the plugins property. A document without a Plugins element gives an empty
     * list rather than null.
     */
    public StaticPlugins.Plugins getPlugins() {
	if (plugins == null) {
	    plugins = new StaticPlugins.Plugins();
	}
	return this.plugins;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "plugin" })
    public static class Plugins {

	@XmlElement(name = "Plugin")
	protected List<Plugin> plugin;

	/**
	 * Gets the live list of plugins, created on first access.
	 */
	public List<Plugin> getPlugin() {
	    if (plugin == null) {
		plugin = new ArrayList<Plugin>();
	    }
	    return this.plugin;
	}

    }

}
