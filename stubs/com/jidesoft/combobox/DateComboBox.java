// Stand-in for JIDE's DateComboBox (an editable date field), written from this project's callers.
package com.jidesoft.combobox;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import javax.swing.JComboBox;

public class DateComboBox extends JComboBox {
    private DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);

    public DateComboBox() {
        setEditable(true);
    }

    /** Dates are typed in this stand-in, which has no calendar popup, so the field stays editable. */
    public void setEditable(boolean value) {
        // The argument is ignored and the field always stays editable, unlike JIDE's DateComboBox,
        // which honours false.
        super.setEditable(true);
    }

    public DateFormat getFormat() { return format; }

    public void setFormat(DateFormat format) {
        Date date = getDate();
        this.format = format;
        setDate(date);
    }

    /** The date typed or set, or null when the field is empty or not a date in the format. */
    public Date getDate() {
        Object text = getEditor().getItem();
        if (text == null || text.toString().trim().isEmpty())
            return null;
        try {
            return format.parse(text.toString().trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public void setDate(Date date) {
        String text = date == null ? "" : format.format(date);
        getEditor().setItem(text);
        setSelectedItem(text);
    }
}
