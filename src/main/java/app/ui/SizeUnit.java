/*
 * Scales sizes between byte units in steps of 1024 and turns them into text for tables and combo
 * boxes. Each constant holds its key, a localised name and its size in bytes. Every conversion
 * multiplies by the source unit's bytes, divides by the target unit's bytes and rounds to two
 * places. The format methods pass the converted value to text, which strips trailing zeros. The
 * combo helpers store and restore the chosen unit's key in SettingsStore.
 */
package app.ui;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.JComboBox;

/**
 * Units in which storage sizes are shown. The key is what the settings store; the name is what
 * the unit combos show.
 */
public enum SizeUnit
{
	SIZE_BYTES("B", Messages.get("SizeUnit.bytes", "Bytes"), BigDecimal.ONE),
	SIZE_KBYTES("KB", Messages.get("SizeUnit.kbytes", "KB"), new BigDecimal(1024L)),
	SIZE_MBYTES("MB", Messages.get("SizeUnit.mbytes", "MB"), new BigDecimal(1024L * 1024)),
	SIZE_GBYTES("GB", Messages.get("SizeUnit.gbytes", "GB"), new BigDecimal(1024L * 1024 * 1024)),
	SIZE_TBYTES("TB", Messages.get("SizeUnit.tbytes", "TB"), new BigDecimal(1024L * 1024 * 1024 * 1024));

	/**
	 * These constants give the larger units in kilobytes, for sizes counted in KB rather than
	 * bytes. The enum's own methods never use them.
	 */
	public static final BigDecimal MB_IN_KB = new BigDecimal(1024L);
	public static final BigDecimal GB_IN_KB = new BigDecimal(1024L * 1024);
	public static final BigDecimal TB_IN_KB = new BigDecimal(1024L * 1024 * 1024);

	private final String key;
	private final String name;
	private final BigDecimal bytes;

	SizeUnit(String key, String name, BigDecimal bytes)
	{
		this.key = key;
		this.name = name;
		this.bytes = bytes;
	}

	public String getKey()
	{
		return key;
	}

	@Override
	public String toString()
	{
		// Combos show this localised name, while getKey and formatHeader use the short key.
		return name;
	}

	/**
	 * Converts value from one unit to another. Null, empty or unparsable text gives base, which
	 * may be null.
	 */
	public static BigDecimal convert(SizeUnit from, String value, SizeUnit to, BigDecimal base)
	{
		if (value == null || value.trim().length() == 0)
			return base;
		try
		{
			// The value is trimmed first, so " 2 " parses. Text such as "2KB" throws
			// NumberFormatException, and base is returned instead.
			return convert(from, new BigDecimal(value.trim()), to);
		}
		catch (NumberFormatException e)
		{
			return base;
		}
	}

	private static BigDecimal convert(SizeUnit from, BigDecimal value, SizeUnit to)
	{
		if (value == null)
			return null;
		// Example: 1536 bytes to KB is 1536 × 1 / 1024 = 1.50. 1 byte to MB is 1 / 1048576, which
		// rounds to 0.00.
		return value.multiply(from.bytes).divide(to.bytes, 2, RoundingMode.HALF_UP);
	}

	/**
	 * A size in bytes shown in this unit; null gives null.
	 */
	public BigDecimal convert(BigDecimal bytes)
	{
		return convert(SIZE_BYTES, bytes, this);
	}

	/**
	 * Converts value from one unit to another as text; null or unparsable text gives "".
	 */
	public static String convert(SizeUnit from, String value, SizeUnit to)
	{
		return format(from, value, to, null);
	}

	/**
	 * The text of value converted from one unit to another, without trailing zeros; where value
	 * can't be read the text of base is given, or "" for no base.
	 */
	public static String format(SizeUnit from, String value, SizeUnit to, BigDecimal base)
	{
		return text(convert(from, value, to, base));
	}

	public static String format(SizeUnit from, BigDecimal value, SizeUnit to, BigDecimal base)
	{
		// When value is null, base is used as it stands, without any conversion.
		return text(value == null ? base : convert(from, value, to));
	}

	/**
	 * The text of a size in bytes shown in unit, or in bytes where no unit is chosen yet.
	 */
	public static String format(SizeUnit unit, BigDecimal bytes)
	{
		return format(SIZE_BYTES, bytes, unit == null ? SIZE_BYTES : unit, null);
	}

	private static String text(BigDecimal value)
	{
		if (value == null)
			return "";
		value = value.stripTrailingZeros();
		// Example: 1.50 prints as 1.5, and 2048.00 prints as 2048. A negative scale left by
		// stripping, as for 1000, is reset to 0.
		return (value.scale() < 0 ? value.setScale(0) : value).toPlainString();
	}

	/**
	 * A column title with its unit appended, as in "Size (KB)".
	 */
	public static String formatHeader(String title, SizeUnit unit)
	{
		if (unit == null)
			return title;
		// Any trailing " (...)" is removed first, so calling this again replaces the unit instead
		// of stacking it: "Size (KB)" with MB becomes "Size (MB)".
		int paren = title.lastIndexOf(" (");
		if (paren >= 0 && title.endsWith(")"))
			title = title.substring(0, paren);
		return title + " (" + unit.key + ")";
	}

	/**
	 * Fills a unit combo with the units that the size views offer.
	 */
	public static void fillComboBox(JComboBox combo)
	{
		combo.removeAllItems();
		// The combo offers units up to GB; TB is not added.
		for (SizeUnit unit : new SizeUnit[] { SIZE_BYTES, SIZE_KBYTES, SIZE_MBYTES, SIZE_GBYTES })
			combo.addItem(unit);
	}

	/**
	 * Closes the combo's list when its panel is hidden.
	 */
	public static void release(JComboBox combo)
	{
		if (combo != null)
			combo.hidePopup();
	}

	public static void saveSelection(JComboBox combo, String property)
	{
		// Nothing is stored when the combo is null or its selection is not a SizeUnit.
		if (combo != null && combo.getSelectedItem() instanceof SizeUnit)
			SettingsStore.getProperties().setProperty(property, ((SizeUnit) combo.getSelectedItem()).key);
	}

	/**
	 * Selects the unit stored under property, or the one whose key is defaultKey.
	 */
	public static void loadSelection(JComboBox combo, String property, String defaultKey)
	{
		String key = SettingsStore.getProperties().getProperty(property, defaultKey);
		// Keys are unique, so at most one unit matches. An unknown stored key leaves the combo's
		// selection as it was.
		for (SizeUnit unit : values())
		{
			if (unit.key.equals(key))
				combo.setSelectedItem(unit);
		}
	}
}
