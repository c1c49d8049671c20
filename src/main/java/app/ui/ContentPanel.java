/*
 * Swing panel that shows one component in its center, starting with a blank white label that
 * setContent replaces.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ContentPanel extends JPanel {

	public ContentPanel() {
		super(new BorderLayout());
		
		setPreferredSize(new Dimension(600,200));
		
		JLabel placeHolder = new JLabel(" ");
		placeHolder.setOpaque(true);
		placeHolder.setBackground(Color.white);
		add(placeHolder, BorderLayout.CENTER);
	}
	
	
	public void setContent(JComponent content) {
		// Clears the current view first; a null content leaves the panel empty.
		removeAll();
		if (content != null) {
			add(content, BorderLayout.CENTER);
		}
		
		revalidate();
		repaint();
	}
}
