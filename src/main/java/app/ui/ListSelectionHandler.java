/*
 * Listens to the owner's typeList and passes the selected ChoiceGroup to updateVersions once the
 * selection settles.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionHandler implements ListSelectionListener {

    final NewDiagramPanel owner;

    ListSelectionHandler(NewDiagramPanel panel) {
        owner = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent listselectionevent) {
        // Events fired while the selection is still adjusting are skipped, so updateVersions runs
        // only on the final value.
        if (!listselectionevent.getValueIsAdjusting()) {
            ChoiceGroup choiceGroup = (ChoiceGroup) owner.typeList.getSelectedValue();
            owner.updateVersions(choiceGroup);
        }
    }
}
