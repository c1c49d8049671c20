/*
 * Code-completion entry for a database column. It carries the column, its table and a prefix and
 * suffix, and writes the chosen name into the document. Rendering uses one set of static panels
 * shared by every instance: the static initializer lays them out once, and getPaintComponent only
 * refills the labels and colors and returns the same resultPanel. Each paint therefore overwrites
 * what the previous item showed.
 */
package com.torsalor.aquaeditor.sql;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import app.ui.ConnectionProfile;
import app.ui.EditorResources;
import app.ui.TableColumn2;

import org.netbeans.editor.BaseDocument;
import org.netbeans.editor.ext.CompletionQuery.AbstractResultItem;

public class SQLColumnResultItem extends AbstractResultItem {
	/**
	 * Shared by all instances, so the returned panel holds one item's values only until the next
	 * getPaintComponent call.
	 */
	static JPanel resultPanel = new JPanel();
	static JPanel iconPanel = new JPanel();
	static JPanel namePanel = new JPanel();
	static JLabel nameLabel = new JLabel();
	static JLabel tableLabel = new JLabel();
	static JLabel typeLabel = new JLabel();

	private static String INDENT = "  ";
	private static String OPEN_TAG = "[";
	private static String CLOSE_TAG = "]";

	protected Color foreColor;
	private ConnectionProfile dbContext;
	private TableColumn2 column = null;
	private String tableName = "";
	private String prefix = "";
	private String suffix = "";

	/** Constructs the result item. */
	public SQLColumnResultItem(ConnectionProfile dbContext, TableColumn2 column, String tableName,
			Color fg, String prefix, String suffix) {
		// The superclass stores column._name as the item text, which both substitute methods and
		// the name label use.
		super(column._name);
		this.foreColor = fg;
		this.dbContext = dbContext;
		this.column = column;
		this.tableName = tableName;
		this.prefix = prefix;
		this.suffix = suffix;
	}

	/** Get name of the column for this result item. */
	public String getColumnName() {
		return column.getName();
	}

	/** Get name of the table for this result item. */
	public String getTableName() {
		return tableName;
	}

	/** Get data type & specific value of the column for this result item. */
	public String getColumnDataType() {
		return column.dataType + column.typeSpec(dbContext);
	}

	/** Substitute the common initial text. */
	public boolean substituteCommonText(JTextComponent target, int offset, int originalLen, int len) {
		BaseDocument bdoc = (BaseDocument) target.getDocument();
		try {
			// The remove and insert run under the document's atomic lock. The finally block
			// releases it even when a BadLocationException ends the edit and the method returns
			// false.
			bdoc.atomicLock();
			try {
				String fullTxt = bdoc.getText(offset, originalLen);
				// Splits at the first dot so a qualifier is kept. For "emp.na" at offset 10 with
				// originalLen 6, idx is 3, so the two chars at 14 are removed and prefix, the
				// first len chars of the name and suffix are inserted at 14.
				int idx = fullTxt.indexOf('.');
				if (idx == -1) {
					bdoc.remove(offset, originalLen);
					bdoc.insertString(offset, prefix + text.substring(0, len) + suffix, null);
				} else {
					bdoc.remove(offset + idx + 1, originalLen - idx - 1);
					bdoc.insertString(offset + idx + 1, prefix + text.substring(0, len) + suffix, null);
				}
			} finally {
				bdoc.atomicUnlock();
			}
		} catch (BadLocationException e) {
			return false;
		}
		return true;
	}

	/** Substitute the text. */
	public boolean substituteText(JTextComponent target, int offset, int len, boolean shift) {
		BaseDocument bdoc = (BaseDocument) target.getDocument();
		try {
			bdoc.atomicLock();
			try {
				String fullTxt = bdoc.getText(offset, len);
				// lastIndexOf keeps everything up to the last dot, so for "db.emp.na" only "na" is
				// replaced, whereas substituteCommonText splits at the first dot.
				int idx = fullTxt.lastIndexOf('.');
				if (idx == -1) {
					bdoc.remove(offset, len);
					bdoc.insertString(offset, prefix + text + suffix, null);
				} else {
					bdoc.remove(offset + idx + 1, len - idx - 1);
					bdoc.insertString(offset + idx + 1, prefix + text + suffix, null);
				}
			} finally {
				bdoc.atomicUnlock();
			}
		} catch (BadLocationException e) {
			return false;
		}
		return true;
	}

	/** Get the icon of the column. */
	public ImageIcon getImage() {

		return EditorResources.getIcon("EDITOR_COLUMN");
	}

	/** Get the component to render the result item. */
	public Component getPaintComponent(JList list, boolean isSelected, boolean cellHasFocus) {
		nameLabel.setText(INDENT + "*" + text);
		// Shows the data type followed by its spec for dbContext, the same string
		// getColumnDataType returns.
		typeLabel.setText(INDENT + column.dataType + column.typeSpec(dbContext));

		tableLabel.setText(INDENT + OPEN_TAG + tableName + CLOSE_TAG);

		if (isSelected) {
			nameLabel.setBackground(list.getSelectionBackground());
			nameLabel.setForeground(list.getSelectionForeground());
			tableLabel.setBackground(list.getSelectionBackground());
			tableLabel.setForeground(list.getSelectionForeground());
			typeLabel.setBackground(list.getSelectionBackground());
			typeLabel.setForeground(list.getSelectionForeground());
		} else {
			iconPanel.setBackground(list.getBackground());
			namePanel.setBackground(list.getBackground());
			nameLabel.setBackground(list.getBackground());
			nameLabel.setForeground(foreColor);
			tableLabel.setBackground(list.getBackground());
			tableLabel.setForeground(Color.black);
			typeLabel.setBackground(list.getBackground());
			typeLabel.setForeground(Color.black);
		}

		return resultPanel;
	}

	// Static initializer
	static {
		// This replaces the plain JPanel from the field initializer before namePanel adds it, so
		// the panel that is laid out is this image-drawing one.
		iconPanel = new JPanel() {
			Image image = EditorResources.getIcon("EDITOR_COLUMN").getImage();
			{
				this.setOpaque(false);
			}

			public void paintComponent(Graphics g) {
				// The icon is drawn first. Because the panel is not opaque, super.paintComponent
				// does not fill the background over it.
				g.drawImage(image, 0, 0, this);
				super.paintComponent(g);
			}
		};

		iconPanel.setPreferredSize(new Dimension(16, 16));

		namePanel.setLayout(new BorderLayout());
		namePanel.add(iconPanel, BorderLayout.WEST);
		namePanel.add(nameLabel, BorderLayout.CENTER);

		// With a nonzero row count GridLayout ignores the column count, so the three components
		// added below share one row in three equal-width cells.
		resultPanel.setLayout(new GridLayout(1, 2));

		resultPanel.add(namePanel);
		resultPanel.add(typeLabel); // Column Data Types
		resultPanel.add(tableLabel);// Table Name

		nameLabel.setOpaque(true);
		tableLabel.setOpaque(true);
		typeLabel.setOpaque(true);
	}
}
