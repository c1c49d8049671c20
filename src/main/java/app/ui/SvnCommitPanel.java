/*
 * Subversion commit dialog that adds a keep-locks checkbox, restores and saves its state under the
 * commit prefix of the product settings, and starts an SvnCommitThread on OK. Its context menu for
 * the selected file offers diff, history, open and, for versioned files, revert. The selected
 * table row is mapped to a model index before the path is read from model column 2.
 */
package app.ui;

import java.io.File;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class SvnCommitPanel extends AbstractCommitDialog {

    private JCheckBox keepLocksCheckBox;
    private SvnClientHelper statusProvider;

    public SvnCommitPanel(FileDialogHost controller, SvnClientHelper provider) {
        super(controller);

        this.statusProvider = provider;
        setProperties(ProductSettings.getInstance2().readProperties(), "commit");
        setOperation(new SvnCollectTask(getFiles(), this, controller));
    }

    public String getName() {
        return "SVNCommit";
    }

    protected JComponent createSouthComponent() {
        keepLocksCheckBox = new JCheckBox(Messages.get("SVNCommitDialog.CheckBox-Keep", "Keep Locks"));
        return keepLocksCheckBox;
    }

    protected void onClose() {
        // The checkbox state is written into the properties before saveSettings is called, so the
        // value is in place when settings are saved.
        saveProperties(ProductSettings.getInstance2().readProperties(), "commit");
        ProductSettings.getInstance2().saveSettings();
    }

    protected void onOk() {
        // The commit uses the model's items and the comment text as they are when OK is pressed;
        // the work runs on its own thread.
        SvnCommitThread thread = new SvnCommitThread((FileDialogHost) getController(), fileModel.getItems(), commentArea.getText(), false, getContext());
        thread.start();
    }

    public boolean isKeepLocks() {
        return keepLocksCheckBox.isSelected();
    }

    private void setProperties(Properties properties, String prefix) {
        if (properties == null) {
            return;
        }

        try {
            // Only the text true, in any case, gives a checked box, and a missing key reads as
            // false. Any exception here is swallowed, leaving the checkbox unchanged.
            boolean keepLocks = Boolean.parseBoolean(properties.getProperty(prefix + ".keeplocks", String.valueOf(false)));
            keepLocksCheckBox.setSelected(keepLocks);
        } catch (Exception ex) {
        }
    }

    private Properties saveProperties(Properties properties, String prefix) {
        properties.setProperty(prefix + ".keeplocks", String.valueOf(keepLocksCheckBox.isSelected()));
        return properties;
    }

    protected WrappingPopupMenu createBodyPanel() {
        WrappingPopupMenu popupMenu = new WrappingPopupMenu();

        // The selected view row is converted to a model row before reading column 2, which holds
        // the file path.
        int index = fileTablePanel.getActualRowAt(fileTable.getSelectedRow());
        String filePath = (String) fileModel.getValueAt(index, 2);
        File file = new File(filePath);

        VersionStatus status = statusProvider.openFile(this, file, false);

        AcceleratedMenuItem diffItem = new AcceleratedMenuItem(Messages.get("SVNCommitDialog.MenuItem-CompareWithBase", "Compare with the Base Version"),
                EditorResources.getIcon("MENU_FILE_DIFF"), createDiffListener());
        popupMenu.add(diffItem);

        AcceleratedMenuItem refreshItem = new AcceleratedMenuItem(Messages.get("SVNCommitDialog.MenuItem-ShowHistory", "Show History"),
                EditorResources.getIcon("MENU_VCONTROL_HISTORY"), createRefreshListener());
        popupMenu.add(refreshItem);

        popupMenu.addSeparator();

        AcceleratedMenuItem openItem = new AcceleratedMenuItem(Messages.get("SVNCommitDialog.MenuItem-Open", "Open"), EditorResources.getIcon("MENU_OPEN"),
                createSelectionListener());
        popupMenu.add(openItem);

        // Revert is left out for files whose status is UNVERSIONED.
        if (status != VersionStatus.UNVERSIONED) {
            AcceleratedMenuItem revertItem = new AcceleratedMenuItem(Messages.get("SVNCommitDialog.MenuItem-Revert", "Revert"),
                    EditorResources.getIcon("MENU_VCONTROL_REVERT"), new SvnCommitPanelDiscardListener(this));
            popupMenu.add(revertItem);
        }

        return (popupMenu);
    }

    protected void discardSelectedFile() {

        int actualRowIndex = fileTablePanel.getActualRowAt(fileTable.getSelectedRow());
        String filePath = (String) fileModel.getValueAt(actualRowIndex, 2);

        File file = new File(filePath);

        ((FileDialogHost) getController()).commitFile(file);

        // The row is removed by model index after the controller's commitFile call returns.
        fileModel.removeRow(actualRowIndex);
    }
}
