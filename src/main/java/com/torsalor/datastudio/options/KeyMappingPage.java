/*
 * Builds an options page for viewing and editing keyboard shortcut profiles, backed by a
 * KeyMappingBean that holds the profile list, the profile being shown, its table model and the
 * selected binding. The constructor only stores the dialog and bean; lazyInitialize builds the
 * Swing components, and setListeners, updateButtonStates and onEdit dereference those components,
 * so they need it to have run first. The top panel lists profiles with Set Active, Copy and
 * Delete, the center shows a tree table of bindings for the current profile, and the bottom shows
 * the selected shortcut with Edit, Clear and Restore. Each listener object is given this page, and
 * updateButtonStates re-syncs the buttons and shortcut text with the bean.
 */
package com.torsalor.datastudio.options;

import com.torsalor.datastudio.options.beans.KeyMappingBean;
import com.torsalor.datastudio.options.beans.EditableKeyBinding;
import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.grid.TreeTable;
import com.jidesoft.grid.TreeTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

import app.ui.AutoSizeButton;
import app.ui.BaseDialog;
import app.ui.DialogUtils;
import app.ui.KeyBinding;
import app.ui.KeyBindingDialog;
import app.ui.Messages;
import app.ui.WhiteScrollPane;

// <p><b>Title:</b> KeyMappingPage</p>
// <p><b>Description:</b> Keymapping settings.</p>

public class KeyMappingPage extends AbstractDialogPage {

    /**
     * Shown together by onEdit when the current profile is not editable, and looked up once when
     * the class loads.
     */
    static final String cannotEditTitle = Messages.get("KeyMappingPage.Label-CannotEditDefaultProfile",
    "Cannot Edit Default Profile");
    static final String copyToEditMessage = Messages.get("KeyMappingPage.Label-CopyToEditDefaultProfile",
    "The default profile cannot be modified. Please copy it to make changes.");
    static Font boldFont = null;

    private JButton editButton;
    private JButton clearButton;
    private JButton restoreButton;

    private JButton setActiveButton;
    private JButton _copyButton;
    private JButton _deleteButton;

    private JButton expandAllButton;
    private JButton collapseAllButton;

    /**
     * Shared state read by every builder and by updateButtonStates; components built from it keep
     * the list data and table model they were given.
     */
    KeyMappingBean keyMappingBean;
    TreeTableModel keymapModel;
    JDialog dialog;
    TreeTable keymapTable;
    JLabel shortcutLabel;
    JLabel keymapNameLabel;
    JList profileList;

    public KeyMappingPage(JDialog dialog, String title, KeyMappingBean mappingBean) {
        super(title);
        this.dialog = dialog;
        keyMappingBean = mappingBean;
    }

    /**
     * Only swaps the reference: the profile list and table already built keep their old data until
     * initProfiles or similar calls reload them.
     */
    public void setMappingBean(KeyMappingBean mappingBean) {
        keyMappingBean = mappingBean;
    }

    /**
     * Order matters: properties are initialized before the builders read the bean, listeners are
     * attached before the active profile is selected so that selection change reaches
     * ProfileSelectionListener, and updateButtonStates runs last because it needs every button to
     * exist.
     */
    public void lazyInitialize() {
        initProperties();
        setLayout(new BorderLayout(4, 4));
        setBorder(BaseDialog.EMPTY_BORDER);
        add(initProfileGroup(), BorderLayout.NORTH);
        add(createKeymapSettingsPanel(), BorderLayout.CENTER);
        setListeners();
        String activeName = keyMappingBean.getActiveProfileName();
        // JList matches the name with equals against the list elements; if no element matches, the
        // selection is cleared instead.
        profileList.setSelectedValue(activeName, true);
        updateButtonStates();
    }

    public void initProperties() {
        keyMappingBean.initializeProperties();
    }

    public void initProfiles() {
        // The null check lets this be called before lazyInitialize has built the list; it then
        // does nothing.
        if (profileList != null) {
            profileList.setListData(keyMappingBean.getProfileListModel());
        }
    }

    public void initActiveProfile() {
        String activeName = keyMappingBean.getActiveProfileName();
        if (profileList != null) {
            profileList.setSelectedValue(activeName, true);
        }
    }

