/*
 * Pairs the text of a size with its unit, and converts it through SizeUnit.convert to bytes or to
 * another unit. The text is kept as typed, so every call converts it again.
 */
package app.ui;

import java.math.BigDecimal;

/**
 * A size as the user typed it, with the unit it is given in.
 */
public class SizeValue
{
    public String text;
    public SizeUnit unit;

    public SizeValue(String text, SizeUnit unit)
    {
        this.text = text;
        this.unit = unit;
    }

    /**
     * The size in bytes, rounded down; -1 where the text is not a number.
     */
    public long getBytes()
    {
        BigDecimal bytes = SizeUnit.convert(unit, text, SizeUnit.SIZE_BYTES, null);
        // longValue drops any fraction, so 1536.7 bytes gives 1536. The null passed to convert as
        // the default is what marks text that is not a number.
        return bytes == null ? -1L : bytes.longValue();
    }

    public String getBytesText()
    {
        return SizeUnit.convert(unit, text, SizeUnit.SIZE_BYTES);
    }

    public String getValueInText(SizeUnit target)
    {
        return SizeUnit.convert(unit, text, target);
    }

    @Override
    public String toString()
    {
        // A null text shows as an empty string rather than "null".
        return text == null ? "" : text;
    }
}
