/*
 * Code-completion entry for a data type name, marked by its int type as a base or user-defined
 * type. It inserts the name into the document with no prefix or suffix. It renders through static
 * panels shared by all instances, so each getPaintComponent call refills them and returns the same
 * resultPanel.
 */
package com.torsalor.aquaeditor.sql;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import app.ui.EditorResources;
import app.ui.ImageLabel;

import org.netbeans.editor.BaseDocument;
import org.netbeans.editor.ext.CompletionQuery.AbstractResultItem;

public class SQLDataTypeResultItem extends AbstractResultItem
{
    static JPanel                 resultPanel = new JPanel();
    static ImageLabel             typeIcon    = new ImageLabel(null);
    static JPanel                 namePanel   = new JPanel();
    static JLabel                 nameLabel   = new JLabel();
    protected Color foreColor;
    private    String             name        = null;
    // 1: base data type, 2: user-defined data type
    private    int                type        = 1;

    /** Constructs the result item. */
    public SQLDataTypeResultItem(String tname, int type, Color fg)
    {
        super(tname);
        foreColor = fg;
        // name and the inherited text both hold tname: painting uses name and substitution uses
        // text.
        name = tname;
        this.type = type;
    }

    /** Substitute the common text. */
    @SuppressWarnings("deprecation")
    public boolean substituteCommonText(JTextComponent target, int offset, int originalLen, int len)
    {
        BaseDocument bdoc = (BaseDocument)target.getDocument();
        try {
            // The remove and insert run under the document's atomic lock. The finally block
            // releases it, and a BadLocationException makes the method return false.
            bdoc.atomicLock();
            try {
                String fullTxt = bdoc.getText(offset, originalLen);
                // Splits at the first dot and keeps the qualifier. For "s.varc" with originalLen 6
                // and len 4, idx is 1, so the four chars after "s." are removed and the first four
                // chars of the type name are inserted at offset + 2.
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
            } finally {
                bdoc.atomicUnlock();
            }
        } catch (BadLocationException e) {
            return false;
        }
        return true;
    }

    /** Substitute the text. */
    @SuppressWarnings("deprecation")
    public boolean substituteText(JTextComponent target, int offset, int len, boolean shift){
        BaseDocument bdoc = (BaseDocument)target.getDocument();
        try {
            bdoc.atomicLock();
            try {
                String fullTxt = bdoc.getText(offset, len);
                // This also splits at the first dot, so for "a.b.c" everything after "a." is
                // replaced by the full type name.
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
            } finally {
                bdoc.atomicUnlock();
            }
        } catch (BadLocationException e) {
            return false;
        }
        return true;
    }

    public Component getPaintComponent(JList list, boolean isSelected, boolean cellHasFocus)
    {
        nameLabel.setText("  " + name);
        // Type 2 shows the user-defined icon; 1 and any other value get the base data type icon.
        if (type==1) {
            // The image is reset on every paint because the shared typeIcon serves items of both
            // kinds.
            typeIcon.setImage(EditorResources.getIcon("GEN_DATATYPE").getImage());
        } else if (type==2){
            typeIcon.setImage(EditorResources.getIcon("GEN_UDDT").getImage());
        } else {
            typeIcon.setImage(EditorResources.getIcon("GEN_DATATYPE").getImage());
        }
        if (isSelected) {
            nameLabel.setBackground(list.getSelectionBackground());
            nameLabel.setForeground(list.getSelectionForeground());
        } else {
            typeIcon.setBackground(list.getBackground());
            namePanel.setBackground(list.getBackground());
            nameLabel.setBackground(list.getBackground());
            nameLabel.setForeground(foreColor);
        }
        return resultPanel;
    }

    static {
        typeIcon.setPreferredSize(new Dimension(16, 16));
        namePanel.setLayout(new BorderLayout());
        namePanel.add(typeIcon, BorderLayout.WEST);
        namePanel.add(nameLabel, BorderLayout.CENTER);
        // With one row and only namePanel added, the single cell spans the whole panel width.
        resultPanel.setLayout(new GridLayout(1, 2));
        resultPanel.add(namePanel);
        // The label is opaque so that the background set in getPaintComponent is painted behind
        // the name.
        nameLabel.setOpaque(true);
    }
}
