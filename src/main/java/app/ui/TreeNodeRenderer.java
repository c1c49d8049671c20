/*
 * Renders each tree node with this single label: dialog pages show their title, and other nodes
 * show their user object's text with no icon. Colours come from the look-and-feel tree defaults,
 * read once per renderer. paintComponent fills the background behind the text itself and frames it
 * when the node is selected.
 */
package app.ui;

import com.jidesoft.dialog.MultiplePageDialog;
import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.plaf.UIDefaultsLookup;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public class TreeNodeRenderer extends JLabel implements TreeCellRenderer {

   protected Color _textSelectionColor = UIDefaultsLookup.getColor("Tree.selectionForeground");
   protected Color _textNonSelectionColor = UIDefaultsLookup.getColor("Tree.textForeground");
   protected Color _bkSelectionColor = UIDefaultsLookup.getColor("Tree.selectionBackground");
   protected Color _bkNonSelectionColor = UIDefaultsLookup.getColor("Tree.textBackground");
   protected Color _borderSelectionColor = UIDefaultsLookup.getColor("Tree.selectionBorderColor");

   protected boolean m_selected;
   final MultiplePageDialog dataSource;

   public TreeNodeRenderer(MultiplePageDialog ds) {
    this.dataSource = ds;
     // Not opaque, so the label's own painting skips the background and the fill in paintComponent
     // shows instead.
     setOpaque(false);
   }

   public Component getTreeCellRendererComponent(JTree tree, Object value,
      boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
     // Nodes must be DefaultMutableTreeNode with a non-null user object, or the cast or toString
     // throws.
     DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
     Object userObject = node.getUserObject();

     if( userObject instanceof AbstractDialogPage ) {
       setText( ((AbstractDialogPage)userObject).getTitle());
     } else {
       setText(userObject.toString());
       setIcon(null);
     }

     setFont(tree.getFont());
     setForeground(sel ? _textSelectionColor : _textNonSelectionColor);
     setBackground(sel ? _bkSelectionColor : _bkNonSelectionColor);
     // Kept for paintComponent, which runs after this returns and decides whether to draw the
     // selection border.
     m_selected = sel;
     setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
     return this;
   }

   public void paintComponent(Graphics g) {
    Color bColor = getBackground();
    Icon icon = getIcon();

    g.setColor(bColor);
    int offset = 0;
    if(icon != null && (getText() != null) )
      offset = icon.getIconWidth() + getIconTextGap() - 1;
    g.fillRect(offset, 0, getWidth() - 1 - offset, getHeight() - 1);

    if (m_selected) {
      g.setColor(_borderSelectionColor);
      g.drawRect(offset, 0, getWidth() - offset - 1, getHeight() - 1);
    }

    super.paintComponent(g);
  }
}
