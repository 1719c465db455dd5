/*
 * Holds one plugin's metadata as a bean whose setters notify registered listeners through a shared
 * PropertyChangeSupport. Four constructors fill it from different sources: a full plugin record, a
 * feed entry, a plugin information record and a configuration entry. The last two set only name,
 * author, version and, for the configuration, the id, and leave the other fields at their initial
 * values. Each event carries one of the PROP_ constants with the old and new values, and it is
 * skipped when both values are equal and non-null. The install worker changes version, newVersion
 * and selected through these setters, so listeners see those changes.
 */
package com.selrador.lpc;

import com.selrador.lpc.xml.config.PluginConfig;
import com.selrador.lpc.xml.feed.Ui;
import com.selrador.lpc.xml.lpf.Information;
import com.selrador.lpc.xml.staticplugins.Plugin;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.Date;

public class LotroPlugin
{
	/**
	 * Created with this bean as the event source; listeners added or removed through the two
	 * methods below are the ones every setter notifies.
	 */
	private PropertyChangeSupport support = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		support.addPropertyChangeListener(l);
	}

	 public void removePropertyChangeListener(PropertyChangeListener l)
	 {
		 support.removePropertyChangeListener(l);
	 }

	/**
	 * Field initialisers run before each constructor body, so selected starts false and
	 * downloadCount starts at 0 for every constructor; only the feed-entry constructor replaces
	 * the count.
	 */
	private boolean	selected		= false;
	private Integer id;
	private String name;
	private Date updated;
	private File installPath;
	private Integer downloadCount	= 0;
	private Integer size;
	private String			author;
	private String			category;
	private String			compressedFile;
	private String			description;
	private String			downloadUrl;
	private String			infoUrl;
	/**
	 * Holds the version offered for an update; no constructor sets it, so it stays null until
	 * setNewVersion is called.
	 */
	private String			newVersion;
	private String			version;
	
	/**
	 * Property names sent with each change event; listeners compare an event's property name with
	 * these to tell which field changed.
	 */
	public static final String PROP_ID = "id";
	public static final String PROP_AUTHOR = "author";
	public static final String PROP_CATEGORY = "category";
	public static final String PROP_COMPRESSEDFILE = "compressedFile";
	public static final String PROP_DESCRIPTION = "description";
	public static final String PROP_DOWNLOADCOUNT = "downloadCount";
	public static final String PROP_DOWNLOADURL = "downloadUrl";
	public static final String PROP_INFOURL = "infoUrl";
	public static final String PROP_INSTALLPATH = "installPath";
	public static final String PROP_NAME = "name";
	public static final String PROP_NEWVERSION = "newVersion";
	public static final String PROP_SELECTED = "selected";
	public static final String PROP_SIZE = "size";
	public static final String PROP_UPDATED = "updated";
	public static final String PROP_VERSION = "version";

	private static final String infoUrlBase = "http://www.lotrointerface.com/downloads/info";

	public LotroPlugin(Plugin p)
	{
		this.author = p.getAuthor();
		this.category = p.getCategory();
		this.compressedFile = p.getCompressedFile();
		this.description = p.getDescription();
		this.downloadUrl = p.getDownloadUrl();
		this.id = p.getId();
		this.infoUrl = p.getInfoUrl();
		this.name = p.getName();
		this.size = p.getSize();
		// The record's timestamp is converted through a GregorianCalendar into a Date; a null
		// timestamp makes this constructor throw NullPointerException.
		this.updated = p.getUpdated().toGregorianCalendar().getTime();
		this.version = p.getVersion();
	}

	public LotroPlugin(Ui ui)
	{
		this.id = ui.getUID();
		this.name = ui.getUIName();
		this.author = ui.getUIAuthorName();
		this.version = ui.getUIVersion();
		// The info link is the base with the numeric id appended directly, so id 42 gives the base
		// string followed by 42.
		this.infoUrl = infoUrlBase + ui.getUID();
		this.category = ui.getUICategory();
		this.downloadUrl = ui.getUIFileURL();
		this.compressedFile = ui.getUIFile();
		this.description = ui.getUIDescription();
		this.downloadCount = ui.getUIDownloads();
		this.size = ui.getUISize();
		// The value is in seconds while Date takes milliseconds, so 1,500,000,000 becomes
		// 1,500,000,000,000; the long literal keeps the product in long arithmetic.
		this.updated = new Date(ui.getUIUpdated() * 1000l);
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		boolean oldSelected = this.selected;
		this.selected = selected;
		// The booleans are boxed, and firePropertyChange sends nothing when old and new are equal,
		// so selecting an already selected plugin notifies no one.
		support.firePropertyChange (LotroPlugin.PROP_SELECTED, oldSelected, selected);
	}

	public String getNewVersion()
	{
		return newVersion;
	}

	public void setNewVersion(String newVersion)
	{
		String oldNewVersion = this.newVersion;
		this.newVersion = newVersion;
		// Update installs depend on this value, because the install worker copies it into version
		// before installing.
		support.firePropertyChange (LotroPlugin.PROP_NEWVERSION, oldNewVersion, newVersion);
	}

	public File getInstallPath()
	{
		return installPath;
	}

	public void setInstallPath(File installPath)
	{
		File oldInstallPath = this.installPath;
		this.installPath = installPath;
		support.firePropertyChange (LotroPlugin.PROP_INSTALLPATH, oldInstallPath, installPath);
	}

	public Integer getDownloadCount()
	{
		return downloadCount;
	}

	public void setDownloadCount(Integer downloadCount)
	{
		Integer oldDownloadCount = this.downloadCount;
		this.downloadCount = downloadCount;
		support.firePropertyChange (LotroPlugin.PROP_DOWNLOADCOUNT, oldDownloadCount, downloadCount);
	}
	public Integer getId()
	{
		return id;
	}

	public void setId(Integer id)
	{
		Integer oldId = this.id;
		this.id = id;
		support.firePropertyChange (LotroPlugin.PROP_ID, oldId, id);
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		String oldName = this.name;
		this.name = name;
		support.firePropertyChange (LotroPlugin.PROP_NAME, oldName, name);
	}

	public String getAuthor()
	{
		return author;
	}

	public void setAuthor(String author)
	{
		String oldAuthor = this.author;
		this.author = author;
		support.firePropertyChange (LotroPlugin.PROP_AUTHOR, oldAuthor, author);
	}

	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(String version) {
		String oldVersion = this.version;
		this.version = version;
		support.firePropertyChange (LotroPlugin.PROP_VERSION, oldVersion, version);
	}

	public String getInfoUrl()
	{
		return infoUrl;
	}

	public void setInfoUrl(String infoUrl)
	{
		String oldInfoUrl = this.infoUrl;
		this.infoUrl = infoUrl;
		support.firePropertyChange (LotroPlugin.PROP_INFOURL, oldInfoUrl, infoUrl);
	}

	public String getDownloadUrl()
	{
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl)
	{
		String oldDownloadUrl = this.downloadUrl;
		this.downloadUrl = downloadUrl;
		support.firePropertyChange (LotroPlugin.PROP_DOWNLOADURL, oldDownloadUrl, downloadUrl);
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		String oldDescription = this.description;
		this.description = description;
		support.firePropertyChange (LotroPlugin.PROP_DESCRIPTION, oldDescription, description);
	}

	public String getCategory()
	{
		return category;
	}

	public void setCategory(String category)
	{
		String oldCategory = this.category;
		this.category = category;
		support.firePropertyChange (LotroPlugin.PROP_CATEGORY, oldCategory, category);
	}

	public Date getUpdated()
	{
		return updated;
	}

	public void setUpdated(Date updated)
	{
		Date oldUpdated = this.updated;
		this.updated = updated;
		support.firePropertyChange (LotroPlugin.PROP_UPDATED, oldUpdated, updated);
	}

	public Integer getSize()
	{
		return size;
	}

	public void setSize(Integer size)
	{
		Integer oldSize = this.size;
		this.size = size;
		support.firePropertyChange (LotroPlugin.PROP_SIZE, oldSize, size);
	}

	public String getCompressedFile()
	{
		return compressedFile;
	}

	public void setCompressedFile(String compressedFile)
	{
		String oldCompressedFile = this.compressedFile;
		this.compressedFile = compressedFile;
		support.firePropertyChange (LotroPlugin.PROP_COMPRESSEDFILE, oldCompressedFile, compressedFile);
	}

	/**
	 * Only name, author and version come from this record; id, URLs, size and dates stay null and
	 * downloadCount stays 0.
	 */
	public LotroPlugin(Information pluginInformation)
	{
		name = pluginInformation.getName();
		author = pluginInformation.getAuthor();
		version = pluginInformation.getVersion();
	}

	/**
	 * Fills id, name, author and version; every other field keeps its initial value.
	 */
	public LotroPlugin(PluginConfig c)
	{
		id = c.getId();
		name = c.getName();
		author = c.getAuthor();
		version = c.getVersion();
	}
}
