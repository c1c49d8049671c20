package com.torsalor.datastudio.options;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.BorderLayout;

import javax.swing.JComponent;

/**
 * Dialog page that wraps a ready-made component. The second constructor nests the page under a
 * parent page.
 */
class OptionDialog$OptionPage extends AbstractDialogPage {
    private JComponent content;
    final OptionDialog dialog;
    
    public OptionDialog$OptionPage(final OptionDialog dialog, final String title, final JComponent content) {
        super(title);
        this.dialog = dialog;
        this.content = content;
    }
    
    public OptionDialog$OptionPage(final OptionDialog dialog, final OptionDialog$OptionPage parentPage, final String title, final JComponent content) {
        super(title);
        this.dialog = dialog;
        this.content = content;
        this.setParentPage(parentPage);
    }
    
    /**
     * The content is added to the center only here, so the page stays empty until this runs.
     */
    public void lazyInitialize() {
        this.setLayout(new BorderLayout());
        this.add(this.content, "Center");
    }
}
