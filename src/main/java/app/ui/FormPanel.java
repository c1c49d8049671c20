/*
 * Lays out paired components in a GridBagLayout. Index i of each array goes on grid row i, with
 * column 0 at a fixed width and column 1 weighted to grow.
 */
package app.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Form of two columns, usually captions on the left and their fields on the right, one row per
 * index. A null size leaves that column's preferred sizes as they are; the right column takes
 * the extra width.
 */
public class FormPanel extends JPanel {

   public FormPanel(JComponent[] left, JComponent[] right, Dimension leftSize, Dimension rightSize) {
      setLayout(new GridBagLayout());
      // One constraints object is reused. Every field that differs between the columns is set
      // again before each add, because the layout copies the constraints when a component is
      // added.
      GridBagConstraints c = new GridBagConstraints();
      // Each cell gets 1 pixel above and below and 5 to the right, which spaces the rows and
      // separates the columns.
      c.insets = new Insets(1, 0, 1, 5);
      c.anchor = GridBagConstraints.WEST;
      // Arrays of unequal length work. For example, 3 captions and 2 fields give 3 rows, the last
      // with no field; null entries leave their cell empty.
      int rows = Math.max(left.length, right.length);
      for (int row = 0; row < rows; row++) {
         c.gridy = row;
         if (row < left.length && left[row] != null) {
            if (leftSize != null)
               left[row].setPreferredSize(leftSize);
            c.gridx = 0;
            c.weightx = 0.0;
            c.fill = GridBagConstraints.NONE;
            add(left[row], c);
         }
         if (row < right.length && right[row] != null) {
            if (rightSize != null)
               right[row].setPreferredSize(rightSize);
            c.gridx = 1;
            c.weightx = 1.0;
            // A fixed right size turns off horizontal fill, so the field keeps that size instead
            // of stretching across the extra width.
            c.fill = rightSize == null ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
            add(right[row], c);
         }
      }
   }
}
