/*
 * Prompts for one abbreviation name and, in onOk, checks it against the owning AbbreviationsPanel
 * before asking that panel to create it. The constructor lays out a label and text field, adds OK
 * and Cancel buttons, and binds the same action objects to Enter and Escape. A name containing a
 * space or one the panel reports as a duplicate shows a message and leaves the dialog open; any
 * other name is added and the dialog closes.
 */
package com.torsalor.datastudio.options;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import app.ui.ButtonPanel;
import app.ui.ButtonStrings;
import app.ui.Messages;
import app.ui.ScrollablePanel;
import app.ui.BaseDialog2;
import app.ui.GuiUtils;

// <p><b>Title:</b> A Dialog which prompts the user for a new
// abbreviation.</p>

public class NewAbbreviationDialog extends BaseDialog2 {
    private AbbreviationsPanel abbreviationsPanel;
    private JTextField nameField;

    public NewAbbreviationDialog(AbbreviationsPanel panel) {
        super(GuiUtils.getFrameAncestor(panel), Messages.get("NewAbbreviationDialog.titleNewAbbreviation", "New Abbreviation"), 500, 200);
        abbreviationsPanel = panel;
        NewAbbreviationOkAction okAction = new NewAbbreviationOkAction(this, ButtonStrings.OK);
        NewAbbreviationCancelAction cancelAction = new NewAbbreviationCancelAction(this, ButtonStrings.CANCEL);

        nameField = new JTextField();
        ScrollablePanel inner = new ScrollablePanel(new double[]{-2, -1}, new double[]{
        -2, -2, -2, -1});
        inner.setVerticalGap(20);
        inner.setHorizontalGap(10);
        inner.setBorder(new EmptyBorder(10, 10, 0, 10));
        inner.add(new JLabel(Messages.get("NewAbbreviationDialog.lblAbbreviation", "Abbreviation:")), "0,0");
        inner.add(nameField, "1,0");

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(inner, BorderLayout.CENTER);
        getContentPane().add(new ButtonPanel(new EmptyBorder(10, 10, 10, 10), okAction, cancelAction), BorderLayout.SOUTH);

        // Escape and Enter reuse the Cancel and OK action objects given to the button panel, so
        // keys and buttons take the same path.
        GuiUtils.bindAncestorKeyCode(getRootPane(), KeyEvent.VK_ESCAPE, cancelAction);
        GuiUtils.bindAncestorKeyCode(getRootPane(), KeyEvent.VK_ENTER, okAction);

        nameField.selectAll();
    }

    /**
     * Only the space character is rejected, so "my abbr" fails here and never reaches isDuplicate,
     * while an empty name passes this check and goes on to the duplicate test.
     */
    public void onOk() {
        String name = nameField.getText();
        if (name.indexOf(' ') >= 0) {
            GuiUtils.showMessageWithTitle(this, getTitle(), Messages.get("NewAbbreviationDialog.error.no.spaces",
            "Abbreviation can not contain spaces."));
            return;
        }
        if (abbreviationsPanel.isDuplicate(name)) {
            // The html prefix lets the bold tag around the name render in the message.
            GuiUtils.showMessageWithTitle(this, getTitle(), "<html>" + Messages.getFormatted(
            "NewAbbreviationDialog.msgAbbreviationExists", "Abbreviation <b>{0}</b> already exists.", name));
            return;
        }
        abbreviationsPanel.newAbbreviation(name);
        // Closing happens only after the panel has added the name; every failed check returns
        // first so the user can correct the text.
        close();
    }

}
