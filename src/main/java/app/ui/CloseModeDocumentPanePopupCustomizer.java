/*
 * Runs each time a document tab popup is built. It edits the items the pane supplied in place and
 * then appends its own items. Those items reach the owning CloseModeDocumentPane through this
 * customizer's owner field.
 */
package app.ui;

import com.jidesoft.document.IDocumentGroup;
import com.jidesoft.document.IDocumentPane;
import com.jidesoft.document.PopupMenuCustomizer;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Adjusts a document tab popup. It strips icons from the new-group items and clears mnemonics on
 * macOS. When b is true it also appends Rename and Diff.
 */
class CloseModeDocumentPanePopupCustomizer implements PopupMenuCustomizer
{
    /**
     * The pane that the Rename item renames; the Rename action reaches it through this field.
     */
    final CloseModeDocumentPane owner;
    CloseModeDocumentPanePopupCustomizer(CloseModeDocumentPane owner)
    {
        super();
        this.owner = owner;
    }

    public void customizePopupMenu(JPopupMenu menu, IDocumentPane pane,
            String group, IDocumentGroup IDocumentGroup, boolean b)
    {
        // Goes over only the items already in the menu, before anything is added below.
        for (int i = 0; i < menu.getComponentCount(); i++)
        {
            Component component = menu.getComponent(i);
            if (component instanceof JMenuItem)
            {
                JMenuItem menuItem = (JMenuItem) component;
                // Items are matched by component name, so an item under any other name keeps its
                // icon.
                if (menuItem.getName().equals("DocumentPane.newHorizontalGroup") || //NON-NLS
                        menuItem.getName().equals("DocumentPane.newVerticalGroup"))   //NON-NLS
                {
                    menuItem.setIcon(null);
                }
                // On macOS every menu item loses its mnemonic, not only the group items.
                if (PlatformUtils.isMacOs())
                    menuItem.setMnemonic(0);
            }
        }

        // b controls both additions. Each gets its own separator.
        if (b)
        {
            menu.addSeparator();
            // The action is given this customizer rather than the pane, and goes through owner
            // when it runs.
            menu.add(new CloseModeDocumentPaneRenameAction(this,Messages.get(
                    "CDocumentPane.Btn-Rename", "Rename")));
        }


	// Diff Tool?

	if(b)
	{
	    menu.addSeparator();
	    // With b true the menu ends with a separator, Rename, a separator and Diff, in that order.
	    JMenuItem diffTool = new AcceleratedMenuItem(
		Messages.get("CDocumentPane.MenuItem-Diff","&Diff"));
	    diffTool.setName("Diff");
	    // DiffToolListener also receives this customizer rather than the pane.
	    diffTool.addActionListener(new DiffToolListener(this));
	    menu.add(diffTool);
	}
    }
}
