/*
 * Selects which agent list and colouring rules the plugin table renderers use.
 */
package com.selrador.lpc;

public enum PluginTableType {
    InstalledPlugins, AllPlugins
}
