/*
 * Keeps one image and draws it at the origin, at its natural size, each time the panel paints.
 * setImage swaps the image and requests a repaint so the change shows without outside help.
 */
package app.ui;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Small component that draws one image at its top left corner over its background, as the icon of
 * a completion list row. The image may be null or replaced at any time.
 */
public class ImageLabel extends JPanel {
    private Image image;

    public ImageLabel(Image image) {
        this.image = image;
    }

    public void setImage(Image image) {
        this.image = image;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (image != null)
            g.drawImage(image, 0, 0, this);
    }
}
