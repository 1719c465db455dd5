package com.selrador.lpc.xml.staticplugins;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.selrador.lpc.xml.staticplugins package.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public StaticPlugins createStaticPlugins() {
	return new StaticPlugins();
    }

    public StaticPlugins.Plugins createStaticPluginsPlugins() {
	return new StaticPlugins.Plugins();
    }

    public Plugin createPlugin() {
	return new Plugin();
    }

}
