/*
 * Asks the owning DiffHost for a diff component in process, then hands that component back through
 * setComponent in success. success reads the field that process filled, so it relies on process
 * having run first.
 */
package app.ui;

import java.awt.Component;

import org.netbeans.spi.diff.DiffProvider;

/**
 * Computes the diff component in a background task.
 */
class ComponentLoadTask extends BackgroundTask {
    Component component;
    final StreamSource2 source;
    final DiffProvider diffProvider;
    final DiffHost owner;

    ComponentLoadTask(DiffHost owner, String title, StreamSource2 source, DiffProvider diffProvider) {
        super(title);
        this.owner = owner;
        this.source = source;
        this.diffProvider = diffProvider;
    }

    public void process() {
        component = owner.computeDiff(source, diffProvider);
    }

    public void success() {
        owner.setComponent(component);
    }

    public void error(Throwable ex) {
        // A ThreadDeath, as raised in a stopped thread, only clears owner.worker and shows no
        // error.
        if (ex instanceof ThreadDeath) {
            owner.worker = null;
            return;
        }//if ex instanceof ThreadDeath
        GuiUtils.showError(owner, ex);
    }
}
