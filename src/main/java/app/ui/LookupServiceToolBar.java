/*
 * Toolbar for the lookup-services dialog, holding four icon buttons for create, edit, delete and
 * view, then an expansion and a right-aligned count panel taken from the table's filter field.
 * Each button carries its own command constant and the single ActionListener passed in, so every
 * click reaches that one listener, which tells the buttons apart by the command string alone.
 */
package app.ui;

import com.jidesoft.grid.QuickFilterField;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class LookupServiceToolBar extends ButtonToolBar {

    /**
     * The command strings the buttons send, which LookupServiceConfigDialog.actionPerformed
     * compares against; the static block below assigns them once.
     */
    public static String CREATE_SERVICE_COMMAND;
    public static String EDIT_SERVICE_COMMAND;
    public static String DELETE_SERVICE_COMMAND;
    public static String VIEW_SERVICE_COMMAND;
    private ArrayList<ShortcutButton> buttons;
    private ActionListener actionListener;
    private QuickFilterField filterField;

    static {
        LookupServiceToolBar.CREATE_SERVICE_COMMAND = "LOOKUP_CREATE_SERVICE";
        LookupServiceToolBar.EDIT_SERVICE_COMMAND = "LOOKUP_EDIT_SERVICE";
        LookupServiceToolBar.DELETE_SERVICE_COMMAND = "LOOKUP_DELETE_SERVICE";
        LookupServiceToolBar.VIEW_SERVICE_COMMAND = "LOOKUP_VIEW_SERVICE";
    }

    public LookupServiceToolBar(final ActionListener actionListener, final FilterableTableField filterTextField,
                                final JComponent comp) {
        this.buttons = new ArrayList<>();
        this.filterField = null;
        this.actionListener = actionListener;
        // buildButtons begins with removeAll, so it has to run before the expansion and the count
        // panel are added, or it would clear them as well.
        this.buildButtons();
        this.addExpansion();
        // The fixed 155x18 size keeps the count panel from changing the toolbar height.
        final JPanel countPanelBorder = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        countPanelBorder.setPreferredSize(new Dimension(155, 18));
        this.filterField = filterTextField;
        // The count panel comes from the same filter field the dialog's table uses.
        countPanelBorder.add(filterTextField.createCountPanel());
        countPanelBorder.setOpaque(false);
        this.add(countPanelBorder);
    }

    public void buildButtons() {
        this.removeAll();
        this.setStretch(true);
        final ShortcutButton createButton = new ShortcutButton("", EditorResources.getIcon("LOOKUP_TB_CREATE_SERVICE"),
                        LookupServiceToolBar.CREATE_SERVICE_COMMAND, this.actionListener, ResourceStrings.lookupTbCreateService);
        this.buttons.add(createButton);
        this.add(createButton);
        final ShortcutButton editButton = new ShortcutButton("", EditorResources.getIcon("LOOKUP_TB_EDIT_SERVICE"),
                        LookupServiceToolBar.EDIT_SERVICE_COMMAND, this.actionListener, ResourceStrings.lookupTbEditService);
        this.buttons.add(editButton);
        this.add(editButton);
        final ShortcutButton deleteButton = new ShortcutButton("",
                        EditorResources.getIcon("LOOKUP_TB_DELETE_SERVICE"), LookupServiceToolBar.DELETE_SERVICE_COMMAND,
                        this.actionListener, ResourceStrings.lookupTbDeleteService);
        this.buttons.add(deleteButton);
        this.add(deleteButton);
        final ShortcutButton viewButton = new ShortcutButton("", EditorResources.getIcon("LOOKUP_TB_VIEW_SERVICE"),
                        LookupServiceToolBar.VIEW_SERVICE_COMMAND, this.actionListener, ResourceStrings.lookupTbViewService);
        this.buttons.add(viewButton);
        this.add(viewButton);
        // Components were added to a toolbar that may already be showing, so its layout and
        // painting are refreshed.
        this.revalidate();
        this.repaint();
    }
}
