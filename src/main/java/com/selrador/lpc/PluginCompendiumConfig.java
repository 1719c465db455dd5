/*
 * Keeps the application's user settings and its bundled settings, and notifies listeners when the
 * feed URL or a plugin path changes. Construction fixes the settings folder under the user's home
 * and reads the bundled properties resource for the version, ignored plugins, name mappings and
 * dependencies. It then loads the user's properties file, falling back to defaults when the
 * folder, the file or a required value is missing. Each plugin path is held both as a File and as
 * its absolute path string; the setters keep the pair in step and fire events only under the
 * string property names. save writes the values back, storing the running version as the last
 * version that hasVersionChanged compares against.
 */
package com.selrador.lpc;

import com.selrador.lpc.utils.OSValidator;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

public class PluginCompendiumConfig
{
	/**
	 * Folder names tried in this order under the default directory when the game folder is not
	 * found directly under it.
	 */
	public static String[] LOTRO_PATHS = new String[] { "Documents", "My Documents" };

	/**
	 * @param l
	 * {@link PropertyChangeListener}
	 * @see java.beans.PropertyChangeSupport#addPropertyChangeListener(java.beans.PropertyChangeListener)
	 */
	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		propertyChangeSupport.addPropertyChangeListener(l);
	}

	/**
	 * @param l
	 * {@link PropertyChangeListener}
	 * @see java.beans.PropertyChangeSupport#removePropertyChangeListener(java.beans.PropertyChangeListener)
	 */
	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		propertyChangeSupport.removePropertyChangeListener(l);
	}

	/**
	 * Transient, so serialisation skips it; listeners hear only changes of the three properties
	 * named below.
	 */
	private final transient PropertyChangeSupport	propertyChangeSupport	= new PropertyChangeSupport(this);

	public static final String PROP_PLUGINFEEDURL = "pluginFeedUrl";
	public static final String PROP_PLUGININSTALLPATHSTRING = "pluginInstallPathString";
	public static final String PROP_PLUGINDOWNLOADPATHSTRING = "pluginDownloadPathString";

	private String pluginFeedUrl;
	private File pluginInstallPath;
	private String pluginInstallPathString;
	private File pluginDownloadPath;
	private String pluginDownloadPathString;
	private File pluginConfigPath;
	private String lpcDetailsUrl;
	private String lpcInfoUrl;
	private boolean autoUpdateCheck = true;
	/**
	 * True after resetToDefaults and false after a successful load, so callers can tell whether
	 * the user's file was read.
	 */
	private boolean usingDefaults;
	private String version;
	/**
	 * The version recorded by the last save; it stays null when defaults are applied, so
	 * hasVersionChanged then returns true.
	 */
	private String lastVersion;
	private Set<String> ignoredPlugins;
	private Map<String,String> pluginNameMapping;
	/**
	 * Maps a plugin id to the ids it depends on, as read from the bundled resource.
	 */
	private Map<Integer, List<Integer>> pluginDependencies;

	public PluginCompendiumConfig()
	{
		// The folder must be set before load, which reads from it; the bundled properties are read
		// first so version is already set.
		pluginConfigPath = new File(System.getProperty("user.home"), ".PluginCompendium");
		loadLpcSystemProperties();
		load();
	}

	public void load()
	{
		if (!pluginConfigPath.exists())
		{
			resetToDefaults();
			return;
		}

		FileInputStream fis = null;
		try
		{
			File propFile = new File(pluginConfigPath, "lpc-usersettings.properties");
			if (!propFile.exists())
			{
				resetToDefaults();
				return;
			}

			Properties props = new Properties();
			fis = new FileInputStream (propFile);
			props.load(fis);

			// A missing key gives null, and new File(null) throws NullPointerException, which the
			// catch turns into a full reset; any values applied before the failure are overwritten
			// by that reset.
			this.setPluginDownloadPath(new File(props.getProperty("pluginDownloadPath")));
			this.setPluginInstallPath(new File(props.getProperty("pluginInstallPath")));
			this.setPluginFeedUrl(props.getProperty("pluginFeedUrl"));
			// A missing or non-true value parses as false, so auto update checks are off unless
			// the file says true.
			this.autoUpdateCheck = Boolean.parseBoolean(props.getProperty("autoUpdateCheck"));
			// Defaults to the string Unknown; if the bundled version is also Unknown,
			// hasVersionChanged returns false.
			this.lastVersion = props.getProperty("lastVersion", "Unknown");
			this.usingDefaults = false;
		}
		catch (Exception e)
		{
			resetToDefaults();
		}
		finally
		{
			// Closing is attempted whether or not the load succeeded; a failure to close is
			// ignored.
			if (fis != null)
				try
				{
					fis.close();
				}
				catch (IOException e)
				{
					// Ignore.
				}
		}
	}

	public void save() throws IOException
	{
		// If the folder cannot be created, the FileOutputStream constructor below throws instead.
		if (!pluginConfigPath.exists())
			pluginConfigPath.mkdirs();

		// Opened before the try, so if opening fails there is nothing to close and the IOException
		// reaches the caller.
		FileOutputStream fos = new FileOutputStream (new File(pluginConfigPath, "lpc-usersettings.properties"));
		try
		{
			Properties props = new Properties();

			// Properties rejects null values, so all five values written here must be non-null or
			// setProperty throws NullPointerException.
			props.setProperty("pluginDownloadPath", pluginDownloadPathString);
			props.setProperty("pluginInstallPath", pluginInstallPathString);
			props.setProperty("autoUpdateCheck", Boolean.toString(autoUpdateCheck));
			props.setProperty("pluginFeedUrl", pluginFeedUrl);
			// Storing the running version as lastVersion means the next load reports no change
			// unless the running version differs.
			props.setProperty("lastVersion", version);

			// The current date is written as the file's comment header.
			props.store(fos, new Date().toString());
		}
		finally
		{
			fos.close();
		}
	}

	public boolean hasVersionChanged()
	{
		// Example: running version 2.1 with lastVersion 2.0 or null gives true, while equal
		// strings give false.
		return (version == null || !version.equals(lastVersion));
	}

	public void resetToDefaults()
	{
		// Mac uses a fixed /tmp download folder; other systems use the JVM's temporary directory.
		if (OSValidator.isMac())
		{
			setPluginDownloadPath(new File ("/tmp"));
		}
		else
		{
			setPluginDownloadPath(new File (System.getProperty("java.io.tmpdir")));
		}
		// The game folder lookup may fall back to the user's default directory, and Plugins is
		// appended to whichever folder it returns.
		setPluginInstallPath(new File(getDefaultLotroPath(), "Plugins"));
		setPluginFeedUrl("https://api.lotrointerface.com/fav/plugincompendium.xml");
		lpcDetailsUrl = "https://api.lotrointerface.com/PluginCompendium.php";
		lpcInfoUrl = "https://www.lotrointerface.com/downloads/info663-LOTROPluginCompendium.html";
		autoUpdateCheck = true;
		usingDefaults = true;
	}

	private void loadLpcSystemProperties()
	{
		Properties props = new Properties();
		try
		{
			// A missing resource gives a null stream, so load throws and the catch leaves props
			// empty; version then becomes Unknown and the three collections stay empty.
			try (InputStream in = ClassLoader.getSystemResourceAsStream("lpc.properties"))
			{
				props.load(in);
			}
		}
		catch (Exception e1)
		{
			// Ignore.
		}

		version = props.getProperty("version", "Unknown");

		ignoredPlugins = new HashSet<String>();
		pluginNameMapping = new HashMap<String, String>();
		pluginDependencies = new HashMap<Integer, List<Integer>>();

		// Entries are recognised by key prefix only, and the rest of the key is unused; the catch
		// below skips just the malformed entry.
		for (Object keyObj : props.keySet())
		{
			String key = (String) keyObj;
			String val = props.getProperty(key);
			try
			{
				if (key.startsWith("pluginnamemapping."))
				{
					// Value format is old|new; a value that does not split into exactly two pieces
					// is ignored.
					String[] pieces = val.split("\\|");
					if (pieces.length == 2)
					{
						pluginNameMapping.put(pieces[0], pieces[1]);
					}
				}
				else if (key.startsWith("pluginignore."))
				{
					ignoredPlugins.add(val);
				}
				else if (key.startsWith("plugindependency."))
				{
					// Value format is id|dep;dep, so 12|34;56 maps 12 to [34, 56]; any non-numeric
					// id throws NumberFormatException and drops the whole entry.
					String[] pieces = val.split("\\|");
					if (pieces.length == 2)
					{
						String[] deps = pieces[1].split(";");
						if (deps.length > 0)
						{
							List<Integer> depList = new LinkedList<Integer>();
							for (String id : deps)
							{
								depList.add(Integer.parseInt(id));
							}
							// A later entry for the same plugin id replaces the earlier list, and
							// the order in which properties are iterated is unspecified.
							pluginDependencies.put(Integer.parseInt(pieces[0]), depList);
						}
					}
				}
			}
			catch (Exception e)
			{
			// Ignore.
			}
		}
	}

	public File getDefaultLotroPath()
	{
		// The chooser is created only to reach the platform FileSystemView, whose default
		// directory is the starting point of the search.
		JFileChooser chooser = new JFileChooser();
		FileSystemView fileSystemView = chooser.getFileSystemView();
		File base = fileSystemView.getDefaultDirectory();
		File path = new File (base, "The Lord of the Rings Online");
		if ( path.exists() )
		{
			return path;
		}
		// On Mac the game's application-support folder under the base is tried next.
		if (OSValidator.isMac())
		{
			path = new File (base, "Library" + File.separatorChar + "Application Support" + File.separatorChar + "com.turbine.lotroclient");
			if ( path.exists() )
			{
				return path;
			}
		}
		if ( path.exists() )
		{
			return path;
		}
		// Each LOTRO_PATHS folder under the base is tried next; if none holds the game folder, the
		// base itself is returned.
		for (String suffix : LOTRO_PATHS)
		{
			path = new File (new File (base, suffix), "The Lord of the Rings Online");
			if ( path.exists() )
			{
				return path;
			}
		}

		return base;
	}

	public void setLotroPath(File lotroPath)
	{
		// Only the install path is derived from the game folder.
		this.setPluginInstallPath(new File(lotroPath, "Plugins"));
	}

	public String getPluginDownloadPathString()
	{
		return pluginDownloadPathString;
	}

	public void setPluginDownloadPathString(String pluginDownloadPathString)
	{
		String oldPluginDownloadPathString = this.pluginDownloadPathString;
		this.pluginDownloadPathString = pluginDownloadPathString;
		// The File is rebuilt from the string, so after either setter both forms agree; null
		// clears both.
		this.pluginDownloadPath = pluginDownloadPathString == null ? null : new File(pluginDownloadPathString);
		this.propertyChangeSupport.firePropertyChange (PluginCompendiumConfig.PROP_PLUGINDOWNLOADPATHSTRING, oldPluginDownloadPathString, pluginDownloadPathString);
	}

	public File getPluginDownloadPath()
	{
		return pluginDownloadPath;
	}

	public void setPluginDownloadPath(File pluginDownloadPath)
	{
		this.pluginDownloadPath = pluginDownloadPath;
		// Goes through the string setter so the event fires and the File is replaced by one built
		// from the absolute path.
		this.setPluginDownloadPathString(pluginDownloadPath == null ? null : pluginDownloadPath.getAbsolutePath());
	}

	public String getPluginInstallPathString()
	{
		return pluginInstallPathString;
	}

	public void setPluginInstallPathString(String pluginInstallPathString)
	{
		String oldPluginInstallPathString = this.pluginInstallPathString;
		this.pluginInstallPathString = pluginInstallPathString;
		this.pluginInstallPath = pluginInstallPathString == null ? null : new File (pluginInstallPathString);
		this.propertyChangeSupport.firePropertyChange (PluginCompendiumConfig.PROP_PLUGININSTALLPATHSTRING, oldPluginInstallPathString, pluginInstallPathString);
	}

	public File getPluginInstallPath()
	{
		return pluginInstallPath;
	}

	public void setPluginInstallPath(File pluginInstallPath)
	{
		this.pluginInstallPath = pluginInstallPath;
		this.setPluginInstallPathString(pluginInstallPath == null ? null : pluginInstallPath.getAbsolutePath());
	}

	public File getPluginConfigPath()
	{
		return pluginConfigPath;
	}

	public void setPluginConfigPath(File pluginConfigPath)
	{
		// Nothing is reloaded here; the new folder takes effect at the next load or save.
		this.pluginConfigPath = pluginConfigPath;
	}

	public String getPluginFeedUrl()
	{
		return pluginFeedUrl;
	}

	public void setPluginFeedUrl(String pluginFeedUrl)
	{
		String oldPluginFeedUrl = this.pluginFeedUrl;
		this.pluginFeedUrl = pluginFeedUrl;
		this.propertyChangeSupport.firePropertyChange (PluginCompendiumConfig.PROP_PLUGINFEEDURL, oldPluginFeedUrl, pluginFeedUrl);
	}

	public String getLpcDetailsUrl()
	{
		return lpcDetailsUrl;
	}

	public void setLpcDetailsUrl(String lpcDetailsUrl)
	{
		this.lpcDetailsUrl = lpcDetailsUrl;
	}

	public String getLpcInfoUrl()
	{
		return lpcInfoUrl;
	}

	public void setLpcInfoUrl(String lpcInfoUrl)
	{
		this.lpcInfoUrl = lpcInfoUrl;
	}

	public boolean isAutoUpdateCheck()
	{
		return autoUpdateCheck;
	}

	public void setAutoUpdateCheck(boolean autoUpdateCheck)
	{
		this.autoUpdateCheck = autoUpdateCheck;
	}

	/**
	 * @return the ignoredPlugins
	 */
	public final Set<String> getIgnoredPlugins() {
		// The live set is returned, so changes made by callers alter this configuration's own
		// state.
		return ignoredPlugins;
	}

	/**
	 * @return the pluginNameMapping
	 */
	public final Map<String,String> getPluginNameMapping() {
		return pluginNameMapping;
	}

	/**
	 * @return the pluginDependencies
	 */
	public final Map<Integer, List<Integer>> getPluginDependencies() {
		return pluginDependencies;
	}

	public boolean isUsingDefaults()
	{
		return usingDefaults;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}
}
