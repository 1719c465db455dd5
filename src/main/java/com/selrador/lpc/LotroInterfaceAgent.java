/*
 * Keeps the plugin lists a user interface binds to, and installs plugins from downloaded archives.
 * refreshPlugins rebuilds state in a fixed order. It scans the install folder into
 * installedPlugins, and reloads allPlugins from a bundled listing and the remote feed when asked
 * or when that list is empty. It then copies feed data onto matching installed entries and marks
 * feed entries with their install path, and finally rebuilds filteredAllPlugins. installPlugin
 * removes files named by an earlier saved config, downloads the archive unless a reusable copy
 * exists, extracts it under the install path, and writes or updates a .plugincompendium file
 * recording descriptors and dependencies.
 */
package com.selrador.lpc;

import com.selrador.lpc.exception.LpcException;
import com.selrador.lpc.utils.FileUtils;
import com.selrador.lpc.utils.PluginXmlUtils;
import com.selrador.lpc.xml.config.Dependencies;
import com.selrador.lpc.xml.config.Descriptors;
import com.selrador.lpc.xml.config.PluginConfig;
import com.selrador.lpc.xml.feed.Ui;
import com.selrador.lpc.xml.lpf.Information;
import com.selrador.lpc.xml.lpf.Plugin;
import com.selrador.lpc.xml.staticplugins.StaticPlugins;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.sevenzipjbinding.ExtractOperationResult;
import net.sf.sevenzipjbinding.IInArchive;
import net.sf.sevenzipjbinding.SevenZip;
import net.sf.sevenzipjbinding.SevenZipException;
import net.sf.sevenzipjbinding.impl.RandomAccessFileInStream;
import net.sf.sevenzipjbinding.simple.ISimpleInArchive;
import net.sf.sevenzipjbinding.simple.ISimpleInArchiveItem;

import org.jdesktop.observablecollections.ObservableCollections;

public class LotroInterfaceAgent {

	/**
	 * Pairs a parsed plugin config with the file it was read from, so cleanup of an old install
	 * can delete both the config file and the files it lists.
	 */
	private class SavedPluginConfig {
		private PluginConfig config;
		private File fileName;

		public SavedPluginConfig(PluginConfig config, File fileName) {
			this.config = config;
			this.fileName = fileName;
		}

		public final PluginConfig getConfig() {
			return config;
		}

		public final File getFileName() {
			return fileName;
		}

	}

	/**
	 * Feed plugins keyed by id, rebuilt on each refresh; when ids repeat, the last plugin put
	 * wins.
	 */
	private Map<Integer, LotroPlugin> idToPluginMapping;
	/**
	 * Every plugin from the bundled listing and the feed; only readPluginFeed replaces its
	 * contents.
	 */
	private List<LotroPlugin> allPlugins;
	/**
	 * The subset of allPlugins left after applyFilters; it is observable, so bound views see each
	 * clear and add.
	 */
	private List<LotroPlugin> filteredAllPlugins;
	/**
	 * Plugins found on disk by scanPlugins. These are separate objects from the feed entries, and
	 * refresh copies feed data onto them.
	 */
	private List<LotroPlugin> installedPlugins;
	private PluginCompendiumConfig config;
	private String filterSearchTerm;
	private boolean filterIncludeInstalled;

	public LotroInterfaceAgent() {
		this.idToPluginMapping = new HashMap<Integer, LotroPlugin>();
		this.allPlugins = new LinkedList<LotroPlugin>();
		this.filteredAllPlugins = ObservableCollections.observableList(new LinkedList<LotroPlugin>());
		this.installedPlugins = ObservableCollections.observableList(new LinkedList<LotroPlugin>());
		this.filterSearchTerm = "";
		this.filterIncludeInstalled = false;
		this.config = new PluginCompendiumConfig();
	}

	public static final FileFilter folderFilter = new FileFilter() {

		@Override
		public boolean accept(File file) {
			return file != null && file.isDirectory();
		}
	};

