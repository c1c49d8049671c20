/*
 * Turns images into forms the UI uses: a GIF icon from a fixed directory, or a texture buffer of
 * RGBA bytes. toTexture waits on a MediaTracker until the image finishes loading, rejects images
 * without a positive size, draws the image flipped top to bottom into a four-byte-per-pixel sRGB
 * raster with alpha, and copies those bytes into a ByteBuffer that is returned with the width and
 * height.
 */
package app.ui;

import com.sun.opengl.util.BufferUtil;

import java.awt.Canvas;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.nio.ByteBuffer;

import javax.swing.ImageIcon;

public class ImageLoader
{
    public static ImageIcon loadGifIcon (String fileName)
    {
        String installationRoot = "C:\\product\\reports\\www-rep\\webreports\\resources\\images\\chart\\";

        // The name is given without its extension, since ".gif" is appended here.
        return new ImageIcon (installationRoot + fileName + ".gif");
    }


    public static ImageBuffer loadTexture (String path)
    {
        Image image = Toolkit.getDefaultToolkit ().createImage (path);
        return toTexture (image);
    }


    public static ImageBuffer toTexture (Image image)
    {
        MediaTracker tracker = new MediaTracker (new Canvas ());

        tracker.addImage (image, 0);

        try
        {
            // Waits until the image has finished loading or has failed. An image that failed then
            // reports -1 for its width or height.
            tracker.waitForAll ();
        }
        catch (InterruptedException ex)
        {
            // An interrupted wait is only printed, and the size check below then rejects an image
            // that has not finished loading.
            System.out.println ("MediaTracker Exception");
        }

        int h = image.getHeight (null);
        int w = image.getWidth (null);

        if (w <= 0 || h <= 0)
        {
            throw new IllegalArgumentException ("Image could not be loaded");
        }

        WritableRaster wRaster = Raster.createInterleavedRaster (
            DataBuffer.TYPE_BYTE, w, h, 4, null);
        ColorModel glAlphaColorModel = new ComponentColorModel (
            ColorSpace.getInstance (ColorSpace.CS_sRGB), new int[]
            { 8, 8, 8, 8 }, true, false, Transparency.TRANSLUCENT,
            DataBuffer.TYPE_BYTE);

        BufferedImage texImage = new BufferedImage (glAlphaColorModel,
            wRaster, false, null);
        Graphics2D g2d = texImage.createGraphics ();

        // flip vertically
        AffineTransform identity = new AffineTransform ();

        // Translating by h and then scaling y by -1 maps row y to h - y. For example, with h = 100
        // the top row 0 lands at 100 and the bottom row at 0.
        identity.translate (0.0, h);
        identity.scale (1.0, -1.0);

        g2d.transform (identity);
        g2d.drawImage (image, null, null);

        DataBufferByte dataBuff = (DataBufferByte) wRaster.getDataBuffer ();
        byte[] data = dataBuff.getData ();

        g2d.dispose ();

        // The capacity w * h * 4 matches the raster's four bytes per pixel. The position is reset
        // to 0 so readers start at the first byte.
        ByteBuffer buff = BufferUtil.newByteBuffer (w * h * 4);
        buff.put (data);
        buff.position (0);

        return new ImageBuffer (buff, w, h);
    }

}
