/*
 * Completion item for a table-like object. The name passed to the constructor becomes the item
 * text, and both substitute methods go through replace and replaceAfterDot to put it into the
 * document. getPaintComponent draws every item with one shared panel of two labels.
 */
package com.torsalor.aquaeditor.sql;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import app.ui.EditorResources;
import app.ui.TableInfo2;

import org.netbeans.editor.BaseDocument;
import org.netbeans.editor.ext.CompletionQuery.AbstractResultItem;

/**
 * Completion item of a table, view (objectType 2) or synonym (objectType 3). Its text is the
 * table name, which the editor inserts between the open and close quote strings.
 */
public class SQLTableResultItem extends AbstractResultItem {
	/**
	 * The panel is shared by all items, so each paint call resets every label property it uses and
	 * no item's look carries over to the next.
	 */
	static JPanel resultPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	static JLabel nameLabel = new JLabel();
	static JLabel schemaLabel = new JLabel();

	static {
		resultPanel.add(nameLabel);
		resultPanel.add(schemaLabel);
		// The labels are opaque because a JLabel paints its background colour only when opaque.
		nameLabel.setOpaque(true);
		schemaLabel.setOpaque(true);
	}

	protected Color foreColor;
	private TableInfo2 table;
	private int objectType;
	/**
	 * The prefix and suffix are wrapped around the name on insertion; with a double quote as both,
	 * EMP is inserted as "EMP".
	 */
	private String prefix;
	private String suffix;

	public SQLTableResultItem(TableInfo2 table, int objectType, Color fg, String prefix, String suffix) {
		super(table._name);
		this.table = table;
		this.objectType = objectType;
		this.foreColor = fg;
		this.prefix = prefix;
		this.suffix = suffix;
	}

	public String getTableName() {
		return table._name;
	}

	public String getTableSchema() {
		return table._schema;
	}

	/**
	 * Any objectType other than 2 or 3 gets the table icon.
	 */
	public ImageIcon getImage() {
		if (objectType == 2)
			return EditorResources.getIcon("TREE_CONN_VIEWS");
		if (objectType == 3)
			return EditorResources.getIcon("TREE_CONN_SYNONYM");
		return EditorResources.getIcon("TREE_CONN_TABLES");
	}

	/** Replaces the typed text after its last dot, or all of it, with the quoted name. */
	private boolean replace(JTextComponent target, int offset, int len, String name) {
		return replaceAfterDot(target, offset, len, prefix + name + suffix);
	}

	/** Replaces the typed text after its last dot, or all of it, with the given text. */
	static boolean replaceAfterDot(JTextComponent target, int offset, int len, String text) {
		BaseDocument bdoc = (BaseDocument) target.getDocument();
		try {
			// The remove and the insert run as one atomic edit, and the finally releases the lock
			// even when an offset is bad.
			bdoc.atomicLock();
			try {
				// For typed "hr.em" at offset 10 with len 5, idx is 3, so "em" at offset 13 is
				// removed and the name is inserted there. With no dot, idx is 0 and all the typed
				// text is replaced.
				int idx = bdoc.getText(offset, len).lastIndexOf('.') + 1;
				bdoc.remove(offset + idx, len - idx);
				bdoc.insertString(offset + idx, text, null);
			} finally {
				bdoc.atomicUnlock();
			}
		} catch (BadLocationException e) {
			return false;
		}
		return true;
	}

	public boolean substituteCommonText(JTextComponent target, int offset, int originalLen, int len) {
		// Inserts the first len characters of the name, still wrapped: len 3 of EMPLOYEES puts
		// prefix + "EMP" + suffix in place of the originalLen typed characters.
		return replace(target, offset, originalLen, text.substring(0, len));
	}

	public boolean substituteText(JTextComponent target, int offset, int len, boolean shift) {
		return replace(target, offset, len, text);
	}

	public Component getPaintComponent(JList list, boolean isSelected, boolean cellHasFocus) {
		nameLabel.setIcon(getImage());
		nameLabel.setText(" " + text);
		schemaLabel.setText("  [" + table._schema + "]");
		Color bg = isSelected ? list.getSelectionBackground() : list.getBackground();
		nameLabel.setBackground(bg);
		schemaLabel.setBackground(bg);
		resultPanel.setBackground(bg);
		// Selected rows take the list's selection colours; otherwise the name uses foreColor and
		// the schema uses black.
		nameLabel.setForeground(isSelected ? list.getSelectionForeground() : foreColor);
		schemaLabel.setForeground(isSelected ? list.getSelectionForeground() : Color.black);
		return resultPanel;
	}
}
