/*
 * A Swing panel that shows one component at a time, picked through a strip of labels on its east
 * side. addTab maps each new label to its component and attaches a ListRowClickListener given this
 * panel and the label's position. setSelectedIndex swaps the mapped component into the center
 * panel and highlights that label alone. The first tab added is selected at once.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TabbedPanel extends JPanel {

  private Component selectedComponent = null;
  /**
   * Maps each tab label to its content component; JLabel keys compare by identity.
   */
  private HashMap tabComponents = new HashMap();
  private Dimension tabSize;
  private Dimension stripSize;
  private JPanel contentPanel = new JPanel();
  private JPanel tabStrip = new JPanel();
  private int selectedIndex = 0;
  private int _tabCount = 0;

  public TabbedPanel(Dimension tabSize, Dimension stripSize) {
    contentPanel.setLayout(new BorderLayout());
    this.tabSize = tabSize;
    this.stripSize = stripSize;
    tabStrip.setLayout(new FlowLayout(FlowLayout.CENTER));
    tabStrip.setPreferredSize(this.stripSize);

    this.setLayout(new BorderLayout());
    this.add(tabStrip, BorderLayout.EAST);
    this.add(contentPanel, BorderLayout.CENTER);
  }

  public int getTabCount() {
    return _tabCount;
  }

  public void addTab(String name, Component c) {
    this.addTab(name, null, c, null);
  }

  public void addTab(String name, Icon icon, Component c) {
    this.addTab(name, icon, c, null);
  }

  public void addTab(String name, Icon icon, Component c, String tooltip) {
    JLabel label = new StyledLabel(true);
    label.setOpaque(true);
    label.setText(" " + name + " ");
    if (tabSize != null)
      label.setPreferredSize(tabSize);
    if (icon != null)
      label.setIcon(icon);
    if (tooltip != null)
      label.setToolTipText(tooltip);
    tabComponents.put(label, c);

    tabStrip.add(label);
    tabStrip.setPreferredSize(stripSize);
    if (tabStrip.getComponentCount() == 1) {
      this.setSelectedIndex(0);
    }

    // The listener keeps the label's position at add time; setSelectedIndex re-adds labels in the
    // same order, so these positions stay valid.
    int index = tabStrip.getComponentCount() - 1;
    label.addMouseListener(new ListRowClickListener(this, index));

    _tabCount++;
  }

  public void setSelectedIndex(int index) {
    // Indexes past the last tab are ignored; the index must not be negative.
    if (index >= tabStrip.getComponentCount())
      return;
    JLabel label = (JLabel) tabStrip.getComponent(index);
    selectedIndex = index;
    Component c = (Component) tabComponents.get(label);
    if (c != null) {
      if (selectedComponent != null) {
        contentPanel.remove(selectedComponent);
      }
      selectedComponent = c;
      contentPanel.add(BorderLayout.CENTER, c);
      contentPanel.revalidate();
      contentPanel.repaint();
      contentPanel.requestFocus();
    }
    Component c2[] = tabStrip.getComponents();
    // Each label is removed and re-added in its original order after its opacity is set. Only the
    // selected label is opaque, so only it shows the light gray background.
    tabStrip.removeAll();
    for (int i = 0; i < c2.length; i++) {
      if (label.equals(c2[i])) {
        ((JLabel) c2[i]).setOpaque(true);
        c2[i].setBackground(Color.LIGHT_GRAY);
      } else {
        ((JLabel) c2[i]).setOpaque(false);
      }
      tabStrip.add(c2[i]);
    }
    tabStrip.revalidate();
    tabStrip.repaint();
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

}
