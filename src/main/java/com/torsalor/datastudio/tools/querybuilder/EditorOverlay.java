package com.torsalor.datastudio.tools.querybuilder;

import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Paints the renderer's value component, or a crossed box when it is not shown heavyweight.
 */
class EditorOverlay extends JComponent
	{
	final VertexComponentRenderer editor;

	EditorOverlay(VertexComponentRenderer editor)
		{
		this.editor = editor;
		}
		 
		public void paint(Graphics g)
			{
			// While editing, the value component is only resized, not painted. When not
			// heavyweight, a crossed placeholder box is drawn instead.
			if (editor.showHeavyweight)
				{
				editor.valueComponent.setSize(getSize());
				
				if (!editor.isEditing)
					{
					editor.valueComponent.paint(g);
					}
				}
			else
				{
				// The -1 keeps the one-pixel outline inside the bounds.
				g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
				g.drawLine(0, 0, getWidth() - 1, getHeight() - 1);
				g.drawLine(getWidth() - 1, 0, 0, getHeight() - 1);
				}
			}
		}
