package com.selrador.lpc.xml.lpf;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.selrador.lpc.xml.lpf package.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Plugin createPlugin() {
	return new Plugin();
    }

    public Information createInformation() {
	return new Information();
    }

}
