/*
 * Builds and runs the main window of a desktop program that lists, installs, updates and removes
 * game plugins, handing plugin data, filtering and configuration to a LotroInterfaceAgent. The
 * constructor registers a config-saving shutdown hook, builds the Swing components, may ask for
 * the game folder, shows a splash card for five seconds and loads the plugin lists. Two tables and
 * three text fields are tied through Beans Binding to this frame's bean properties and to the
 * agent's config, so getters such as getInstalledPlugins feed the grids and the selectedPlugin
 * property links the new-plugins grid to its detail pane. Button handlers collect the ticked
 * plugins from the bound lists and pass them, with the buttons they disabled, to background
 * install or removal workers.
 */
package com.selrador.lpc;

import com.selrador.lpc.exception.LpcException;

import java.awt.CardLayout;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.Timer;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Frame whose content pane is a CardLayout with two cards: card1 is the splash panel and card2 is
 * the main panel with the status bar and three tabs. The frame itself is the binding source for
 * both tables, so its getters and the selectedPlugin property form the data side of every table
 * binding.
 */
public class PluginCompendiumForm extends javax.swing.JFrame {
    /** Creates new form PluginCompendiumForm */
    public PluginCompendiumForm() {
        //need to ensure configs get saved
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            // Runs when the JVM exits, including the System.exit that EXIT_ON_CLOSE triggers on
            // window close, so changes made in the window are written out even when no handler
            // saved them. agent is already set here because field initializers run before the
            // constructor body.
            @Override public void run() {
                try {
                    agent.getConfig().save();
                } catch (IOException ex) {
                    // A failed save is only logged; shutdown continues and the changes are lost
                    // without any message to the user.
                    Logger.getLogger(PluginCompendiumForm.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }));
        // Must run before the code below, because SplashLabel, the content pane's CardLayout and
        // every binding are created here; using them earlier would hit null fields or the wrong
        // layout.
        initComponents();
        
        // Asks for the game folder on a first run (config still on defaults) or after the program
        // version changes; otherwise the saved path is used without any prompt.
        if (agent.getConfig().isUsingDefaults() || agent.getConfig().hasVersionChanged()) {
            JOptionPane.showMessageDialog(this,"Please confirm your \"The Lord of the Rings Online\" folder location. \n It is usually in your Documents folder, but can differ based on your system settings.");
            // The chooser opens at the config's default folder, and DIRECTORIES_ONLY below keeps
            // the user from picking a file instead of a folder.
            JFileChooser fc = new JFileChooser(agent.getConfig().getDefaultLotroPath());
            fc.setDialogTitle("Please confirm your \"The Lord of the Rings Online\" folder location.");
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            int resp = fc.showOpenDialog(this);
            // Only an approved choice is stored; Cancel or closing the dialog leaves the path the
            // config already had.
            if (resp == JFileChooser.APPROVE_OPTION)
                agent.getConfig().setLotroPath(fc.getSelectedFile());
        }

        // Example: a config version of "1.2" gives the title "LOTRO Plugin Compendium (LPC)
        // (v1.2)", replacing the plain title set in initComponents.
        String title = "LOTRO Plugin Compendium (LPC) (v" + agent.getConfig().getVersion() + ")";
        setTitle(title);

        // HTML text lets the label break onto two centred lines, the build number above the fixed
        // second line, which plain label text cannot do.
        SplashLabel.setText("<html><center>Build v" + agent.getConfig().getVersion() + "<br>Brightpond 2012</center></html>");
        // The 5000 ms delay is how long the splash card stays up; a Swing Timer fires its listener
        // on the event thread, so switching cards from it needs no extra hand-off.
        splashTimer = new Timer(5000, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // This cast holds because initComponents installs a CardLayout on the content
                // pane; "card2" is the name the main panel was added under.
                CardLayout cl = (CardLayout)(getContentPane().getLayout());
                cl.show(getContentPane(), "card2");

                // A Swing Timer repeats by default, so without this stop the listener would run
                // again every five seconds for the life of the window.
                splashTimer.stop();
            }
        });
        // The timer starts counting before the plugin refresh below, which runs on the calling
        // thread; when created from main that is the event thread, so a refresh longer than five
        // seconds delays the card switch until it ends.
        splashTimer.start();

        // Passes true, the same argument the Refresh button uses, while Scan and the install-path
        // focus handler pass false. The frame becomes visible only after this returns, because
        // main calls setVisible on the finished object.
        refreshPlugins(true);
    }

    //bean support
    private final transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    
    
    /**
     * Source of the Add New Plugins grid through the EL name filteredAllPlugins, and the list
     * AddButtonActionHandler walks to find ticked rows, so both read whatever list the agent
     * currently holds.
     */
    public List<LotroPlugin> getFilteredAllPlugins() {
        return agent.getFilteredAllPlugins();
    }

    /**
     * Source of the Installed Plugins grid through the EL name installedPlugins; the Update and
     * Remove handlers walk the same list to find ticked rows.
     */
    public List<LotroPlugin> getInstalledPlugins() {
        return agent.getInstalledPlugins();
    }
    
    
    /**
     * Created once per frame and shared by the bindings, the cell renderers, the filter listeners
     * and the worker threads, so all of them see the same plugin lists and config.
     */
    private LotroInterfaceAgent agent = new LotroInterfaceAgent();
    /**
     * Kept in step with the new-plugins grid's selected row by a READ_WRITE binding; it is null
     * until a row is selected, which the click handlers check.
     */
    private LotroPlugin selectedPlugin;
    /**
     * Held in a field so the timer's own listener can reach it and stop it after the first tick.
     */
    private Timer splashTimer;

    /**
     * Needed by the ${agent.config...} bindings on the configuration tab, which resolve agent
     * through this getter.
     */
    public LotroInterfaceAgent getAgent() {
        return agent;
    }

    public LotroPlugin getSelectedPlugin() {
        return selectedPlugin;
    }

    /**
     * The old value is read before the field changes so the event carries both values;
     * PropertyChangeSupport fires nothing when old and new are equal and not null.
     */
    public void setSelectedPlugin(LotroPlugin selectedPlugin) {
        LotroPlugin oldSelectedPlugin = this.selectedPlugin;
        this.selectedPlugin = selectedPlugin;
        propertyChangeSupport.firePropertyChange(PROP_SELECTEDPLUGIN, oldSelectedPlugin, selectedPlugin);
    }


    /**
     * Wraps the agent call so its LpcException never escapes into a constructor or button handler;
     * refreshFeed is passed through unchanged.
     */
    public void refreshPlugins(boolean refreshFeed) {
        try {
            agent.refreshPlugins(refreshFeed);
        } catch (LpcException e) {
            // Only exceptions marked for the user produce a dialog; all others are dropped here
            // with no log entry.
            if (e.isShowUserMessage())
                JOptionPane.showMessageDialog(this, e.getMessage());
        }
    }

    
    /**
     * Listener for the checkbox in column 0's header: ticking or unticking it sets the tick in
     * every row of the table it was built for.
     */
    class CheckboxHeaderListener implements ItemListener {
        private JTable table;
        /**
         * Each instance is tied to one table, which is why two are made, one per grid.
         */
        public CheckboxHeaderListener(JTable table) { this.table = table; }

        @Override
        public void itemStateChanged(ItemEvent e) {
            Object source = e.getSource();
            // Ignores events whose source is not a button, so only the header checkbox can change
            // the rows.
            if (!(source instanceof AbstractButton)) return;
            // SELECTED ticks every row and any other state change unticks them all.
            boolean checked = e.getStateChange() == ItemEvent.SELECTED;
            // getRowCount counts the rows the table shows; with the filtered list bound to the
            // new-plugins grid, plugins hidden by the filter keep their previous tick.
            int rowCount = table.getRowCount();
            for(int row = 0; row < rowCount; row++)
              table.setValueAt(checked,row,0);
          }  
    }    
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Collects the single-value bindings so they can all be bound together near the end of
        // this method.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        SplashPanel = new javax.swing.JPanel();
        SplashImage = new javax.swing.JLabel();
        SplashLabel = new javax.swing.JLabel();
        MainPanel = new javax.swing.JPanel();
        StatusBarPanel = new javax.swing.JPanel();
        StatusProgressBar = new javax.swing.JProgressBar();
        StatusBarLabel = new javax.swing.JLabel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        InstalledPluginsPanel = new javax.swing.JPanel();
        IPHeaderPanel = new javax.swing.JPanel();
        ScanButton = new javax.swing.JButton();
        UpdateButton = new javax.swing.JButton();
        RemoveButton = new javax.swing.JButton();
        IPScrollPane = new javax.swing.JScrollPane();
        InstalledPluginsGrid = new javax.swing.JTable();
        NewPluginsPanel = new javax.swing.JPanel();
        NPSplitPanel = new javax.swing.JSplitPane();
        NPDetailPanel = new javax.swing.JPanel();
        NPDescScrollPane = new javax.swing.JScrollPane();
        NpDescriptionPane = new javax.swing.JTextPane();
        NPDetailHeaderPanel = new javax.swing.JPanel();
        PluginNameLabel = new javax.swing.JLabel();
        PluginAuthorVersionLabel = new javax.swing.JLabel();
        PluginInfoLinkLabel = new javax.swing.JLabel();
        NPScrollPane = new javax.swing.JScrollPane();
        NewPluginsGrid = new javax.swing.JTable();
        jPanel1 = new javax.swing.JPanel();
        AddButton = new javax.swing.JButton();
        RefreshButton = new javax.swing.JButton();
        FilterTextField = new javax.swing.JTextField();
        HideFilterCheckBox = new javax.swing.JCheckBox();
        ConfigPanel = new javax.swing.JPanel();
        PluginInstallPathTextField = new javax.swing.JTextField();
        PIPLabel = new javax.swing.JLabel();
        PluginDownloadsTextField = new javax.swing.JTextField();
        PDLabel = new javax.swing.JLabel();
        PFULabel = new javax.swing.JLabel();
        PluginFeedUrlTextField = new javax.swing.JTextField();
        PIPBrowseButton = new javax.swing.JButton();
        PDBrowseButton = new javax.swing.JButton();

        // EXIT_ON_CLOSE ends the process through System.exit, which is what runs the config-saving
        // shutdown hook registered in the constructor.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Plugin Compendium");
        // The icon is looked up by the system class loader at the root of the class path, unlike
        // the splash image below, which is found relative to the package path.
        setIconImage(new javax.swing.ImageIcon(ClassLoader.getSystemResource("plugincompendium.png")).getImage());
        // A CardLayout shows one child at a time; the splash and main panels are added as named
        // cards and the constructor's timer flips between them.
        getContentPane().setLayout(new java.awt.CardLayout());

        SplashImage.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // A leading slash makes getResource read the path from the class path root, so this works
        // from any package.
        SplashImage.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/selrador/lpc/plugcompendiumsplash2.png"))); // NOI18N
        SplashImage.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

        SplashLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Placeholder text; the constructor replaces it with the build-number line once the config
        // is available.
        SplashLabel.setText("Brightpond 2012");

        javax.swing.GroupLayout SplashPanelLayout = new javax.swing.GroupLayout(SplashPanel);
        SplashPanel.setLayout(SplashPanelLayout);
        // Horizontal layout: a 270-pixel left gap, the 310-pixel-wide image, and the label set 85
        // pixels further in beneath it, with at least 290 pixels of stretchable space on the
        // right.
        SplashPanelLayout.setHorizontalGroup(
            SplashPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(SplashPanelLayout.createSequentialGroup()
                .addGap(270, 270, 270)
                .addGroup(SplashPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(SplashImage, javax.swing.GroupLayout.PREFERRED_SIZE, 310, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(SplashPanelLayout.createSequentialGroup()
                        .addGap(85, 85, 85)
                        .addComponent(SplashLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 148, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(290, Short.MAX_VALUE))
        );
        // Vertical layout: 123 pixels above the 213-pixel-high image, the label just below, and at
        // least 123 pixels under it, which centres the pair in the default window.
        SplashPanelLayout.setVerticalGroup(
            SplashPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(SplashPanelLayout.createSequentialGroup()
                .addGap(123, 123, 123)
                .addComponent(SplashImage, javax.swing.GroupLayout.PREFERRED_SIZE, 213, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(SplashLabel)
                .addContainerGap(123, Short.MAX_VALUE))
        );

        // Added first, so CardLayout shows this card until the timer switches to card2.
        getContentPane().add(SplashPanel, "card1");

        MainPanel.setLayout(new java.awt.BorderLayout());

        // The status bar is 20 pixels high and sits in BorderLayout.SOUTH, under all three tabs.
        StatusBarPanel.setPreferredSize(new java.awt.Dimension(766, 20));

        javax.swing.GroupLayout StatusBarPanelLayout = new javax.swing.GroupLayout(StatusBarPanel);
        StatusBarPanel.setLayout(StatusBarPanelLayout);
        // The progress bar is followed by the status label and a gap that stretches to fill the
        // rest of the width.
        StatusBarPanelLayout.setHorizontalGroup(
            StatusBarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(StatusBarPanelLayout.createSequentialGroup()
                .addComponent(StatusProgressBar, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4)
                .addComponent(StatusBarLabel)
                .addGap(0, 718, Short.MAX_VALUE))
        );
        StatusBarPanelLayout.setVerticalGroup(
            StatusBarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(StatusProgressBar, javax.swing.GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
            .addGroup(StatusBarPanelLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(StatusBarLabel))
        );

        MainPanel.add(StatusBarPanel, java.awt.BorderLayout.SOUTH);

        InstalledPluginsPanel.setLayout(new java.awt.BorderLayout());

        IPHeaderPanel.setPreferredSize(new java.awt.Dimension(792, 27));

        ScanButton.setText("Scan");
        // Each button listener only forwards to a named handler method further down, where the
        // real work is done.
        ScanButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ScanButtonActionHandler(evt);
            }
        });

        UpdateButton.setText("Update");
        UpdateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UpdateButtonActionHandler(evt);
            }
        });

        RemoveButton.setText("Remove");
        RemoveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                RemoveButtonActionHandler(evt);
            }
        });

        javax.swing.GroupLayout IPHeaderPanelLayout = new javax.swing.GroupLayout(IPHeaderPanel);
        IPHeaderPanel.setLayout(IPHeaderPanelLayout);
        // Trailing alignment places Remove on the left and Update and Scan on the right, with a
        // gap of at least 598 pixels between them that stretches with the window.
        IPHeaderPanelLayout.setHorizontalGroup(
            IPHeaderPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, IPHeaderPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(RemoveButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 598, Short.MAX_VALUE)
                .addComponent(UpdateButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ScanButton)
                .addGap(6, 6, 6))
        );
        IPHeaderPanelLayout.setVerticalGroup(
            IPHeaderPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(IPHeaderPanelLayout.createSequentialGroup()
                .addGroup(IPHeaderPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(ScanButton)
                    .addComponent(UpdateButton)
                    .addComponent(RemoveButton))
                .addGap(0, 2, Short.MAX_VALUE))
        );

        InstalledPluginsPanel.add(IPHeaderPanel, java.awt.BorderLayout.PAGE_START);

        // Auto-created row sorting lets column headers sort the grid; because the binding below
        // replaces the table model, the sorter is replaced too.
        InstalledPluginsGrid.setAutoCreateRowSorter(true);
        // Column selection is allowed, but the column model's selection mode is set to single
        // below, so one column at a time can be selected.
        InstalledPluginsGrid.setColumnSelectionAllowed(true);
        // Reordering is off so view column 0 always remains the checkbox column that
        // CheckboxHeaderListener writes with setValueAt(…, row, 0).
        InstalledPluginsGrid.getTableHeader().setReorderingAllowed(false);

        org.jdesktop.beansbinding.ELProperty eLProperty = org.jdesktop.beansbinding.ELProperty.create("${installedPlugins}");
        // READ_WRITE sends edits made in the table back to the plugin objects; with every other
        // column marked not editable, only the tick box in column 0 can change data.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, eLProperty, InstalledPluginsGrid);
        // Column 0 holds each plugin's selected flag; the Boolean column class makes the table
        // show and edit it as a checkbox.
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${selected}"));
        columnBinding.setColumnName("");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${name}"));
        columnBinding.setColumnName("Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${version}"));
        columnBinding.setColumnName("Version");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${newVersion}"));
        columnBinding.setColumnName("New Version");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${author}"));
        columnBinding.setColumnName("Author");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        // The Folder column reads the name property of each plugin's installPath rather than a
        // full path.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${installPath.name}"));
        columnBinding.setColumnName("Folder");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        // If the source list cannot be read, the table shows no rows instead of failing the
        // binding.
        jTableBinding.setSourceUnreadableValue(Collections.emptyList());
        bindingGroup.addBinding(jTableBinding);
        // bind creates the real table model and its columns; the sort keys, renderers and widths
        // below refer to those columns, so they must come after this call.
        jTableBinding.bind();
        //override sortkeys
        java.util.List<RowSorter.SortKey> ipSortKeys = new ArrayList();
        // Model column 1 is Name, so installed plugins start sorted alphabetically, A to Z.
        ipSortKeys.add(new RowSorter.SortKey(1, SortOrder.ASCENDING));
        InstalledPluginsGrid.getRowSorter().setSortKeys(ipSortKeys);
        //install renderers
        PluginTableCellRenderer ipcr = new PluginTableCellRenderer(agent, PluginTableType.InstalledPlugins);
        InstalledPluginsGrid.getColumnModel().getColumn(0).setCellRenderer(new PluginTableCheckboxCellRenderer(agent, PluginTableType.InstalledPlugins));
        InstalledPluginsGrid.getColumnModel().getColumn(1).setCellRenderer(ipcr);
        InstalledPluginsGrid.getColumnModel().getColumn(2).setCellRenderer(ipcr);
        InstalledPluginsGrid.getColumnModel().getColumn(3).setCellRenderer(ipcr);
        InstalledPluginsGrid.getColumnModel().getColumn(4).setCellRenderer(ipcr);
        InstalledPluginsGrid.getColumnModel().getColumn(5).setCellRenderer(ipcr);

        // Puts a checkbox in the header of column 0; toggling it fires the listener, which ticks
        // or unticks every row.
        InstalledPluginsGrid.getColumnModel().getColumn(0).setHeaderRenderer(new PluginTableCheckboxHeaderCellRenderer(new CheckboxHeaderListener(InstalledPluginsGrid)));


        IPScrollPane.setViewportView(InstalledPluginsGrid);
        // The selection model belongs to the column model, so this limits column selection, not
        // row selection, to one at a time.
        InstalledPluginsGrid.getColumnModel().getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // Equal min, preferred and max widths fix the checkbox column at 30 pixels so resizing the
        // window never widens it.
        InstalledPluginsGrid.getColumnModel().getColumn(0).setMinWidth(30);
        InstalledPluginsGrid.getColumnModel().getColumn(0).setPreferredWidth(30);
        InstalledPluginsGrid.getColumnModel().getColumn(0).setMaxWidth(30);
        // Name gets 200 pixels and the other text columns 75 each; these are starting widths that
        // the user can still drag.
        InstalledPluginsGrid.getColumnModel().getColumn(1).setPreferredWidth(200);
        InstalledPluginsGrid.getColumnModel().getColumn(2).setPreferredWidth(75);
        InstalledPluginsGrid.getColumnModel().getColumn(3).setPreferredWidth(75);
        InstalledPluginsGrid.getColumnModel().getColumn(4).setPreferredWidth(75);
        InstalledPluginsGrid.getColumnModel().getColumn(5).setPreferredWidth(75);

        InstalledPluginsPanel.add(IPScrollPane, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Installed Plugins", InstalledPluginsPanel);

        NewPluginsPanel.setLayout(new java.awt.BorderLayout());

        // In a vertical split the divider location is measured from the top, so the grid starts
        // 325 pixels tall and the detail panel takes the rest.
        NPSplitPanel.setDividerLocation(325);
        NPSplitPanel.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        // The detail panel has a description pane in the centre and a header row of labels at the
        // top.
        NPDetailPanel.setPreferredSize(new java.awt.Dimension(749, 100));
        NPDetailPanel.setLayout(new java.awt.BorderLayout());

        // The description pane is read-only; the default cursor replaces the text cursor so it
        // does not look editable.
        NpDescriptionPane.setEditable(false);
        NpDescriptionPane.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        NPDescScrollPane.setViewportView(NpDescriptionPane);

        NPDetailPanel.add(NPDescScrollPane, java.awt.BorderLayout.CENTER);

        NPDetailHeaderPanel.setPreferredSize(new java.awt.Dimension(749, 25));

        // Font style 1 is bold, so the plugin name stands out from the author and version text
        // beside it.
        PluginNameLabel.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N

        PluginInfoLinkLabel.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        // Blue text with a click listener makes this label act as a link; clicking it calls
        // LinkMouseClickHandler, which opens the selected plugin's info page.
        PluginInfoLinkLabel.setForeground(new java.awt.Color(0, 0, 255));
        PluginInfoLinkLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                LinkMouseClickHandler(evt);
            }
        });

        javax.swing.GroupLayout NPDetailHeaderPanelLayout = new javax.swing.GroupLayout(NPDetailHeaderPanel);
        NPDetailHeaderPanel.setLayout(NPDetailHeaderPanelLayout);
        // Horizontal layout: name, author/version and link labels in a row, then a gap of at least
        // 833 pixels that stretches.
        NPDetailHeaderPanelLayout.setHorizontalGroup(
            NPDetailHeaderPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(NPDetailHeaderPanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(PluginNameLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(PluginAuthorVersionLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(PluginInfoLinkLabel)
                .addGap(0, 833, Short.MAX_VALUE))
        );
        NPDetailHeaderPanelLayout.setVerticalGroup(
            NPDetailHeaderPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, NPDetailHeaderPanelLayout.createSequentialGroup()
                .addGap(0, 25, Short.MAX_VALUE)
                .addGroup(NPDetailHeaderPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(PluginNameLabel)
                    .addComponent(PluginAuthorVersionLabel)
                    .addComponent(PluginInfoLinkLabel)))
        );

        NPDetailPanel.add(NPDetailHeaderPanel, java.awt.BorderLayout.NORTH);

        // In a vertical split the right component is the bottom one, so the details sit below the
        // grid.
        NPSplitPanel.setRightComponent(NPDetailPanel);

        NPScrollPane.setPreferredSize(new java.awt.Dimension(453, 300));

        NewPluginsGrid.setAutoCreateRowSorter(true);
        NewPluginsGrid.setColumnSelectionAllowed(true);
        NewPluginsGrid.getTableHeader().setReorderingAllowed(false);

        // Same pattern as the installed grid, but bound to the list filtered by the agent, so text
        // typed in the filter box changes the rows shown here.
        eLProperty = org.jdesktop.beansbinding.ELProperty.create("${filteredAllPlugins}");
        jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, eLProperty, NewPluginsGrid);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${selected}"));
        columnBinding.setColumnName("");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${name}"));
        columnBinding.setColumnName("Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${version}"));
        columnBinding.setColumnName("Version");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${author}"));
        columnBinding.setColumnName("Author");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        // Declaring the column class as Integer makes the row sorter compare numbers, so 9
        // downloads sorts below 10 instead of the text order where "10" comes before "9".
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${downloadCount}"));
        columnBinding.setColumnName("Downloaded");
        columnBinding.setColumnClass(Integer.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${category}"));
        columnBinding.setColumnName("Category");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${updated}"));
        columnBinding.setColumnName("Updated");
        // With a Date column class the sorter orders rows by date, which the default sort below
        // depends on.
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        jTableBinding.setSourceUnreadableValue(Collections.emptyList());
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        // READ_WRITE between selectedPlugin and the grid's selectedElement: selecting a row calls
        // setSelectedPlugin, and setting the property moves the selection in the grid.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${selectedPlugin}"), NewPluginsGrid, org.jdesktop.beansbinding.BeanProperty.create("selectedElement"));
        bindingGroup.addBinding(binding);
        //override sortkeys
        java.util.List<RowSorter.SortKey> sortKeys = new ArrayList();
        // Model column 6 is Updated and column 1 is Name: newest updates come first, and two
        // plugins updated on the same date are listed alphabetically.
        sortKeys.add(new RowSorter.SortKey(6, SortOrder.DESCENDING));
        sortKeys.add(new RowSorter.SortKey(1, SortOrder.ASCENDING));
        NewPluginsGrid.getRowSorter().setSortKeys(sortKeys);
        //install renderers
        PluginTableCellRenderer npcr = new PluginTableCellRenderer(agent, PluginTableType.AllPlugins);
        // As in the installed grid, column 0 gets the checkbox renderer and columns 1 to 6 share
        // one renderer built for the AllPlugins type.
        NewPluginsGrid.getColumnModel().getColumn(0).setCellRenderer(new PluginTableCheckboxCellRenderer(agent, PluginTableType.AllPlugins));
        NewPluginsGrid.getColumnModel().getColumn(1).setCellRenderer(npcr);
        NewPluginsGrid.getColumnModel().getColumn(2).setCellRenderer(npcr);
        NewPluginsGrid.getColumnModel().getColumn(3).setCellRenderer(npcr);
        NewPluginsGrid.getColumnModel().getColumn(4).setCellRenderer(npcr);
        NewPluginsGrid.getColumnModel().getColumn(5).setCellRenderer(npcr);
        NewPluginsGrid.getColumnModel().getColumn(6).setCellRenderer(npcr);

        NewPluginsGrid.getColumnModel().getColumn(0).setHeaderRenderer(new PluginTableCheckboxHeaderCellRenderer(new CheckboxHeaderListener(NewPluginsGrid)));

        // The detail pane is filled from selectedPlugin only on mouse clicks; selecting a row with
        // the keyboard updates the property but not the labels.
        NewPluginsGrid.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                NewPluginsGridMouseClickHandler(evt);
            }
        });
        NPScrollPane.setViewportView(NewPluginsGrid);
        NewPluginsGrid.getColumnModel().getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        NewPluginsGrid.getColumnModel().getColumn(0).setMinWidth(30);
        NewPluginsGrid.getColumnModel().getColumn(0).setPreferredWidth(30);
        // The checkbox column is fixed at 30 pixels here too; the other widths are only starting
        // values.
        NewPluginsGrid.getColumnModel().getColumn(0).setMaxWidth(30);
        NewPluginsGrid.getColumnModel().getColumn(1).setPreferredWidth(200);
        NewPluginsGrid.getColumnModel().getColumn(2).setPreferredWidth(50);
        NewPluginsGrid.getColumnModel().getColumn(3).setPreferredWidth(75);
        NewPluginsGrid.getColumnModel().getColumn(4).setPreferredWidth(75);
        NewPluginsGrid.getColumnModel().getColumn(5).setPreferredWidth(100);
        NewPluginsGrid.getColumnModel().getColumn(6).setPreferredWidth(75);

        // The left component of a vertical split is the top one, so the grid sits above the
        // details.
        NPSplitPanel.setLeftComponent(NPScrollPane);

        NewPluginsPanel.add(NPSplitPanel, java.awt.BorderLayout.CENTER);

        jPanel1.setPreferredSize(new java.awt.Dimension(751, 27));

        AddButton.setText("Add");
        AddButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AddButtonActionHandler(evt);
            }
        });

        RefreshButton.setText("Refresh");
        RefreshButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                RefreshButtonActionHandler(evt);
            }
        });

        // Every insert, removal or attribute change re-filters, so typing "map" calls setFilters
        // three times, once for each letter.
        FilterTextField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
            public void changedUpdate(javax.swing.event.DocumentEvent e) {
                filter();
            }
            public void removeUpdate(javax.swing.event.DocumentEvent e) {
                filter();
            }
            public void insertUpdate(javax.swing.event.DocumentEvent e) {
                filter();
            }
            public void filter() {
                // The second argument is true when installed plugins should be shown, so it is the
                // opposite of the Hide Installed tick.
                agent.setFilters(FilterTextField.getText(), !HideFilterCheckBox.isSelected());
            }
        });

        // Starts ticked, so the checkbox initially reads Hide Installed as on.
        HideFilterCheckBox.setSelected(true);
        HideFilterCheckBox.setText("Hide Installed");
        // Toggling the checkbox re-applies the filter with the current text, through the same
        // setFilters call as the text listener.
        HideFilterCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                HideFilterCheckBoxActionHandler(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Filter field and checkbox on the left, Refresh and Add on the right, with a gap of at
        // least 398 pixels between them.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(FilterTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 163, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(HideFilterCheckBox, javax.swing.GroupLayout.PREFERRED_SIZE, 122, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 398, Short.MAX_VALUE)
                .addComponent(RefreshButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(AddButton)
                .addGap(6, 6, 6))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(AddButton)
                        .addComponent(RefreshButton))
                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(FilterTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(HideFilterCheckBox)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        NewPluginsPanel.add(jPanel1, java.awt.BorderLayout.NORTH);

        jTabbedPane1.addTab("Add New Plugins", NewPluginsPanel);

        // The install-path field edits the config's pluginInstallPathString in both directions,
        // reached through getAgent and the agent's config.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${agent.config.pluginInstallPathString}"), PluginInstallPathTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);
        // Leaving the field rescans installed plugins so the Installed Plugins grid reflects the
        // path now in the config.
        PluginInstallPathTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                PluginInstallPathFocusLostHandler(evt);
            }
        });

        PIPLabel.setText("Plugin Install Path");

        // Bound like the install path, but with no focus handler, so changing the download folder
        // triggers no rescan.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${agent.config.pluginDownloadPathString}"), PluginDownloadsTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        PDLabel.setText("Plugin Downloads");

        PFULabel.setText("Plugin Feed Url");

        // HTML in the tooltip lets the br tags break the long help text into several lines.
        PluginFeedUrlTextField.setToolTipText("<html>\nAllows you to provide your own source of plugin listing data to LPC.  This will replace <br>\nthe entire list of plugins vs add to it.<br><br>\n\nTo create your own, register an account at www.lotrointerface.com.  Choose plugins you wish<br>\nto see in Plugin Compendium and add them to your favorite list.  Then build the URL as follows.<br><br>\n\n      http://api.lotrointerface.com/fav/YOURUSERNAME.xml<br><br>\n\n      i.e. http://api.lotrointerface.com/fav/plugincompendium.xml<br><br>\n\nNote, that not all plugins are installable by Plugin Compendium and may not work once installed.<br>\nModify and use at your own risk.  \n</html>");
        // The feed URL is stored straight into the config through this binding; it is read at the
        // next refresh, not when typed.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${agent.config.pluginFeedUrl}"), PluginFeedUrlTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        PIPBrowseButton.setText("Browse");
        // Both Browse buttons open folder choosers; their handlers write the chosen folder to the
        // config rather than to the text field.
        PIPBrowseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                PIPBrowseButtonActionHandler(evt);
            }
        });

        PDBrowseButton.setText("Browse");
        PDBrowseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                PDBrowseButtonActionHandler(evt);
            }
        });

        javax.swing.GroupLayout ConfigPanelLayout = new javax.swing.GroupLayout(ConfigPanel);
        ConfigPanel.setLayout(ConfigPanelLayout);
        // Labels on the left, the text fields beside them, Browse buttons to their right; the feed
        // field is fixed at 389 pixels wide.
        ConfigPanelLayout.setHorizontalGroup(
            ConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ConfigPanelLayout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addGroup(ConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(ConfigPanelLayout.createSequentialGroup()
                        .addComponent(PIPLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(PluginInstallPathTextField))
                    .addGroup(ConfigPanelLayout.createSequentialGroup()
                        .addGroup(ConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(PFULabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(PDLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(ConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(PluginDownloadsTextField)
                            .addGroup(ConfigPanelLayout.createSequentialGroup()
                                .addComponent(PluginFeedUrlTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 389, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE)))))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(ConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(PIPBrowseButton)
                    .addGroup(ConfigPanelLayout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(PDBrowseButton)))
                .addGap(213, 213, 213))
        );
        ConfigPanelLayout.setVerticalGroup(
            ConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ConfigPanelLayout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(ConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(PluginInstallPathTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(PIPLabel)
                    .addComponent(PIPBrowseButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(ConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(PluginDownloadsTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(PDLabel)
                    .addComponent(PDBrowseButton))
                .addGap(18, 18, 18)
                .addGroup(ConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(PFULabel)
                    .addComponent(PluginFeedUrlTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(320, 320, 320))
        );

        // The Configuration tab is added last, after Installed Plugins and Add New Plugins.
        jTabbedPane1.addTab("Configuration", ConfigPanel);

        MainPanel.add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        // Sets the name that assistive technology reports for the tab pane.
        jTabbedPane1.getAccessibleContext().setAccessibleName("Installed Plugins");

        // Added under the name "card2", which the splash timer shows after five seconds.
        getContentPane().add(MainPanel, "card2");

        // Binds every binding collected in the group, which includes the selection and text-field
        // bindings that were added but not yet bound above.
        bindingGroup.bind();

        // Sizes the window from the preferred sizes of its components rather than from a fixed
        // frame size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void ScanButtonActionHandler(ActionEvent evt) {//GEN-FIRST:event_ScanButtonActionHandler
        // Passes false, so a rescan does not use the refresh path the Refresh button takes with
        // true.
        refreshPlugins(false);
    }//GEN-LAST:event_ScanButtonActionHandler

    private void RefreshButtonActionHandler(ActionEvent evt) {//GEN-FIRST:event_RefreshButtonActionHandler
        // Passes true, the same as the constructor's first load.
        refreshPlugins(true);
    }//GEN-LAST:event_RefreshButtonActionHandler

    private void NewPluginsGridMouseClickHandler(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_NewPluginsGridMouseClickHandler
        // selectedPlugin is null when no row has been selected yet, so the labels and description
        // keep their previous contents.
        if (selectedPlugin != null) {
                PluginNameLabel.setText(selectedPlugin.getName());
                // Two spaces separate the version from the author in one label.
                PluginAuthorVersionLabel.setText(selectedPlugin.getVersion() + "  " + selectedPlugin.getAuthor());
                // The link label only shows "(view)"; the actual URL is read from selectedPlugin
                // when it is clicked.
                PluginInfoLinkLabel.setText("(view)");
                // The description is unescaped twice so text escaped two levels deep still reads
                // correctly. For example "&amp;lt;b&amp;gt;" becomes "&lt;b&gt;" and then "<b>". A
                // single pass would leave visible entity text in the pane.
                NpDescriptionPane.setText(StringEscapeUtils.unescapeHtml4(StringEscapeUtils.unescapeHtml4(selectedPlugin.getDescription())));
                // Moves the caret to the start so a long description is shown from its top rather
                // than scrolled to the end.
                NpDescriptionPane.setCaretPosition(0);
        }
    }//GEN-LAST:event_NewPluginsGridMouseClickHandler

    private void LinkMouseClickHandler(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_LinkMouseClickHandler
        try {
            // With no selection the click does nothing.
            if (selectedPlugin != null)
                Desktop.getDesktop().browse(URI.create(selectedPlugin.getInfoUrl()));
        } catch (Exception ex) {
            // Any failure, such as a malformed URL that URI.create rejects or a platform without
            // Desktop browse support, is only printed and the click has no visible effect.
            ex.printStackTrace();
        }
    }//GEN-LAST:event_LinkMouseClickHandler

    private void HideFilterCheckBoxActionHandler(ActionEvent evt) {//GEN-FIRST:event_HideFilterCheckBoxActionHandler
        // Runs the same filter call as the text field's listener, so both controls always set text
        // and the installed flag together.
        agent.setFilters(FilterTextField.getText(), !HideFilterCheckBox.isSelected());
    }//GEN-LAST:event_HideFilterCheckBoxActionHandler

    private void PIPBrowseButtonActionHandler(ActionEvent evt) {//GEN-FIRST:event_PIPBrowseButtonActionHandler
        // The chooser starts at the current install path so the user browses from where plugins
        // are now.
        JFileChooser fc = new JFileChooser(agent.getConfig().getPluginInstallPath());
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int resp = fc.showOpenDialog(this);
        // Only an approved folder is stored; the bound text field shows the new value only if the
        // config reports the change to the binding.
        if (resp == JFileChooser.APPROVE_OPTION)
            agent.getConfig().setPluginInstallPath(fc.getSelectedFile());
    }//GEN-LAST:event_PIPBrowseButtonActionHandler

    private void PDBrowseButtonActionHandler(ActionEvent evt) {//GEN-FIRST:event_PDBrowseButtonActionHandler
        // Same pattern for the download folder: start at the current value and store only an
        // approved choice.
        JFileChooser fc = new JFileChooser(agent.getConfig().getPluginDownloadPath());
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int resp = fc.showOpenDialog(this);
        if (resp == JFileChooser.APPROVE_OPTION)
            agent.getConfig().setPluginDownloadPath(fc.getSelectedFile());
    }//GEN-LAST:event_PDBrowseButtonActionHandler

    private void AddButtonActionHandler(ActionEvent evt) {//GEN-FIRST:event_AddButtonActionHandler
        // Collects only the ticked rows of the filtered list; plugins hidden by the filter are not
        // installed even if they were ticked earlier.
        List<LotroPlugin> installList = new LinkedList<LotroPlugin>();
        for(LotroPlugin p : getFilteredAllPlugins())
            if (p.isSelected())
                installList.add(p);
        
        // Stops before touching any buttons, so an empty selection shows a message and leaves the
        // tab usable.
        if (installList.isEmpty()) {
            JOptionPane.showMessageDialog(this,"Please select at least one plugin to install");
            return;
        }

        // Add and Refresh are disabled before the install starts and passed to the worker in the
        // same order as the array below.
        AddButton.setEnabled(false);
        RefreshButton.setEnabled(false);

        // The worker receives the progress bar and status label for its progress display and the
        // buttons it was started with.
        PluginInstallThread installThread = new PluginInstallThread(PluginInstallThread.InstallType.Install, agent, installList, this, StatusProgressBar, StatusBarLabel, new JButton[]{AddButton, RefreshButton });
        installThread.execute();
    }//GEN-LAST:event_AddButtonActionHandler

    private void UpdateButtonActionHandler(ActionEvent evt) {//GEN-FIRST:event_UpdateButtonActionHandler
        List<LotroPlugin> updateList = new LinkedList<LotroPlugin>();
        // Walks the installed list and collects each plugin whose tick box is set.
        for(LotroPlugin p : getInstalledPlugins())
            if (p.isSelected())
                updateList.add(p);

        // With nothing ticked, a message is shown and the buttons stay enabled.
        if (updateList.isEmpty()) {
            JOptionPane.showMessageDialog(this,"Please select at least one plugin to update");
            return;
        }

        // All three buttons of the installed tab are disabled so no scan or removal can start
        // while the update runs.
        UpdateButton.setEnabled(false);
        ScanButton.setEnabled(false);
        RemoveButton.setEnabled(false);

        //we're actually redoing an install
        PluginInstallThread updateThread = new PluginInstallThread(PluginInstallThread.InstallType.Update, agent, updateList, this, StatusProgressBar, StatusBarLabel, new JButton[]{UpdateButton, ScanButton, RemoveButton });
        // The update goes through the same install worker class, with InstallType.Update instead
        // of Install.
        updateThread.execute();
    }//GEN-LAST:event_UpdateButtonActionHandler

    private void RemoveButtonActionHandler(ActionEvent evt) {//GEN-FIRST:event_RemoveButtonActionHandler
        List<LotroPlugin> removeList = new LinkedList<LotroPlugin>();
        // Uses the same ticked-row scan as the update handler, over the installed list.
        for(LotroPlugin p : getInstalledPlugins())
            if (p.isSelected())
                removeList.add(p);

        // With nothing ticked, a message is shown and no removal starts.
        if (removeList.isEmpty()) {
            JOptionPane.showMessageDialog(this,"Please select at least one plugin to remove");
            return;
        }

        // The same three buttons as for an update are disabled, so removal and update never run at
        // once from this tab.
        UpdateButton.setEnabled(false);
        ScanButton.setEnabled(false);
        RemoveButton.setEnabled(false);

        // The removal worker gets the agent, this frame, the status widgets and the disabled
        // buttons.
        PluginRemovalThread removalThread = new PluginRemovalThread(agent, this, StatusProgressBar, StatusBarLabel, new JButton[]{UpdateButton, ScanButton, RemoveButton });
        removalThread.execute();
    }//GEN-LAST:event_RemoveButtonActionHandler

    private void PluginInstallPathFocusLostHandler(FocusEvent evt) {//GEN-FIRST:event_PluginInstallPathFocusLostHandler
        // Rescans with false once the user leaves the install-path field, the same call the Scan
        // button makes.
        refreshPlugins(false);
    }//GEN-LAST:event_PluginInstallPathFocusLostHandler

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Look-and-feel setup must happen before any Swing component is created, which is why it
        // runs before the form is built below.
        try {
            //Mac OS X menu settings, then the Nimbus look and feel if available

            System.setProperty("apple.laf.useScreenMenuBar", "true");
            // These two system properties are read only on macOS: one moves the menu bar to the
            // top of the screen and one sets the application menu's name.
            System.setProperty("com.apple.mrj.application.apple.menu.about.name", "LOTRO Plugin Compendium (LPC)");

            // Picks Nimbus if the platform lists it; if it is absent the loop ends and the default
            // look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look-and-feel failure is logged and startup continues with the default look and
            // feel.
            Logger.getLogger(PluginCompendiumForm.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(PluginCompendiumForm.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(PluginCompendiumForm.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(PluginCompendiumForm.class.getName()).log(Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Built inside invokeLater so the constructor and everything it calls run on the
                // event dispatch thread.
                new PluginCompendiumForm().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton AddButton;
    private javax.swing.JPanel ConfigPanel;
    /**
     * Property name shared by setSelectedPlugin's change event and the ${selectedPlugin} binding;
     * the two must match for the binding to follow changes.
     */
    public static final String PROP_SELECTEDPLUGIN = "selectedPlugin";
    private javax.swing.JTextField FilterTextField;
    private javax.swing.JCheckBox HideFilterCheckBox;
    private javax.swing.JPanel IPHeaderPanel;
    private javax.swing.JScrollPane IPScrollPane;
    /**
     * Bound to getInstalledPlugins; its column 0 ticks are what the Update and Remove handlers
     * read.
     */
    private javax.swing.JTable InstalledPluginsGrid;
    private javax.swing.JPanel InstalledPluginsPanel;
    private javax.swing.JPanel MainPanel;
    private javax.swing.JScrollPane NPDescScrollPane;
    private javax.swing.JPanel NPDetailHeaderPanel;
    private javax.swing.JPanel NPDetailPanel;
    private javax.swing.JScrollPane NPScrollPane;
    private javax.swing.JSplitPane NPSplitPanel;
    /**
     * Bound to getFilteredAllPlugins and to selectedPlugin; its column 0 ticks are what the Add
     * handler reads.
     */
    private javax.swing.JTable NewPluginsGrid;
    private javax.swing.JPanel NewPluginsPanel;
    private javax.swing.JTextPane NpDescriptionPane;
    private javax.swing.JButton PDBrowseButton;
    private javax.swing.JLabel PDLabel;
    private javax.swing.JLabel PFULabel;
    private javax.swing.JButton PIPBrowseButton;
    private javax.swing.JLabel PIPLabel;
    private javax.swing.JLabel PluginAuthorVersionLabel;
    private javax.swing.JTextField PluginDownloadsTextField;
    private javax.swing.JTextField PluginFeedUrlTextField;
    private javax.swing.JLabel PluginInfoLinkLabel;
    private javax.swing.JTextField PluginInstallPathTextField;
    private javax.swing.JLabel PluginNameLabel;
    private javax.swing.JButton RefreshButton;
    private javax.swing.JButton RemoveButton;
    private javax.swing.JButton ScanButton;
    private javax.swing.JLabel SplashImage;
    private javax.swing.JLabel SplashLabel;
    private javax.swing.JPanel SplashPanel;
    private javax.swing.JLabel StatusBarLabel;
    private javax.swing.JPanel StatusBarPanel;
    private javax.swing.JProgressBar StatusProgressBar;
    private javax.swing.JButton UpdateButton;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTabbedPane jTabbedPane1;
    /**
     * Holds the auto-bindings and table bindings created in initComponents, which bind them once
     * the component tree is built.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
