/*
 * Builds a two-part toggle control from a list of ActionItem entries: a main button that shows the
 * selected entry's icon, a narrow dropdown button, and a popup with one row per entry holding an
 * icon toggle and a text button. Entries are keyed by command in insertion order, and addAction
 * and removeAction rebuild the whole popup from that map. selectedCommand names the current entry,
 * fireSelectedAction sends it to that entry's listener, and refreshSelection marks the matching
 * popup buttons.
 */
package app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.border.EtchedBorder;

public class ActionComboButton extends ButtonToolBar {

    WrappingPopupMenu buttonPanel = new WrappingPopupMenu();
    JToggleButton mainButton = new JToggleButton();
    JToggleButton dropdownButton = new JToggleButton(EditorResources.getIcon("COMPONENT_COMBO_DOWN_ARROW"));

    /**
     * Command key of the current entry. Each rebuild with at least one item sets it to the first
     * entry, and fireSelectedAction needs it to be a key of commandMap.
     */
    String selectedCommand = null;

    HashMap<String, ActionItem> commandMap = new LinkedHashMap();

    /**
     * Holds two buttons per entry, the icon toggle first and then the text button, and both carry
     * the entry's command.
     */
    private ArrayList<AbstractButton> buttons = new ArrayList();

    /**
     * Set by the first rebuild so that the main and dropdown action listeners are attached only
     * once, however often the entries are rebuilt.
     */
    private boolean forwardersAdded = false;

    public ActionComboButton() { }

    public ActionComboButton(ArrayList<ActionItem> items) {
        rebuild(items);
    }
    
    public void addAction(ActionItem actionItem) {
        // An item whose command is already present is ignored, so the first item with a given
        // command wins.
        if( actionItem != null && commandMap.get(actionItem.command) == null) {
            commandMap.put(actionItem.command, actionItem);
            // The values are copied into a new list because rebuild clears commandMap first;
            // passing the live values view would empty the list that rebuild is about to read.
            ArrayList vals = new ArrayList();
            vals.addAll(commandMap.values());
            rebuild(vals);
        }
    }

    public void removeAction(ActionItem actionItem) {
        if( actionItem != null && commandMap.get(actionItem.command) != null) {
            commandMap.remove(actionItem.command);
            ArrayList vals = new ArrayList();
            vals.addAll(commandMap.values());
            rebuild(vals);
        }
    }

    /**
     * Duplicate commands in items still each get their own row, but commandMap keeps only the last
     * item for each command, and every such row takes that item's icon.
     */
    private void rebuild(Collection<ActionItem> items) {

        commandMap.clear();
        buttons.clear();
        buttonPanel.removeAll();

        for( ActionItem action : items) {
            commandMap.put(action.command, action);
        }

        SelectionHoverListener hl = new SelectionHoverListener(this);
        dropdownButton.addMouseListener(hl);
        mainButton.addMouseListener(hl);

        buttonPanel.setBackground(Color.white);
        buttonPanel.setBorder(new EtchedBorder(EtchedBorder.RAISED));

        mainButton.setPreferredSize(new Dimension(20, 16));
        dropdownButton.setPreferredSize(new Dimension(12, 16));

        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(mainButton);
        add(dropdownButton);

        int rowCount = items.size();

        ButtonToolBar wipanel = new ButtonToolBar();
        wipanel.setLayout(new GridLayout(rowCount, 1));
        buttonPanel.add(wipanel);

        // Only the icon toggles join this group, so at most one of them is selected at a time.
        ButtonGroup grp = new ButtonGroup();

        for( ActionItem action: items) {

            String command = action.command;

            ButtonToolBar _ohBuddy = new ButtonToolBar();
            _ohBuddy.setOpaque(false);
            _ohBuddy.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));

            Icon _icon = commandMap.get(command).icon;

            JButton btn = new AutoSizeButton(action.label);
            btn.setOpaque(false);
            btn.setActionCommand(command);
            btn.setHorizontalAlignment(JButton.LEFT);

            JToggleButton tb = new JToggleButton(_icon);
            tb.setActionCommand(command);
            _ohBuddy.add(tb);

            _ohBuddy.add(btn);

            // the first entry starts out selected
            if( wipanel.getComponentCount() == 0) {
                // Each row is added to wipanel only at the end of its pass, so the component count
                // is zero only while the first entry is handled.
                tb.setSelected(true);
                selectedCommand = command;
                mainButton.setIcon(_icon);
            }

            ActionIconListener li = new ActionIconListener(this);
            btn.addActionListener(li);
            tb.addActionListener(li);
            grp.add(tb);

            wipanel.add(_ohBuddy);

            buttons.add(tb);
            buttons.add(btn);
        }

        if( !forwardersAdded) {
            forwardersAdded = true;
            dropdownButton.addActionListener(new PopupMenuOpener(this));
            mainButton.addActionListener(new ActionComboButtonMainButtonListener(this));
        }
    }

    void refreshSelection() {
        for( AbstractButton btn: buttons) {
            // toggling resets the rollover state
            btn.setRolloverEnabled(false);
            btn.setRolloverEnabled(true);

            btn.setSelected(false);
            // The icon toggle and the text button of the selected entry share its command, so both
            // end up selected.
            if( btn.getActionCommand().equals(selectedCommand)) {
                btn.setSelected(true);
            }
        }
    }

    final void fireSelectedAction() {

        // This throws NullPointerException if selectedCommand is not a key of commandMap. The
        // command read back equals the key, because rebuild stores each item under its own
        // command.
        String command = commandMap.get(selectedCommand).command;

        ActionListener listener = commandMap.get(command).listener;

        // An entry without a listener fires nothing, but the popup selection is still refreshed.
        if( listener != null) {
            listener.actionPerformed(new ActionEvent(mainButton, hashCode(), command));
        }

        refreshSelection();
    }

}
