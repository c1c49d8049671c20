/*
 * Gives an EditorListener whose callbacks all do nothing, so code that needs a listener can pass
 * one without handling any events.
 */
package app.ui;

/**
 * This class implements all methods in EditorListener but does nothing.
 *
 */
public class NoOpListener extends Thread implements EditorListener {

    /**
     * Uses Thread's no-argument constructor, so there is no target and run does nothing.
     */
    public NoOpListener() {
    }

    @Override
    public void onUpdated(SourceLocation loc) {
    }

    @Override
    public void onLinkChanged(JobStatus job, QualifiedObjectName oName, int index) {
    }

    @Override
    public void onNameChanged(Object job, String newName) {

    }

    @Override
    public void onNodeChanged(Object job, JobStatus taskDetail, QualifiedObjectName oName, int index) {
    	
    }

    @Override
    public void onSelected(PropertyNode curStep) {
    }

    @Override
    public void onRemoved(Breakpoint2 b) {
    }
}