	/**
	 * Matches on the lower-cased name, so Foo.PluginCompendium is accepted as well as
	 * foo.plugincompendium; null and directories are rejected.
	 */
	public static final FileFilter configFileFilter = new FileFilter() {

		@Override
		public boolean accept(File file) {
			return file != null && file.isFile() && file.getName().toLowerCase().endsWith(".plugincompendium");
		}
	};

	public static final FileFilter pluginFileFilter = new FileFilter() {

		@Override
		public boolean accept(File file) {
			return file != null && file.isFile() && file.getName().toLowerCase().endsWith(".plugin");
		}
	};

	/**
	 * A plain refresh rescans disk but reuses the last feed; the feed is fetched again only when
	 * asked or when nothing was loaded yet.
	 */
	public void refreshPlugins(boolean refreshFeed) throws LpcException {
		this.filteredAllPlugins.clear();
		scanPlugins();
		if (refreshFeed || this.allPlugins.isEmpty()) {
			readPluginFeed();
		}
		// Install paths on feed entries are reset first, so a plugin removed from disk since the
		// last refresh no longer shows as installed.
		this.idToPluginMapping.clear();
		this.installedPluginData.clear();

		for (LotroPlugin p : this.allPlugins) {
			this.idToPluginMapping.put(p.getId(), p);
			p.setInstallPath(null);
		}

		Map<String, LotroPlugin> namePlugs = new HashMap<String, LotroPlugin>();
		Map<Integer, LotroPlugin> idPlugs = new HashMap<Integer, LotroPlugin>();

		for (LotroPlugin p : this.installedPlugins) {
			// Names are matched on letters only, so 'My Plugin 2.0' and 'myplugin' both give the
			// key 'myplugin'. A later installed plugin with the same key replaces an earlier one.
			namePlugs.put(p.getName().toLowerCase().replaceAll("[^a-z]", ""), p);
			// Plugins read from a bare .plugin file may have no id, so only those with one can be
			// matched by id.
			if (p.getId() != null) {
				idPlugs.put(p.getId(), p);
			}
		}

		for (LotroPlugin p : this.allPlugins) {
			String key = p.getName().toLowerCase().replaceAll("[^a-z]", "");
			// An id match wins over a name match. The feed version goes into newVersion and the
			// version read from disk is left alone, so the two can be compared.
			if (idPlugs.containsKey(p.getId())) {
				LotroPlugin match = idPlugs.get(p.getId());
				match.setId(p.getId());
				match.setDownloadCount(p.getDownloadCount());
				match.setInfoUrl(p.getInfoUrl());
				match.setNewVersion(p.getVersion());
				match.setDescription(p.getDescription());
				match.setCompressedFile(p.getCompressedFile());
				match.setDownloadUrl(p.getDownloadUrl());
				// The feed entry takes the installed folder, which applyFilters uses to hide
				// installed plugins.
				p.setInstallPath(match.getInstallPath());
			} else if (namePlugs.containsKey(key)) {
				LotroPlugin match = namePlugs.get(key);
				match.setId(p.getId());
				match.setDownloadCount(p.getDownloadCount());
				match.setInfoUrl(p.getInfoUrl());
				match.setNewVersion(p.getVersion());
				match.setDescription(p.getDescription());
				match.setCompressedFile(p.getCompressedFile());
				match.setDownloadUrl(p.getDownloadUrl());
				p.setInstallPath(match.getInstallPath());
			}
		}

		applyFilters();
	}

	/**
	 * Installed plugins are skipped unless filterIncludeInstalled is set. Any other plugin is kept
	 * when the term is null or empty, or when its lower-cased name contains the lower-cased term,
	 * so 'bar' matches 'Buff Bars'.
	 */
	private void applyFilters() {
		String value = this.filterSearchTerm;
		value = value == null ? null : value.toLowerCase();

		this.filteredAllPlugins.clear();

		for (LotroPlugin p : this.allPlugins) {
			if (!this.filterIncludeInstalled && p.getInstallPath() != null) {
				continue;
			} else if (value != null && !"".equals(value)) {
				if (p.getName().toLowerCase().contains(value)) {
					this.filteredAllPlugins.add(p);
				}
			} else {
				this.filteredAllPlugins.add(p);
			}
		}
	}

