package app.ui;

import com.common.ui.tree.filesystem.FilesystemNode;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

/**
 * Shows version-control setup panels: a list on the left picks which panel is shown in the card
 * area on the right. OK commits the panel selected in the list.
 */
public class VersionControlConfigDialog
    extends StandardDialog2 {

  JList panelList;
  JPanel cardPanel;

  public VersionControlConfigDialog(ObjectSelection context) {
    super(context.getFrame(),
          650, 490);
    addContent(createContent(context));
  }

  @Override
  public String getTitle() {
    return Messages.get("ConfigureDialog.title", "Configure Version Control");
  }

  /**
   * Create the content pane for this dialog.
   * @return JComponent
   */
  public JComponent createContent(ObjectSelection context) {
    // Card panel holder for all the dialog panels.
    cardPanel = new JPanel(new CardLayout());
    cardPanel.setSize(350, 200);
    cardPanel.setBorder(new EmptyBorder(5, 0, 0, 0));

    // Create the panels.
    ServerConfigPanel[] items = createPanels(context);
    // Create the list and add the panels to cards.
    panelList = new JList(items);
    // Each card is keyed by its panel's toString(), so those strings should differ between panels.
    for (int i = 0; i < items.length; i++) {
      ServerConfigPanel item = items[i];
      cardPanel.add(item, item.toString());
    }
    addWindowListener(new FocusFirstVisibleListener(this, items));

    // And the list to navigate panels.
    panelList.setFixedCellWidth(getWidth() / 5);
    panelList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    panelList.addListSelectionListener(
        new NavSelectionListener(this));
    // The listener is registered first so that it also receives this initial selection. execute()
    // relies on some entry being selected.
    panelList.setSelectedIndex(0);

    // Left panel to contain the list (scrollable if necessary).
    JPanel panelList_panel = new JPanel(new BorderLayout());
    panelList_panel.setBorder(new EmptyBorder(5, 5, 0, 5));
    panelList_panel.add(new JScrollPane(this.panelList), BorderLayout.CENTER);
    // Right panel to contain the cards.
    JPanel panelCard_panel = new JPanel(new BorderLayout());
    panelCard_panel.add(this.cardPanel, BorderLayout.CENTER);

    // Main panel for both left/right panels.
    JPanel content = new JPanel(new BorderLayout());
    content.setBorder(new EmptyBorder(10, 10, 10, 10));
    content.add(panelList_panel, BorderLayout.WEST);
    content.add(panelCard_panel, BorderLayout.CENTER);

    JPanel outerContent = new JPanel(new BorderLayout());
    outerContent.setBorder(new EmptyBorder(10, 10, 10, 10));

    PaddedTabbedPane tabs = new PaddedTabbedPane();
    tabs.addTab(Messages.get("ConfigureDialog.tab", "General"),
                EditorResources.getIcon("MENU_REGSERVER"),
                content);

    outerContent.add(tabs, BorderLayout.CENTER);

    return tabs;
  }

  /**
   * Builds the panels. An existing configuration on the mount gives one standalone editor.
   * Otherwise a detected Subversion or CVS working copy gives one standalone panel. Failing both,
   * the user gets a Subversion and a CVS panel to choose between. The result is never empty.
   */
  protected ServerConfigPanel[] createPanels(ObjectSelection context) {
    ServerConfigPanel[] items; // Panel tabs.
    ServerConfigPanel item; // One panel tab.

    // See if we are configuring file system.
    final MountPoint mount = MountPoint.findForSelection(context);
    // No mount point under the selection is treated the same as a mount without configuration.
    DocumentLoader vce = mount == null ?
        null : mount.getVersionControl();
    if (vce == null) {
      // No current configuration.
      // See if we have a file system item.
      BaseTreeNode item2 = context.getFirstItem();
      // A null file here skips repository detection, and the chooser panels receive a null file.
      File file = (item2 instanceof FilesystemNode ?
                   ( (FilesystemNode) item2).getFile() : null);

      if (file != null) {
        // If possible, get Subversion repository connection config.
        ConnectionConfig svnConfig = SvnClientHelper.openConnection(file, mount);
        // Subversion is probed before CVS, and the first match wins.
        if (svnConfig != null) {
          item = new FileDialogHost(context, svnConfig).createItem(file, false,
            null, this.getOkAction());
          item.addHeader();
          return new ServerConfigPanel[] {item};
        }

        // If possible, get CVS repository connection config.
        ConnectionConfig cvsConfig = CvsUtils.createRepository(
            file, mount);
        if (cvsConfig != null) {
          item = new CvsManager(
              context, cvsConfig).createItem(file, false, null,
                                                  this.getOkAction());
          item.addHeader();
          return new ServerConfigPanel[] {item};
        }

      }

      // Allow user to choose new configuration.
      ProfileSaveAction profileAction = new ProfileSaveAction(this, mount, mount);

      // Both chooser panels share one save action, so whichever is committed saves through it.
      items = new ServerConfigPanel[] {
          new FileDialogHost(context, profileAction).createItem(file, true,
                                                                null, this.getOkAction()),
          new CvsManager(
              context, profileAction).createItem(file, true,
                                                              null, this.getOkAction())
      };
    }
    else {
      // Unlike the other branches, this editor gets no OK action.
      FileTreeController fileConfigPanel = FileTreeController.createForContext(
          mount, context);
      item = fileConfigPanel.createItem(
          fileConfigPanel.getFile(), false,
          null, null);
      item.addHeader();
      items = new ServerConfigPanel[] {item};
    }
    return items;
  }

  @Override
  public boolean execute() {
    // Commits only the panel currently selected in the list.
    ServerConfigPanel item = (ServerConfigPanel) panelList.getSelectedValue();
    return item.commit();
  }

}
