/*
 * A Runnable that adds a tab to the task owner, showing sourceIcon for the given pane, and then
 * makes targetIcon show the source's image. The tab is added first, so it exists even if the icon
 * update fails.
 */
package app.ui;

import javax.swing.Icon;
import javax.swing.ImageIcon;

class IconUpdateTask implements Runnable {

    final Icon sourceIcon;

    final String title;

    final CloseModeDocumentPane documentPane;

    final Icon targetIcon;

    final RunningIndicatorTask task;

    IconUpdateTask( RunningIndicatorTask task, Icon sourceIcon, String title, CloseModeDocumentPane documentPane, Icon targetIcon ) {
        this.task = task;
        this.sourceIcon = sourceIcon;
        this.title = title;
        this.documentPane = documentPane;
        this.targetIcon = targetIcon;
    }

    @Override
    public void run() {
        this.task.owner.addTabWithIcon( this.sourceIcon, this.title, this.documentPane );
        // Both icons are cast to ImageIcon. Any exception here, such as ClassCastException for
        // another Icon type, is swallowed after the tab already exists. The old image is flushed
        // before it is replaced.
        try {
            ( (ImageIcon) this.targetIcon ).getImage().flush();
            ( (ImageIcon) this.targetIcon ).setImage( ( (ImageIcon) this.sourceIcon ).getImage() );
            ( (ImageIcon) this.targetIcon ).setImageObserver( null );
        } catch ( Exception e ) {}
    }
}