	/**
	 * Reads each readable top-level folder in two passes: its .plugincompendium files first, then
	 * its .plugin files. This lets configs claim the .plugin files they list before those files
	 * are read on their own. configMap lives across folders, so a config in one folder can claim
	 * files in a later one.
	 */
	private void scanPlugins() throws LpcException {
		File installPath = this.config.getPluginInstallPath();
		List<LotroPlugin> plugins = new LinkedList<LotroPlugin>();

		// A missing install path only empties installedPlugins; the folder is not created here.
		if (!installPath.exists()) {
			this.installedPlugins.clear();
			return;
		} else {

			// pluginMap blocks duplicates under two kinds of key, 'Id:' plus the config id and the
			// plain plugin name, so a plugin reached through several files is added once.
			Map<String, LotroPlugin> pluginMap = new HashMap<String, LotroPlugin>();
			Map<String, PluginConfig> configMap = new HashMap<String, PluginConfig>();

			for (File folder : installPath.listFiles(folderFilter)) {
				if (folder.canRead()) {
					for (File pluginCfgPath : folder.listFiles(configFileFilter)) {
						try {
							PluginConfig config = PluginXmlUtils.readConfigXml(pluginCfgPath);
							Descriptors d = config.getDescriptors();
							// A config with no descriptors stands for a plugin in this folder by
							// itself. A config with descriptors is held until its .plugin files
							// are seen.
							if (d == null || d.getDescriptor().isEmpty()) {
								if (!pluginMap.containsKey("Id:" + config.getId())) {
									LotroPlugin p = new LotroPlugin(config);
									p.setInstallPath(folder);
									plugins.add(p);
									pluginMap.put("Id:" + config.getId(), p);
								}
							} else {
								for (String pluginFile : d.getDescriptor()) {
									// Keys are built the same way as pluginFileLc below,
									// lower-cased and normalized, so a descriptor and its file on
									// disk meet on one key.
									configMap.put(FileUtils.normalizePath(pluginFile.toLowerCase()), config);
								}
							}
						} catch (Exception e) {
							// TODO Log process
						}
					}

					for (File pluginFile : folder.listFiles(pluginFileFilter)) {
						// Cuts the install path and one separator off the front: with install path
						// /p, the file /p/Author/Tool.plugin gives 'Author/Tool.plugin'.
						String relativePluginFile = pluginFile.toString().substring(installPath.toString().length() + 1);
						String fileName = pluginFile.getName();
						String pluginFileLc = FileUtils.normalizePath(relativePluginFile.toLowerCase());
						// This config is the agent's own settings, not the per-file config above.
						// Ignored plugins are matched by bare file name.
						if (!config.getIgnoredPlugins().contains(fileName)) {

							if (configMap.containsKey(pluginFileLc)) {
								// Config file exists for this plugin
								PluginConfig config = configMap.get(pluginFileLc);
								// Registering the config name as well means that a later .plugin
								// file whose information carries that name is not added again.
								if (!pluginMap.containsKey("Id:" + config.getId())) {
									LotroPlugin p = new LotroPlugin(config);
									p.setInstallPath(folder);
									plugins.add(p);
									pluginMap.put("Id:" + config.getId(), p);
									if (!pluginMap.containsKey(config.getName())) {
										pluginMap.put(config.getName(), p);
									}
								}
							} else {
								// Parse failures are swallowed here and in the config pass, so one
								// broken file does not stop the scan.
								try {
									Plugin plugin = PluginXmlUtils.readLotroPluginFileXml(pluginFile);
									Information info = plugin.getInformation();
									String name = info.getName();
									// A name mapping is applied only when the raw name is not
									// already known, which lets a differently named .plugin file
									// fold into a plugin already added.
									if (!pluginMap.containsKey(name) && config.getPluginNameMapping().containsKey(name)) {
										name = config.getPluginNameMapping().get(name);
									}
									if (!pluginMap.containsKey(name)) {
										LotroPlugin p = new LotroPlugin(info);
										p.setInstallPath(folder);
										p.setName(name);
										plugins.add(p);
										pluginMap.put(name, p);
									}
								} catch (Exception e) {
									// plugin file invalid
									// TODO Log process
								}
							}
						}
					}
				}
			}
		}

		// The observable list is replaced only after the scan completes, so listeners see one
		// clear and one bulk add.
		this.installedPlugins.clear();
		this.installedPlugins.addAll(plugins);
	}