    public JComponent initProfileGroup() {
        profileList = new JList();
        profileList.setCellRenderer(new KeymapProfileRenderer(this));
        profileList.setListData(keyMappingBean.getProfileListModel());
        profileList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JPanel profilePanel = new JPanel(new BorderLayout());

        profilePanel.setBorder(BaseDialog.createTitledBorder(Messages.get("KeyMappingPage.BorderTitle-Keymaps",
            "Keymaps")));
        JScrollPane profileScrollPane = new WhiteScrollPane(profileList);
        profileScrollPane.setPreferredSize(new Dimension(200, 75));
        profilePanel.add(profileScrollPane);

        JPanel buttonPanel = new JPanel();
        // Three rows in one column give Set Active, Copy and Delete the same size.
        buttonPanel.setLayout(new GridLayout(3, 1, 2, 4));
        buttonPanel.setBorder(new EmptyBorder(0, 4, 0, 0));
        buttonPanel.add(setActiveButton = new AutoSizeButton(Messages.get("KeyMappingPage.Btn-SetActive", "Set Active")));
        buttonPanel.add(_copyButton = new AutoSizeButton(Messages.get("KeyMappingPage.Btn-Copy", "Copy")));
        buttonPanel.add(_deleteButton = new AutoSizeButton(Messages.get("KeyMappingPage.Btn-Delete", "Delete")));
        profilePanel.add(buttonPanel, BorderLayout.EAST);
        return profilePanel;
    }

    private JComponent createKeymapSettingsPanel() {
        // The table is built from whatever model the bean reports as current at this moment.
        keymapTable = new TreeTable(keyMappingBean.getCurrentTableModel());
        keymapNameLabel = new JLabel();
        JComponent panel = new JPanel(new BorderLayout(4, 4));
        panel.setBorder(BaseDialog.createTitledBorder(Messages.get(
            "KeyMappingPage.BorderTitle-KeymapSettings", "Keymap Settings")));

        JPanel keymapNamePanel = new JPanel();
        keymapNamePanel.setLayout(new BorderLayout());
        keymapNameLabel.setText(Messages.getFormatted("KeyMappingPage.Label-GroupKeymapName",
        "Keymap name: {0}", keyMappingBean.getCurrentProfileName()));
        keymapNamePanel.add(keymapNameLabel, BorderLayout.CENTER);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttonPanel.add(expandAllButton = new AutoSizeButton(Messages.get("KeyMappingPage.Btn-ExpandAll",
        "Expand All")));
        buttonPanel.add(collapseAllButton = new AutoSizeButton(Messages.get("KeyMappingPage.Btn-CollapseAll",
            "Collapse All")));
        keymapNamePanel.add(buttonPanel, BorderLayout.EAST);
        panel.add(keymapNamePanel, BorderLayout.NORTH);

        // Single selection matches the shortcut panel, which shows and edits one binding at a
        // time.
        keymapTable.setSortable(false);
        keymapTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        WhiteScrollPane tableScrollPane = new WhiteScrollPane(keymapTable);
        // A permanent vertical scrollbar keeps the column widths from shifting when rows are
        // expanded or collapsed.
        tableScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        panel.add(tableScrollPane, BorderLayout.CENTER);
        panel.add(createShortcutPanel(), BorderLayout.SOUTH);

        return panel;
    }

