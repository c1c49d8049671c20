/*
 * When the owning panel is active, rebuilds the run-as user choices from the users of the database
 * selected in the parent dialog, with the self label always placed first in the list.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

class SchemaRefreshListener implements ActionListener {

    final TsqlOptionsPanel owner;

    SchemaRefreshListener(TsqlOptionsPanel panel) {
        this.owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // While the panel is inactive the event is ignored, so the user box keeps its current
        // items.
        if (owner.isActive) {
            final String selectedDatabase = owner.owner.databaseCombo.getSelectedString();
            final ArrayList listUsers = DbUserLister.listUsers(owner.owner.jobStepsModel.owner, owner.owner.jobStepsModel._conn, selectedDatabase, null);
            final ArrayList<String> list = new ArrayList<String>();
            list.add(JobStepDialog.SELF_LABEL);
            // Each listed element must be a UserObject; only its name is kept.
            final Iterator<UserObject> iterator = listUsers.iterator();
            while (iterator.hasNext()) {
                list.add(iterator.next().name);
            }
            owner.runAsUserBox.setItemList(list);
        }
    }
}
