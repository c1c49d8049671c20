/*
 * Acts as both the drag handler and the Transferable it hands out. createTransferable copies the
 * image from the source ImagePanel into a field and returns this object, and getTransferData later
 * reads that field. Imports are accepted only onto a JLabel that is offered a file list.
 */
package app.ui;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.TransferHandler;

public class ImageTransferHandler extends TransferHandler implements Transferable
{
    /**
     * Holds the image from the latest createTransferable; because the same object is returned
     * every time, a new drag replaces it.
     */
    Image _image;
    
    private static final DataFlavor[] fileFlavors = new DataFlavor[]{DataFlavor.javaFileListFlavor};
    private static final DataFlavor[] imageFlavors = new DataFlavor[]{DataFlavor.imageFlavor};
    
    public int getSourceActions(JComponent comp)
    {
        return COPY;
    }
    
    public boolean canImport(JComponent comp, DataFlavor[] transferFlavors)
    {
        if (!(comp instanceof JLabel))
        {
            return false;
        }
        
        // Compares every offered flavor with every accepted one and returns true on the first
        // match; an empty offer array gives false.
        int length1 = transferFlavors.length;
        int length2 = fileFlavors.length;
        
        for (int i = 0; i < length1; i++) 
        {
            for (int j = 0; j < length2; j++) 
            {
                if (transferFlavors[i].equals(fileFlavors[j])) 
                {
                    return true;
                }
            }
        }
        
        return false;
    }
        
    public Transferable createTransferable(JComponent comp)
    {
        _image = ((ImagePanel) comp)._image;
        return this;
    }

    public Object getTransferData(DataFlavor flavor)
    {
        if (isDataFlavorSupported(flavor)) 
        {
            // Any flavor other than the image flavor gives null rather than an exception.
            return _image;
        }
        else
        {
            return null;
        }        
    }
    
    public DataFlavor[] getTransferDataFlavors()
    {
        return imageFlavors;
    }
    
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        return flavor.equals(DataFlavor.imageFlavor);
    }
}
