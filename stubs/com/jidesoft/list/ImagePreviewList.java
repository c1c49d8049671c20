// Stand-in for JIDE's ImagePreviewList (a list of image thumbnails), written from this project's callers.
package com.jidesoft.list;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListModel;

public class ImagePreviewList extends JList {
    private Dimension cellDimension = new Dimension(100, 100);
    private int showDetails;

    public ImagePreviewList(ListModel model) {
        super(model);
        setLayoutOrientation(HORIZONTAL_WRAP);
        setVisibleRowCount(-1);
        setCellRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
                JLabel label = (JLabel) super.getListCellRendererComponent(list, "", index, selected, focus);
                if (value instanceof DefaultPreviewImageIcon) {
                    ImageIcon icon = ((DefaultPreviewImageIcon) value).getImageIcon();
                    label.setIcon(scaled(icon));
                    label.setText(showDetails != 0 ? value.toString() : null);
                }
                label.setHorizontalAlignment(CENTER);
                label.setHorizontalTextPosition(CENTER);
                label.setVerticalTextPosition(BOTTOM);
                return label;
            }
        });
        setFixedCellWidth(cellDimension.width);
        setFixedCellHeight(cellDimension.height);
    }

    /** Fits the image inside the cell, less a line for the details, keeping its proportions. */
    private ImageIcon scaled(ImageIcon icon) {
        int w = icon.getIconWidth(), h = icon.getIconHeight();
        int maxW = cellDimension.width - 8, maxH = cellDimension.height - (showDetails != 0 ? 24 : 8);
        if (w <= 0 || h <= 0 || (w <= maxW && h <= maxH))
            return icon;
        double f = Math.min((double) maxW / w, (double) maxH / h);
        return new ImageIcon(icon.getImage().getScaledInstance(Math.max(1, (int) (w * f)), Math.max(1, (int) (h * f)), Image.SCALE_SMOOTH));
    }

    /** Non-zero shows the image size under each thumbnail. */
    public void setShowDetails(int details) {
        showDetails = details;
        repaint();
    }

    public void setCellDimension(Dimension dimension) {
        cellDimension = dimension;
        setFixedCellWidth(dimension.width);
        setFixedCellHeight(dimension.height);
    }
}