	/**
	 * Bundled entries come first, and a failure to read them is ignored. A failure in the remote
	 * feed throws LpcException before allPlugins is touched, so the previous list stays.
	 */
	private void readPluginFeed() throws LpcException {
		List<LotroPlugin> plugins = new LinkedList<LotroPlugin>();

		try {
			StaticPlugins stat = PluginXmlUtils.readStaticPluginsXml(ClassLoader.getSystemResourceAsStream("StaticPlugins.xml"));
			for (com.selrador.lpc.xml.staticplugins.Plugin p : stat.getPlugins().getPlugin()) {
				plugins.add(new LotroPlugin(p));
			}
		} catch (Exception e) {
			// TODO log static file not found
		}

		try {
			List<Ui> feedItems = PluginXmlUtils.readFeedXml(new URL(this.config.getPluginFeedUrl()));
			for (Ui ui : feedItems) {
				plugins.add(new LotroPlugin(ui));
			}
		} catch (Exception ex) {
			throw new LpcException("Problem while retrieving plugin listing\n\n" + ex.getMessage(), true);
		}

		this.allPlugins.clear();
		this.allPlugins.addAll(plugins);
	}

	/**
	 * Looks only at config files directly inside the plugin's install folder and returns the first
	 * whose id matches. Returns null when the folder is null or missing, or when no config
	 * matches; unreadable configs are skipped.
	 */
	private SavedPluginConfig findOldPluginConfig(Integer id, File installPath) {
		if (installPath != null && installPath.exists()) {
			for (File pluginCfgPath : installPath.listFiles(configFileFilter)) {
				try {
					PluginConfig config = PluginXmlUtils.readConfigXml(pluginCfgPath);
					if (id == config.getId()) {
						return new SavedPluginConfig(config, pluginCfgPath);
					}
				} catch (Exception e) {
					// TODO Log process
				}
			}
		}
		return null;
	}

	private List<LotroPlugin> installedPluginData = new LinkedList<LotroPlugin>();

