/*
 * Menu action that creates a script file inside the selected tree node after asking for its name.
 * It runs only when the frame's document limit is 0, 1 or 2. It then dispatches on the node type:
 * folder and mount nodes from the common tree package, and script folder and mount nodes from the
 * schema tree package. Each branch repeats the same steps: prompt, append .sql when the name has
 * no dot, call the node's createFile, and show a failure message if that returns false.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DirScriptFolderNode;
import com.torsalor.datastudio.schematree.DirScriptMountNode;
import com.common.ui.tree.filesystem.CTreeFolderNode;
import com.common.ui.tree.filesystem.CTreeMountNode;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class NewScriptAction extends AppAction {
    public NewScriptAction() {
        super("TREE_SCRIPT_NEW");
    }

    @Override
    public void performAction(WorkspaceFrame mainFrame, ActionEvent event) {
        // Any limit value other than 0, 1 or 2 skips the whole action without a message.
        int limit = mainFrame.getDocumentLimit();
        String extension = ".sql";
        String msg1 = Messages.get("ScriptNew.title", "New Script");
        String command3 = Messages.get("ScriptNew.Msg-ScriptName", "Script name");
        String command4 = Messages.get("ScriptNew.Msg-FailedCreateNew", "Failed to create new script.");
        if (limit == 0 || limit == 1 || limit == 2) {
            CTreeFolderNode script;
            String name;
            // The instanceof checks run in order, so a node matching several types takes the first
            // matching branch; a node of none of these types does nothing.
            BaseTreeNode selection = getConnection();
            if (selection instanceof CTreeFolderNode) {
                script = (CTreeFolderNode)selection;
                name = DialogUtils.showInputDialog(mainFrame, 
                    command3, msg1, JOptionPane.INFORMATION_MESSAGE);
                // A null (cancelled) or empty name ends the action silently.
                if (name != null && name.length() > 0) {
                    // The extension is added only when the name has no '.' at all: "report"
                    // becomes "report.sql", while "report.txt" or "v1.2" stay as typed.
                    if (name.indexOf('.') == -1) {
                        name = name + extension;
                    }
                    // createFile signals failure by returning false; the message reuses the dialog
                    // title with an information icon.
                    if ((!script.createFile(name))) {
                        DialogUtils.showMessageWithTitle(mainFrame, 
                            command4, msg1, JOptionPane.INFORMATION_MESSAGE);
                    }
                }
            }
            else if (selection instanceof CTreeMountNode) {
                CTreeMountNode mount = (CTreeMountNode)selection;
                name = DialogUtils.showInputDialog(mainFrame, 
                    command3, msg1, JOptionPane.INFORMATION_MESSAGE);
                if (name != null && name.length() > 0) {
                    if (name.indexOf('.') == -1) {
                        name = name + extension;
                    }
                    if ((!mount.createFile(name))) {
                        DialogUtils.showMessageWithTitle(mainFrame, 
                            command4, msg1, JOptionPane.INFORMATION_MESSAGE);
                    }
                }
            }
            else if (selection instanceof DirScriptFolderNode) {
                DirScriptFolderNode dff = (DirScriptFolderNode)selection;
                name = DialogUtils.showInputDialog(mainFrame, 
                    command3, msg1, JOptionPane.INFORMATION_MESSAGE);
                if (name != null && name.length() > 0) {
                    if (name.indexOf('.') == -1) {
                        name = name + extension;
                    }
                    if ((!dff.createFile(name))) {
                        DialogUtils.showMessageWithTitle(mainFrame, 
                            command4, msg1, JOptionPane.INFORMATION_MESSAGE);
                    }
                }
            }
            else if (selection instanceof DirScriptMountNode) {
                DirScriptMountNode dff = (DirScriptMountNode)selection;
                name = DialogUtils.showInputDialog(mainFrame, 
                    command3, msg1, JOptionPane.INFORMATION_MESSAGE);
                if (name != null && name.length() > 0) {
                    if (name.indexOf('.') == -1) {
                        name = name + extension;
                    }
                    if ((!dff.createFile(name))) {
                        DialogUtils.showMessageWithTitle(mainFrame, 
                            command4, msg1, JOptionPane.INFORMATION_MESSAGE);
                    }
                }
            }
        }
    }
}
