/*
 * A dialog that shows a mount point's directory read-only and lets the user edit its file filter.
 * The fields are filled from the MountPoint once, during construction. OK stores the new filter,
 * saves the mount point, rebuilds the parent tree node and closes. Cancel or Escape closes without
 * writing anything.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class MountPropertiesDialog extends BaseDialog2
{
    private BaseTreeNode parentPanel;
    private MountPoint mountSettings;

    protected JTextField directoryField;
    protected JTextField filterField;

    public MountPropertiesDialog(final JFrame editorFrame, final BaseTreeNode parent, MountPoint mount)
    {
        super(editorFrame,
            Messages.get("MountPropertiesDialog.dialog.title", "Mount Properties"), 
            500, 200);

        this.parentPanel = parent;
        this.mountSettings = mount;

        OkAction okAction = new OkAction(this, ButtonStrings.OK);
        CloseDialogAction cancelAction = new CloseDialogAction(this, ButtonStrings.CANCEL);

        directoryField = new JTextField();
        // Only the filter is written back in onOk, so the directory field is for display only.
        directoryField.setEditable(false);
        filterField = new JTextField();

        ScrollablePanel panel = new ScrollablePanel(
            new double[]{-2, -1},
            new double[]{-2, -2, -2, -1});
        panel.setVerticalGap(20);
        panel.setHorizontalGap(5);
        panel.setBorder(new EmptyBorder(10, 10, 0, 10));

        String labelDirectory =
				Messages.get("MountPropertiesDialog.label.mounted.directory", "Directory:");
        String labelFilter =
				Messages.get("MountPropertiesDialog.label.file.filter", "File Filter:");
        String labelFilterExample =
				Messages.get("MountPropertiesDialog.label.file.filter.example", "Example: *.sql; a??.doc");
        
        // Constraints give the column, then the row: labels go in column 0, fields in column 1,
        // and the example text sits under the filter field.
        panel.add(new JLabel(labelDirectory), "0,0");
        panel.add(directoryField, "1,0" );
        panel.add(new JLabel(labelFilter), "0,1");
        panel.add(filterField, "1,1");
        panel.add(new JLabel(labelFilterExample), "1,2");

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel, BorderLayout.CENTER);
        getContentPane().add(new ButtonPanel(new EmptyBorder(10, 10, 10, 10), okAction, cancelAction),
            BorderLayout.SOUTH);

        // Binds Escape to cancel and Enter to OK on the dialog's root pane.
        GuiUtils.bindAncestorKeyCode(getRootPane(), KeyEvent.VK_ESCAPE, cancelAction);
        GuiUtils.bindAncestorKeyCode(getRootPane(), KeyEvent.VK_ENTER, okAction);

        update();

        onWindowOpened(new MountDialogFocusTask(this));
    }

    protected void update()
    {
        directoryField.setText(nullToEmpty(mountSettings.getFile()));
        filterField.setText(nullToEmpty(mountSettings.getFileFilter()));
    }

    /**
     * Turns null into an empty string so a missing setting shows as a blank field; any other value
     * uses its toString.
     */
    public static String nullToEmpty(Object text)
    {
        return (text == null ? "" : text.toString());
    }

    /**
     * The filter is stored and saved before the parent node is rebuilt, and the dialog closes only
     * after the rebuild.
     */
    public void onOk()
    {
        mountSettings.setFileFilter(filterField.getText());
        mountSettings.save();

        parentPanel.rebuild();

        close();
    }

    public static AppAction createAction()
    {
        return new OpenPropertiesAction("MOUNT_PROPERTIES");
    }
}
