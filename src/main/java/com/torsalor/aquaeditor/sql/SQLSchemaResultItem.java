/*
 * A completion list entry for a schema. It shows the schema name with a schema icon, and when
 * chosen it hands the text replacement to SQLTableResultItem.replaceAfterDot.
 */
package com.torsalor.aquaeditor.sql;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.text.JTextComponent;

import app.ui.EditorResources;
import app.ui.SchemaGroup;

import org.netbeans.editor.ext.CompletionQuery.AbstractResultItem;

/**
 * Completion item of a schema (objectType 4), listed among the tables. Its text is the schema
 * name, which replaces the typed text after its last dot.
 */
public class SQLSchemaResultItem extends AbstractResultItem {
	/**
	 * One label is shared by all items and reused for each painted cell, so every call sets its
	 * icon, text and both colours again.
	 */
	static JLabel nameLabel = new JLabel();

	static {
		// Opaque, so the background set for each cell is actually painted.
		nameLabel.setOpaque(true);
	}

	protected Color foreColor;

	public SQLSchemaResultItem(SchemaGroup group, int objectType, Color fg) {
		super(group._name);
		this.foreColor = fg;
	}

	public boolean substituteCommonText(JTextComponent target, int offset, int originalLen, int len) {
		// Only the first len characters of the name are inserted.
		return SQLTableResultItem.replaceAfterDot(target, offset, originalLen, text.substring(0, len));
	}

	public boolean substituteText(JTextComponent target, int offset, int len, boolean shift) {
		return SQLTableResultItem.replaceAfterDot(target, offset, len, text);
	}

	public Component getPaintComponent(JList list, boolean isSelected, boolean cellHasFocus) {
		nameLabel.setIcon(EditorResources.getIcon("TREE_CONN_SCHEMA"));
		nameLabel.setText(" " + text);
		nameLabel.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		nameLabel.setForeground(isSelected ? list.getSelectionForeground() : foreColor);
		return nameLabel;
	}
}
