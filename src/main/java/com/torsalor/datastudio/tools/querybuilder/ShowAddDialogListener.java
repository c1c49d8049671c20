/*
 * Each time the frame is shown, opens the add-table dialog if the diagram has no components, no
 * file is loaded and the startup option allows it.
 */
package com.torsalor.datastudio.tools.querybuilder;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ShowAddDialogListener extends ComponentAdapter {
    final QueryBuilderFrame frame;

    ShowAddDialogListener(QueryBuilderFrame frame) {
        this.frame = frame;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        // The option is treated as true when it is unset.
        boolean show = OptionSettings.getPropertyBool("querybuilder.showadddialogatstartup", true);
        if (frame.diagramPane.getComponentCount() <= 0 && frame.currentFile == null && show)
            frame.showAddTableDialog();
        super.componentShown(e);
    }
}
