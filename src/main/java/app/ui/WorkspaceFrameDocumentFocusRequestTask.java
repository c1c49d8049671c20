/*
 * Holds a WorkspaceFrame and one component; run() sends a focus request to the frame's
 * documentTabs and then to that component. Both fields are set once in the constructor and neither
 * is checked for null, so run() needs both to be present.
 */
package app.ui;

import java.awt.Component;

/**
 * Task which requests the focus for the document tabs of a window and then
 * for a component.
 */
class WorkspaceFrameDocumentFocusRequestTask implements Runnable
{
    final Component comp;

    final WorkspaceFrame context;

    /**
     * @param cp
     *            - window context which contains document.
     * @param del
     *            - component to focus.
     */
    WorkspaceFrameDocumentFocusRequestTask(WorkspaceFrame cp,
            Component del)
    {
        this.context = cp;
        this.comp = del;
    }

    @Override
    public void run()
    {
        // Order matters: the component's request is made after the tabs' request, so it is the
        // last focus request issued.
        context.documentTabs.requestFocus();
        comp.requestFocus();
    }
}
