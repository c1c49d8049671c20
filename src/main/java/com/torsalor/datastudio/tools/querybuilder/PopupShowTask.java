/*
 * Runnable that opens the given combo box's drop-down list when run; the ShowDropDownAction owner
 * is stored but not read here.
 */
package com.torsalor.datastudio.tools.querybuilder;

import javax.swing.JComboBox;

class PopupShowTask implements Runnable {
    final JComboBox c;
    final ShowDropDownAction owner;

   PopupShowTask(ShowDropDownAction owner2, JComboBox combo) {
       this.owner = owner2;
        this.c = combo;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.c.showPopup();
    }
}