    private JComponent createShortcutPanel() {
        // A single space rather than an empty string keeps the label one text line tall when no
        // shortcut is shown, matching what getShortcutText returns.
        shortcutLabel = new JLabel(" ");
        JPanel panel = new JPanel(new BorderLayout(4, 4));
        JPanel shortcutPanel = new JPanel(new BorderLayout(4, 4));
        shortcutPanel.setBorder(BaseDialog.createTitledBorder(Messages.get("KeyMappingPage.Btn-Shortcut", "Shortcut:")));
        shortcutPanel.add(shortcutLabel, BorderLayout.NORTH);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 6, 2));
        buttonPanel.add(editButton = new AutoSizeButton(Messages.get("KeyMappingPage.Btn-Edit", "Edit...")));
        buttonPanel.add(clearButton = new AutoSizeButton(Messages.get("KeyMappingPage.Btn-Clear", "Clear")));
        buttonPanel.add(restoreButton = new AutoSizeButton(Messages.get("KeyMappingPage.Btn-Restore", "Restore")));

        shortcutPanel.add(buttonPanel, BorderLayout.SOUTH);
        panel.add(shortcutPanel, BorderLayout.CENTER);

        return panel;
    }

    /**
     * With no selected binding, Edit, Clear and Restore are all disabled; Clear also needs an
     * assigned keystroke and Restore a modified binding. Short-circuit evaluation means
     * getKeyStroke and isModified are called only on a non-null editable binding. Delete follows
     * only the profile's editability.
     */
    final void updateButtonStates() {
        String profileName = keyMappingBean.getCurrentProfileName();
        _deleteButton.setEnabled(keyMappingBean.isProfileEditable());
        EditableKeyBinding binding = keyMappingBean.getCurrentBinding();
        boolean isBindingEditable = binding == null ? false : binding.isEditable();
        editButton.setEnabled(isBindingEditable);
        clearButton.setEnabled(isBindingEditable && binding.getKeyStroke() != null);
        restoreButton.setEnabled(isBindingEditable && binding.isModified());
        shortcutLabel.setText(getShortcutText(binding));
    }

    /**
     * For example, a null binding or one whose keystroke string is empty both yield " ", so the
     * label never collapses.
     */
    final String getShortcutText(KeyBinding binding) {
        String text = binding == null ? " " : binding.toKeyStrokeString();
        return text.length() > 0 ? text : " ";
    }

    /**
     * Meant to run once after the components exist; a second call would register every listener
     * twice.
     */
    public void setListeners() {
        profileList.getSelectionModel().addListSelectionListener(new ProfileSelectionListener(this));

        keymapTable.getSelectionModel().addListSelectionListener(new KeymapRowSelectionListener(this));

        // Edit Action entry on double click.
        keymapTable.addMouseListener(new KeymapDoubleClickListener(this));

        setActiveButton.addActionListener(new SetActiveKeymapListener(this));

        _copyButton.addActionListener(new CopyKeymapListener(this));

        _deleteButton.addActionListener(new DeleteKeymapListener(this));

        expandAllButton.addActionListener(new ExpandAllKeymapListener(this));

        collapseAllButton.addActionListener(new CollapseAllKeymapListener(this));

        editButton.addActionListener(new EditShortcutListener(this));

        clearButton.addActionListener(new ClearShortcutListener(this));

        restoreButton.addActionListener(new RestoreShortcutListener(this));
    }

    /**
     * Handles the Edit action.
     */
    public void onEdit() {
        // Edit is enabled from the binding's editability alone, so this profile check is where a
        // non-editable profile is caught and the user is told to copy it. A null or non-editable
        // binding returns silently. Only a dialog result of 0 writes the new keystroke into the
        // bean, then the buttons and shortcut text are refreshed.
        KeyBinding binding = keyMappingBean.getCurrentBinding();
        if (binding == null || !binding.isEditable()) {
            return;
        }
        if (!keyMappingBean.isProfileEditable()) {
            DialogUtils.showMessageWithTitle(getParent(), copyToEditMessage, cannotEditTitle, JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        KeyBindingDialog dialog2 = new KeyBindingDialog(dialog, keyMappingBean, binding);
        if (dialog2.showDialog() == 0) {
            KeyStroke stroke = dialog2.getBinding().getKeyStroke();
            keyMappingBean.updateBindingKeyStroke(stroke);
            updateButtonStates();
        }
    }

    public TreeTableModel getKeymapModel() {
        return keymapModel;
    }

    /**
     * Selecting index 0 first forces a change, so reselecting the active profile fires a selection
     * event even if it was already selected; setSelectedValue alone does nothing when the value is
     * already selected.
     */
    public void resetProfiles() {
        if (profileList != null) {
            profileList.setSelectedIndex(0);
            profileList.setSelectedValue(keyMappingBean.getActiveProfileName(), true);
        }
    }
}
