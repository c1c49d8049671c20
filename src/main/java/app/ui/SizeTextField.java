package app.ui;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * A <code>SizeTextField</code> displays a size value formatted
 * in the currently selected size display unit.  The values
 * can be retrieved in Bytes or KBytes.
 */
public class SizeTextField {
    /**
     * The field whose text is read and written in the unit currently selected in the combo.
     */
    protected JTextField textField;
    protected JComboBox unitCombo;
    protected SizeUnit unit = SizeUnit.SIZE_BYTES;
    protected String originalText;

    /**
     * The default size in bytes given to the constructor, or 0 when none is given.
     */
    protected BigDecimal baseValue;

    protected BigDecimal currentValue;

    public SizeTextField(JTextField textField, JComboBox unitCombo, SizeUnit baseUnit) {
        init(textField, unitCombo, baseUnit, 0L);
    }

    public SizeTextField(JTextField textField, JComboBox unitCombo, SizeUnit baseUnit, long defaultBytes) {
        init(textField, unitCombo, baseUnit, defaultBytes);
    }

    /**
     * Records the field's starting text before anything else changes it, then registers a listener
     * on the unit combo that refers back to this object.
     */
    private void init(JTextField textField, JComboBox unitCombo, SizeUnit baseUnit, long defaultBytes) {
        this.textField = textField;
        originalText = this.textField.getText();
        this.unitCombo = unitCombo;
        baseValue = new BigDecimal(defaultBytes);
        unit = baseUnit;
        // The starting text is read in baseUnit and converted to bytes, with baseValue passed as
        // the fallback.
        currentValue = SizeUnit.convert(baseUnit, this.textField.getText(), SizeUnit.SIZE_BYTES, baseValue);
        this.unitCombo.addItemListener(new SizeUnitChangeListener(this));
    }

    /** Returns the current value, in Bytes, rounded down.  Returns null
     * if the field is empty or the value cannot be converted.
     */
    public BigInteger getBytes() {
        // An empty field gives null without attempting any conversion.
        if (textField.getText() == null || textField.getText().length() == 0) return null;
        // The text is read in the unit selected in the combo, not in the unit field.
        String mbytes = SizeUnit.convert((SizeUnit)unitCombo.getSelectedItem(), textField.getText(),
                                                               SizeUnit.SIZE_BYTES);
        if (mbytes == null || mbytes.length() == 0) return null;
        try {
            BigDecimal curAmt = new BigDecimal(mbytes);
            // ROUND_DOWN truncates toward zero, so 1536.9 becomes 1536 and -1.5 becomes -1.
            curAmt = curAmt.setScale(0, BigDecimal.ROUND_DOWN);
            return new BigInteger(curAmt.toString());
        } catch (Exception e) {
        }
        return null;
    }

    /** Sets the current value, specifying it in Bytes.  A null value
     * clears the field.
     */
    public void setBytes(BigInteger byteAmt) {
        if (byteAmt != null) {
            SizeUnit curUnit = (SizeUnit)unitCombo.getSelectedItem();
            // The byte amount is shown in whichever unit the combo currently selects.
            String mbytes = SizeUnit.convert(SizeUnit.SIZE_BYTES, byteAmt.toString(),
                                            curUnit);
            textField.setText(mbytes);
            // Keeps the exact byte amount, independent of how the text is rounded for display.
            currentValue = new BigDecimal(byteAmt);
        } else {
            textField.setText("");
            currentValue = null;
        }
    }

    /** Returns the current value, in KBytes, rounded down.  Returns null
     * if the field is empty or the value cannot be converted.
     */
    public BigInteger getKBytes() {
        if (textField.getText() == null || textField.getText().length() == 0) return null;
        String curAmt = SizeUnit.convert((SizeUnit)unitCombo.getSelectedItem(), textField.getText(),
                                                               SizeUnit.SIZE_KBYTES);
        if (curAmt == null || curAmt.length() == 0) return null;
        try {
            BigDecimal ka = new BigDecimal(curAmt).setScale(0, BigDecimal.ROUND_DOWN);
            return new BigInteger(ka.toString());
        } catch (Exception e) {
        }
        return null;
    }

    /** Sets the current value, specifying it in KBytes.  A null value
     * clears the field.
     */
    public void setKBytes(BigInteger kbyteAmt) {
        if (kbyteAmt != null) {
            SizeUnit curUnit = (SizeUnit)unitCombo.getSelectedItem();
            String mbytes = SizeUnit.convert(SizeUnit.SIZE_KBYTES, kbyteAmt.toString(),
                                            curUnit);
            textField.setText(mbytes);
        } else {
            textField.setText("");
        }
    }

    /** Sets the new unit to display. */
    public void setUnit(SizeUnit newUnit) {
        // Only records the unit; the text and the combo selection are left as they are.
        unit = newUnit;
    }

}