	/**
	 * Failures are reported through callback.alert and returned as an unsuccessful response
	 * instead of being thrown. A successful response carries the dependency ids that were found.
	 */
	public PluginInstallResponse installPlugin(LotroPlugin plugin, final PluginProgressCallback callback) {
		File installPath = this.config.getPluginInstallPath();
		if (!installPath.exists() && !installPath.mkdirs()) {
			callback.alert("Unable to initialize plugin installation path :" + installPath);
			return new PluginInstallResponse(false);
		}

		String downloadUrlStr = plugin.getDownloadUrl();
		if (downloadUrlStr == null || "".equals(downloadUrlStr)) {
			callback.alert("Location to download " + plugin.getName() + " is unknown.");
			return new PluginInstallResponse(false);
		}

		// Cleanup runs before the download starts, deleting the old config file and each
		// descriptor file it lists.
		SavedPluginConfig oldInstall = findOldPluginConfig(plugin.getId(), plugin.getInstallPath());
		if (oldInstall != null) {
			callback.progress("Cleaning up old install of " + plugin.getName(), 0);
			try {
				if (oldInstall.getFileName().exists()) {
					oldInstall.getFileName().delete();
				}

				Descriptors d = oldInstall.getConfig().getDescriptors();
				if (d != null) {
					for (String descriptor : d.getDescriptor()) {
						File f = new File(installPath, FileUtils.normalizePath(descriptor));
						// Each descriptor is resolved against the install path and deleted only
						// when its canonical form stays inside it.
						if (isWithinDirectory(installPath, f) && f.exists()) {
							f.delete();
						}
					}
				}
			} catch (Exception e) {
				// TODO Log process
			}
		}

		List<Integer> dependencies = new LinkedList<Integer>();
		// The archive is kept in the download folder under its compressed file name.
		File downloadPath = new File(this.config.getPluginDownloadPath(), plugin.getCompressedFile());

		try {
			callback.progress("Downloading " + plugin.getCompressedFile(), 0);
			// A saved archive is reused only when its name contains a digit: 'Tool_1.2.zip' is
			// reused if present, while 'Tool.zip' is always downloaded again.
			if (!downloadPath.exists() || !plugin.getCompressedFile().matches(".*?\\d.*")) {
				BufferedInputStream in = null;
				FileOutputStream fout = null;
				HttpURLConnection conn = null;
				boolean complete = false;

				try {
					URL downloadUrl = new URL(downloadUrlStr);
					// Follows redirects with a 30000 ms timeout. A null connection or a content
					// length of zero or less ends the install, because the progress and
					// completeness checks divide by and compare against that length.
					conn = FileUtils.fetchFollowRedirects(downloadUrl, 30000);
					if (conn == null) {
						callback.alert("Unable to install " + plugin.getName() + ".  Please try again later.  (it is likely being updated on lotrointerface)");
						return new PluginInstallResponse(false);
					}

					int dataLength = conn.getContentLength();
					if (dataLength <= 0) {
						callback.alert("Unable to install " + plugin.getName() + ".  Please try again later.  (it is likely being updated on lotrointerface)");
						return new PluginInstallResponse(false);
					}

					in = new BufferedInputStream(conn.getInputStream());
					fout = new FileOutputStream(downloadPath);

					final byte data[] = new byte[8192];
					int count;
					int copied = 0;

					while ((count = in.read(data, 0, data.length)) != -1) {
						fout.write(data, 0, count);
						copied += count;
						// The percentage is computed in doubles so copied*100 cannot overflow an
						// int; 4096 of 16384 bytes reports 25.
						callback.progress("Downloading " + plugin.getCompressedFile(), (int) ((copied * 100d) / dataLength));
					}
					// A connection that closes early ends the stream without an error.
					if (copied != dataLength) {
						throw new IOException("Download of " + plugin.getCompressedFile() + " ended after " + copied + " of " + dataLength + " bytes.");
					}
					// Set only after the length check passes; the finally block reads it to decide
					// whether to delete the file.
					complete = true;

				} finally {
					if (in != null) {
						in.close();
					}
					if (fout != null) {
						fout.close();
						// A partial archive is not kept, or the next install would reuse it.
						if (!complete) {
							downloadPath.delete();
						}
					}
					if (conn != null) {
						conn.disconnect();
					}
				}
			}

			callback.progress("Installing " + plugin.getName(), 0);
			// Holds each .plugin path from this archive once, in Windows form, so an existing
			// config can be checked against it later.
			Set<String> newDescriptors = new HashSet<String>();

			RandomAccessFile randomAccessFile = null;
			IInArchive inArchive = null;
			try {
				randomAccessFile = new RandomAccessFile(downloadPath, "r");
				// Passing null as the format lets 7-Zip-JBinding detect the archive type from its
				// content.
				inArchive = SevenZip.openInArchive(null, new RandomAccessFileInStream(randomAccessFile));

				ISimpleInArchive simpleInArchive = inArchive.getSimpleInterface();

				String newInstallPath = null;
				// A fresh config built from the feed data. It is written only when the archive
				// carries no .plugincompendium of its own.
				PluginConfig config = new PluginConfig();
				config.setAuthor(plugin.getAuthor());
				config.setDownloadUrl(plugin.getDownloadUrl());
				config.setId(plugin.getId());
				config.setInfoUrl(plugin.getInfoUrl());
				config.setName(plugin.getName());
				config.setVersion(plugin.getVersion());
				config.setDescriptors(new Descriptors());
				config.setDependencies(new Dependencies());
				Dependencies depObj = config.getDependencies();
				Descriptors desObj = config.getDescriptors();

				String existingConfigPath = null;

				int zipLength = simpleInArchive.getNumberOfItems();
				int count = 0;
				for (ISimpleInArchiveItem item : simpleInArchive.getArchiveItems()) {
					// Strip first directory containing beta_luaplugins or plugins
					String toPath = item.getPath().replaceFirst("(?i)^(beta_luaplugins|plugins)[\\\\/]", "");
					String toPathLc = toPath.toLowerCase();

					// Each .plugin entry becomes a descriptor; desObj keeps repeats if the archive
					// repeats a path, while newDescriptors keeps each path once.
					if (toPathLc.endsWith(".plugin")) {
						String windowsPath = FileUtils.getWindowsPath(toPath);
						desObj.getDescriptor().add(windowsPath);

						if (!newDescriptors.contains(windowsPath)) {
							newDescriptors.add(windowsPath);
						}
					}

					// When several config files are present, the last one in archive order wins.
					if (toPathLc.endsWith(".plugincompendium")) {
						existingConfigPath = toPath;
					}

					// Progress counts every item, folders included, so the third of 12 items
					// reports 25.
					callback.progress("Extracting " + toPath, (int) (((count + 1) * 100d) / zipLength));
					if (!item.isFolder()) {

						File absTarget = new File(installPath, toPath);
						// Each file's canonical target must lie under the install path; an entry
						// that resolves outside it stops the whole install.
						if (!isWithinDirectory(installPath, absTarget)) {
							callback.alert("Unable to install " + plugin.getName() + ".  Problem experienced uncompressing file.");
							return new PluginInstallResponse(false);
						}
						File absTargetDirectory = absTarget.getParentFile();
						FileOutputStream fos = null;
						try {
							if (!absTargetDirectory.exists()) {
								absTargetDirectory.mkdirs();
							}

							fos = new FileOutputStream(absTarget);
							ExtractOperationResult result = item.extractSlow(new ZipSequentialOutputStream(fos));

							if (result != ExtractOperationResult.OK) {
								callback.alert("Unable to install " + plugin.getName() + ".  Problem experienced uncompressing file.");
								return new PluginInstallResponse(false);
							}
						} finally {
							if (fos != null) {
								fos.close();
							}
						}
					} else if (newInstallPath == null && !"".equals(newInstallPath)) {
						newInstallPath = toPath;
					}

					count++;
				}

				// Without a bundled config, dependencies come from the agent's own per-id table,
				// and they are both returned and saved in the new config.
				if (existingConfigPath == null) {
					List<Integer> ids = this.config.getPluginDependencies().get(plugin.getId());
					if (ids != null) {
						for (Integer id : ids) {
							dependencies.add(id);
							depObj.getDependency().add(id);
						}
					}

					if (!desObj.getDescriptor().isEmpty()) {
						// The new config goes beside the first .plugin file, named from the plugin
						// name with non-alphanumerics removed: 'Buff Bars!' becomes
						// BuffBars.plugincompendium.
						String descPath = FileUtils.normalizePath(desObj.getDescriptor().get(0));
						File configPath = new File(new File(installPath, descPath).getParent(),
								plugin.getName().replaceAll("[^a-zA-Z0-9]", "") + ".plugincompendium");
						PluginXmlUtils.writeConfigXml(config, configPath);
					} else if (newInstallPath != null) {
						File configPath = new File(new File(installPath, newInstallPath), plugin.getName().replaceAll("[^a-zA-Z0-9]", "") + ".plugincompendium");
						PluginXmlUtils.writeConfigXml(config, configPath);
					}
				} else {
					// A bundled config is kept and its dependencies are returned. It is rewritten
					// only when its version or descriptor list no longer agrees with this install.
					File configPath = new File(installPath, existingConfigPath);
					if (configPath.exists()) {
						PluginConfig existingConfig = PluginXmlUtils.readConfigXml(configPath);
						Dependencies existDepObj = existingConfig.getDependencies();

						if (existDepObj != null) {
							for (Integer id : existDepObj.getDependency()) {
								dependencies.add(id);
							}
						}

						boolean needsSaved = false;

						// VERSION
						String v1 = existingConfig.getVersion().toLowerCase().replaceAll("[^a-z0-9]", "");
						String v2 = plugin.getVersion().toLowerCase().replaceAll("[^a-z0-9]", "");
						// Versions are compared on lower-cased letters and digits only, so 'v1.2'
						// and 'V 1-2' both reduce to 'v12' and count as equal.
						if (!v1.equals(v2)) {
							existingConfig.setVersion(plugin.getVersion());
							needsSaved = true;
						}

						// DESCRIPTORS
						Descriptors existDesObj = existingConfig.getDescriptors();
						int existDesCount = existDesObj == null ? 0 : existDesObj.getDescriptor().size();

						// Descriptors are replaced when the counts differ or when any saved
						// descriptor is missing from this archive's set.
						if (existDesCount != desObj.getDescriptor().size()) {
							existingConfig.setDescriptors(desObj);
							needsSaved = true;
						} else {
							if (existDesObj != null) {
								for (String d : existDesObj.getDescriptor()) {
									if (!newDescriptors.contains(d)) {
										existingConfig.setDescriptors(desObj);
										needsSaved = true;
										break;
									}
								}
							}
						}

						if (needsSaved) {
							try {
								// A failed rewrite is ignored, and the install still reports
								// success.
								PluginXmlUtils.writeConfigXml(existingConfig, configPath);
							} catch (Exception e) {
								// TODO Log process
							}
						}
					}
				}

			} finally {
				// The archive is closed before the file it reads, and close errors are swallowed
				// so they do not change the result.
				if (inArchive != null) {
					try {
						inArchive.close();
					} catch (SevenZipException e) {
						// TODO Log process
					}
				}
				if (randomAccessFile != null) {
					try {
						randomAccessFile.close();
					} catch (IOException e) {
						// TODO Log process
					}
				}
			}

		} catch (Exception ex) {
			// Any exception from download, extraction or config writing ends up here as an alert.
			callback.alert("Problem while installing plugin " + plugin.getName() + "\n\n" + ex.getMessage());
			return new PluginInstallResponse(false);
		}

		return new PluginInstallResponse(true, dependencies);
	}

	/**
	 * Compares canonical paths, which resolves '..' and symbolic links. It adds a trailing
	 * separator so /plugins2/x is not taken as inside /plugins; the base itself does not count as
	 * inside.
	 */
	private static boolean isWithinDirectory(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.startsWith(prefix);
	}

	/**
	 * Stores both filters and rebuilds the filtered list at once; a null or empty term shows every
	 * plugin the install filter allows.
	 */
	public void setFilters(String filterSearchTerm, boolean filterIncludeInstalled) {
		this.filterSearchTerm = filterSearchTerm;
		this.filterIncludeInstalled = filterIncludeInstalled;

		applyFilters();
	}

	/**
	 * These getters return the live lists and map, not copies; refresh clears and refills them in
	 * place.
	 */
	public List<LotroPlugin> getAllPlugins() {
		return this.allPlugins;
	}

	public PluginCompendiumConfig getConfig() {
		return this.config;
	}

	public List<LotroPlugin> getFilteredAllPlugins() {
		return this.filteredAllPlugins;
	}

	public Map<Integer, LotroPlugin> getIdToPluginMapping() {
		return this.idToPluginMapping;
	}

	public List<LotroPlugin> getInstalledPlugins() {
		return this.installedPlugins;
	}

}
