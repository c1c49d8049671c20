/*
 * Shows the body text of a database package as an editor tab. It builds a syntax-aware editor pane
 * for the connection's database type and adds undo support. Titles, the tree model and the item
 * map are taken from the shared package panel. A file dropped on the editor is opened through the
 * inherited open routine, using the stored product settings.
 */
package app.ui;

import com.torsalor.aquaeditor.SQLStdKit;
import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.SqlFileFilter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.Document;
import javax.swing.undo.UndoManager;

public class PackageBodyEditor
    extends AbstractDropPanel
{
    PackageEditorPanel parentTabs;
    final PackageEditorPanel packageContext;
    
    public PackageBodyEditor(PackageEditorPanel packageContext, PackageEditorPanel parentTabs)
    {
        super();
        this.packageContext = packageContext;
        this.parentTabs = parentTabs;
    }

    /**
     * This must run before the editor is shown. It assigns the wrapper that getComponent returns
     * and that resumeUpdates focuses. The drop target is installed last, after the wrapper exists.
     */
    public void initComponents() {
        bindEditorPane(
            PaneFactory.createNBEditorPane(SQLStdKit.getMimeType(packageContext.profile.getRdbms()), true));
        getEditorPane().buildContextMenuWithBookmark();
        com.torsalor.datastudio.mainframe.ClipboardHistory.installClipboardActions(getEditorPane());

        Document document = getEditorPane().getDocument();
        // The undo manager listens to every edit. It is also stored as a document property, so
        // code that holds only the document can reach it.
        UndoManager undoManager = new UndoManager();
        document.addUndoableEditListener(undoManager);
        document.putProperty("undo-manager", undoManager);
        
        editorComponent = PaneFactory.getNBEditorWrapComponent(getEditorPane());
        installDropTarget();
    }

    public JEditorPane getEditorPane2()
    {
        return getEditorPane();
    }
    
    public JComponent getComponent()
    {
        return editorComponent;
    }

    public File getFile()
    {
        return file;
    }
    
    public boolean isModified() {
        // If the "modified" property is missing, the document counts as unmodified, so a fresh
        // document reports false.
        Boolean modified = (Boolean)getEditorPane().getDocument().getProperty("modified");
        if ( modified == null ) modified = Boolean.FALSE;
        return modified.booleanValue();
    }
    
    protected FileFilter[] getFileFilters()
    {
        return SqlFileFilter.createFilters();
    }

    public void updateTitles()
    {
        parentTabs.updateTitles();
    }

    public String getTitle()
    {
        String title = null;
        // With no package loaded, the title uses the untitled placeholder. Otherwise the default
        // pattern gives schema and name, e.g. "Package Body: HR.PAYROLL".
        if (packageContext.dbPackage == null) {
            title = Messages.getFormatted("PackagePanel.titlePackageBodyTitleUntitled", "Package Body: {0}", UNTITLED_TITLE);
        } else {
            title = Messages.getFormatted("PackagePanel.titlePackageBodyTitle", "Package Body: {0}.{1}",
                packageContext.dbPackage._schema, packageContext.dbPackage.packageName);
        }
        return title;
    }
    
    public Icon getIcon()
    {
        return EditorResources.getIcon("TAB_PROCEDITOR");
    }

    public void refresh()
    {
    }

    public void setProperties(Properties proProps)
    {
    }

    public String getFileTypeName()
    {
        return packageContext.getEditorPane().getText();
    }

    public String getDisplayName()
    {
        String displayName = UNTITLED_TITLE;
        if (file != null) {
            displayName = file.getName();
        }
        return displayName;
    }

    /**
     * This only moves keyboard focus to the wrapper. It does nothing until initComponents has
     * created it.
     */
    public void resumeUpdates()
    {
        if (editorComponent != null) {
            editorComponent.requestFocusInWindow();
        }
    }

    public void suspendUpdates()
    {
        if (getEditorPane() != null) {
            getEditorPane().requestFocusInWindow();
        }
    }

    public PaddedTabbedPane getTreeModel() {
        return packageContext.getTreeModel();
    }
    
    public HashMap getItemMap()
    {
        return packageContext.getItemMap();
    }
    protected void dropItems(List fileList)
    {
        // Only the first dropped file is opened and the rest are ignored. The option not to prompt
        // for saving a new file is passed on, and the settings are saved after the open.
        if (fileList != null && fileList.size() > 0) {
            File sqlFile = (File)fileList.get(0);
            boolean openFileNew = OptionSettings.getPropertyBool("querywindow.donotpromptsavefornewfile", false);
            openFileChecked(sqlFile,
                null,
                ProductSettings.getInstance2().readProperties(),
                "document.dialog",
                openFileNew);
            ProductSettings.getInstance2().saveSettings();
        }
    }

}
