/*
 * Code-completion entry whose text is the NAME message, not the name of any procedure. It takes a
 * procedureKind and a foreground color and inserts that text into the document. It renders two
 * labels through static panels that every instance shares, and each getPaintComponent call resets
 * their text and colors and returns the same resultPanel.
 */
package com.torsalor.aquaeditor.sql;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import app.ui.Messages;

import org.netbeans.editor.BaseDocument;
import org.netbeans.editor.ext.CompletionQuery.AbstractResultItem;

public class SQLProcedureResultItem extends AbstractResultItem
{
	/**
	 * Resolved once through Messages when the class loads. It is passed to super, so both
	 * substitute methods insert this text.
	 */
	public static final String NAME = Messages.get("SQLProcedureResultItem.name", "Table Name");

	static JPanel resultPanel = new JPanel();
	static JPanel namePanel = new JPanel();
	static JLabel nameLabel = new JLabel();
	static JLabel tableLabel = new JLabel();
	protected Color foreColor;
	private int procedureKind = 1;

	public SQLProcedureResultItem(int procedureKind, Color fg)
	{
		super(NAME);
		foreColor = fg;
		this.procedureKind = procedureKind;
	}

	@SuppressWarnings("deprecation")
	public boolean substituteCommonText(JTextComponent target, int offset, int originalLen, int len)
	{
		BaseDocument bdoc = (BaseDocument) target.getDocument();
		try
		{
			// The finally block releases the atomic lock on every path, and a BadLocationException
			// from getText, remove or insert makes the method return false.
			bdoc.atomicLock();
			try
			{
				String fullTxt = bdoc.getText(offset, originalLen);
				// The span up to and including the first dot stays, and the rest of the
				// originalLen span is replaced by the first len chars of the text. With no dot,
				// the whole span is replaced.
				int idx = fullTxt.indexOf('.');
				if (idx == -1)
				{
					bdoc.remove(offset, originalLen);
					bdoc.insertString(offset, text.substring(0, len), null);
				}
				else
				{
					bdoc.remove(offset + idx + 1, originalLen - idx - 1);
					bdoc.insertString(offset + idx + 1, text.substring(0, len), null);
				}
			} finally
			{
				bdoc.atomicUnlock();
			}
		}
		catch (BadLocationException e)
		{
			return false;
		}
		return true;
	}

	@SuppressWarnings("deprecation")
	public boolean substituteText(JTextComponent target, int offset, int len, boolean shift)
	{
		BaseDocument bdoc = (BaseDocument) target.getDocument();
		try
		{
			bdoc.atomicLock();
			try
			{
				String fullTxt = bdoc.getText(offset, len);
				// Same first-dot split as in substituteCommonText, but the full text is inserted.
				int idx = fullTxt.indexOf('.');
				if (idx == -1)
				{
					bdoc.remove(offset, len);
					bdoc.insertString(offset, text, null);
				}
				else
				{
					bdoc.remove(offset + idx + 1, len - idx - 1);
					bdoc.insertString(offset + idx + 1, text, null);
				}
			} finally
			{
				bdoc.atomicUnlock();
			}
		}
		catch (BadLocationException e)
		{
			return false;
		}
		return true;
	}

	public Component getPaintComponent(JList list, boolean isSelected, boolean cellHasFocus)
	{
		nameLabel.setText(NAME);
		// The table label text is fetched from Messages again on each paint.
		tableLabel.setText(Messages.get("SQLProcedureResultItem.label", " [Table Name]"));
		if (procedureKind == 1 || procedureKind == 2)
		{
		}
		if (isSelected)
		{
			nameLabel.setBackground(list.getSelectionBackground());
			nameLabel.setForeground(list.getSelectionForeground());
			tableLabel.setBackground(list.getSelectionBackground());
			tableLabel.setForeground(list.getSelectionForeground());
		}
		else
		{
			namePanel.setBackground(list.getBackground());
			nameLabel.setBackground(list.getBackground());
			nameLabel.setForeground(foreColor);
			tableLabel.setBackground(list.getBackground());
			tableLabel.setForeground(Color.black);
		}
		return resultPanel;
	}

	// Static initializer
	static
	{
		namePanel.setLayout(new BorderLayout());
		namePanel.add(nameLabel, BorderLayout.CENTER);
		// Two components in GridLayout(1, 2) give two equal-width cells, with the name on the left
		// and the table label on the right.
		resultPanel.setLayout(new GridLayout(1, 2));
		resultPanel.add(namePanel);
		resultPanel.add(tableLabel);

		// Both labels are opaque so the backgrounds set in getPaintComponent are painted.
		nameLabel.setOpaque(true);
		tableLabel.setOpaque(true);
	}
}
