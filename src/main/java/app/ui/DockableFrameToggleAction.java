/*
 * A Swing action that shows a hidden docking frame or hides a visible one through the docking
 * manager, and keeps its label in step with the frame. The constructor listens to the frame's
 * "hidden" property. The label is therefore recomputed after each toggle and also whenever the
 * frame is shown or hidden by other means.
 */
package app.ui;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;

public class DockableFrameToggleAction extends AbstractAction implements PropertyChangeListener {
    private DockingManager dockingManager;
    private DockableFrame frame;

    public DockableFrameToggleAction(DockingManager dockingManager, DockableFrame frame) {
        super(getToggleLabel(frame));
        this.dockingManager = dockingManager;
        this.frame = frame;
        frame.addPropertyChangeListener("hidden", this);
    }

    public void actionPerformed(ActionEvent e) {
        String frameKey = frame.getKey();
        // Marks the frame hidable before the toggle so that the hide path is not refused for a
        // frame that was set non-hidable.
        frame.setHidable(true);
        if (frame.isHidden())
            dockingManager.showFrame(frameKey);
        else
            dockingManager.hideFrame(frameKey);
        setName(getToggleLabel(frame));
    }

    /**
     * A hidden frame gets the show text and a visible one gets the hide text, with the frame title
     * put in {0}; with the default pattern, a hidden frame titled Output reads "Show Output".
     */
    static public String getToggleLabel(DockableFrame frame) {
        if(frame.isHidden())
            return Messages.getFormatted("ShowHideAction.show", "Show {0}", frame.getTitle());
        return Messages.getFormatted("ShowHideAction.hide", "Hide {0}", frame.getTitle());
    }

    public void propertyChange(PropertyChangeEvent evt) {
        setName(getToggleLabel(frame));
    }

    /**
     * Storing the text under Action.NAME is what buttons and menu items bound to this action
     * display.
     */
    public void setName(String name) {
        putValue(NAME, name);
    }
}
