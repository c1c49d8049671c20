package com.torsalor.datastudio.mainframe;

import app.ui.BackgroundTask;
import app.ui.CancellableTask;

/**
 * Loads a detail view in the background and hands it to the frame when done.
 */
class DetailLoadTask extends BackgroundTask {
    final CancellableTask view;
    final MainFrame frame;

    DetailLoadTask(MainFrame frame, String name, CancellableTask view) {
        super(name);
        this.frame = frame;
        this.view = view;
    }

    public void process() {
        this.view.execute();
    }

    public void success() {
        this.frame.onDetailLoaded(this.view);
    }

    /**
     * A failed load is reported like a successful one, so the frame still settles the view; the
     * frame ignores the call if a newer view has replaced this one.
     */
    public void error(Throwable ex) {
        this.frame.onDetailLoaded(this.view);
    }
}
