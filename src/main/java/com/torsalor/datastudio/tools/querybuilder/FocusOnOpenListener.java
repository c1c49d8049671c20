/*
 * When the join properties dialog window first opens, moves keyboard focus to that dialog's
 * operator combo box, using the dialog reference fixed at construction.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FocusOnOpenListener extends WindowAdapter
{

    FocusOnOpenListener(JoinPropertiesDialog joinpropertiesdialog)
    {
        super();
        dialog = joinpropertiesdialog;
    }

    @Override
    public void windowOpened(WindowEvent windowevent)
    {
        dialog.operatorCombo.requestFocus();
    }

    final JoinPropertiesDialog dialog;
}
