/*
 * Swing action bound to an ImageSaveHandler instead of a DiagramEditor; firing it calls
 * saveAsImage, and the text passed in becomes the label.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DiagramEditorSaveImageAction extends AbstractAction
    {
    final ImageSaveHandler handler;

    DiagramEditorSaveImageAction( ImageSaveHandler handler, String text )
        {
        super( text );
        this.handler = handler;
        }

    /**
     * Every trigger of the action goes straight to the handler's saveAsImage.
     */
    public void actionPerformed( ActionEvent e )
        {
        handler.saveAsImage();
        }
    }
