/*
 * Swing action that forwards every invocation to findNext on the RefreshablePanel given at
 * construction; the event is ignored.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class FindNextAction2 extends AbstractAction {

    private RefreshablePanel target;

    public FindNextAction2(RefreshablePanel source) {
        target = source;
    }

    @Override
    public void actionPerformed(ActionEvent _event) {
        target.findNext();
    }

}
