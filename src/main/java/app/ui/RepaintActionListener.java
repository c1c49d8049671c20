/*
 * Action listener that, on any event, repaints the canvas held by the GraphEditorController given
 * at construction.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RepaintActionListener implements ActionListener
{
        final GraphEditorController owner;

        RepaintActionListener(GraphEditorController owner)
        {
                this.owner = owner;
        }

        public void actionPerformed(ActionEvent e)
        {
                owner.canvas.repaint();
        }
}
