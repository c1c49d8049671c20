/*
 * Runs ER diagram generation as a background task and shows the result. process calls the dialog's
 * generate. success acts only once processedCount has reached itemCount: it stops the status
 * panel, logs completion, disposes the dialog and opens the generated diagram positioned relative
 * to the owner window. error logs the throwable and its message, then calls success.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.Point;

/**
 * Background task that generates the ER diagram and shows it once all items are processed.
 */
class GenerateTaskListener extends BackgroundTask {
    final ERDiagramDialog generator;
    GenerateTaskListener(ERDiagramDialog generator, String taskName){
        super(taskName);
        this.generator = generator;
    }

    @Override
    public void process(){
        generator.generate();
    }

    @Override
    public void success() {
        // If fewer items were processed than counted, nothing is stopped, disposed or shown.
        if (generator.processedCount >= generator.itemCount) {
            generator.statusPanel.stop();
            generator.logMessage(Messages.get("ERDiagramGeneratorDialog.Msg-Complete", "Complete."));
            generator.dispose();

            // Show the graph.
            Point ploc = generator.owner.getLocation();
            Dimension pdim = generator.owner.getSize();
            final int mode = 1;

            switch(mode) {
                case 0: {
                    ErDiagramFrame f = new ErDiagramFrame(generator.results, generator.database, generator._conn);
                    f.setLocation(ploc.x + 75, ploc.y + 75);
                    f.setSize(pdim.width - 150, pdim.height - 150);
                    f.setDividerLocation(f.getWidth() * 1 / 4);
                    f.setVisible(true);
                    break;
                }

                default : {
                    DiagramEditor ddm = new DiagramEditor(generator.diagram, null, true);
                    ddm.modified();
                    // The window is offset 75 pixels from the owner and is 150 pixels smaller in
                    // each direction; a 1000x800 owner at (100,50) gives an 850x650 window at
                    // (175,125).
                    ddm.setLocation(ploc.x + 75, ploc.y + 75);
                    ddm.setSize(pdim.width - 150, pdim.height - 150);
                    ddm.open();
                    break;
                }
            }
        }
    }

    @Override
    public void error(Throwable er) {
        ERDiagramDialog.contextHelper.logError(er);
        generator.logMessage(er.getMessage());
        success();    // Display what we have found thus far.
    }
}
