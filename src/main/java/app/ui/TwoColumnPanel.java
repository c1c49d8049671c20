/*
 * Lays out two arrays of components side by side: each array fills its own one-column GridLayout
 * with 5-pixel horizontal and 1-pixel vertical gaps, and the two grids sit in the west and center
 * areas of a BorderLayout.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class TwoColumnPanel extends JPanel {
   private final JPanel westPanel = new JPanel();
   private final JPanel centerPanel = new JPanel();
   private JComponent[] westComponents;
   private JComponent[] centerComponents;

   public TwoColumnPanel(JComponent[] westComponents, JComponent[] centerComponents) {
      this.westComponents = westComponents;
      this.centerComponents = centerComponents;
      // Rows line up across the two columns only when both arrays have the same length, since each
      // grid splits its height by its own row count.
      this.westPanel.setLayout(new GridLayout(this.westComponents.length, 1, 5, 1));
      this.centerPanel.setLayout(new GridLayout(this.centerComponents.length, 1, 5, 1));

      int x;
      for(x = 0; x < this.westComponents.length; ++x) {
         this.westPanel.add(this.westComponents[x]);
      }

      for(x = 0; x < this.centerComponents.length; ++x) {
         this.centerPanel.add(this.centerComponents[x]);
      }

      this.setLayout(new BorderLayout());
      this.add(this.westPanel, "West");
      this.add(this.centerPanel, "Center");
   }
}
