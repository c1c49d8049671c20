/*
 * Maps a storage object type combo box to object kinds. Three parallel arrays hold each option's
 * value, display label and kind at the same index, and lookups match the selected value back to
 * its kind.
 */
package app.ui;

public class StorageObjectTypes {
	public static String noneType = "none";
	public static String tableType = "table";
	public static String indexType = "index";
	/**
	 * The three arrays must keep the same length and order, because buildTypeOptions and
	 * objectTypeFromValue index them together.
	 */
	private static String[] typeValues = {
			noneType,
			tableType,
			indexType };
	private static DbObjectKind[] typeEnums = {
			null,
			DbObjectKind.TABLE_ALL,
			DbObjectKind.INDEX };
	private static String[] typeLabels = {
			Messages.get("StorageObjectType-Label.NONE", "<None>"),
			Messages.get("StorageObjectType-Label.TABLE", "Table"),
			Messages.get("StorageObjectType-Label.INDEX", "Index") };

	public static StrictComboBox buildTypeOptions() {
		int length = typeValues.length;
		PropertyComboItem[] items = new PropertyComboItem[length];
		for (int i = 0; i < length; i++) {
			items[i] = new PropertyComboItem(typeValues[i], typeLabels[i]);
		}
		return new StrictComboBox(items);
	}

	public static DbObjectKind getObjectType(StrictComboBox typeCombo) {
		String selected = getTypeValue(typeCombo);
		return objectTypeFromValue(selected);
	}

	public static String getTypeValue(StrictComboBox typeCombo) {
		String selected = PropertyComboItem.getSelectedProperty(typeCombo);
		// No selection is treated as the none value.
		return selected == null ? noneType : selected;
	}

	/**
	 * A null or unknown value, and the none value itself, all give a null kind.
	 */
	public static DbObjectKind objectTypeFromValue(String value) {
		DbObjectKind kind = null;
		if (value != null) {
			for (int i = 0; i < typeValues.length; i++) {
				if (value.equals(typeValues[i])) {
					return typeEnums[i];
				}
			}
		}
		return kind;
	}

	public static boolean isTableType(StrictComboBox typeCombo) {
		boolean r = false;
		DbObjectKind kind = getObjectType(typeCombo);
		try {
			// A null kind, from none or no selection, makes the switch throw; the exception is
			// caught and the result is false.
			switch (kind) {
			case TABLE_ALL:
			case TABLE_SYSTEM:
			case TABLE_USER:
				r = true;
			}
		} catch (Exception e) {}
		return r;
	}

	public static boolean isIndexType(StrictComboBox typeCombo) {
		boolean r = false;
		DbObjectKind kind = getObjectType(typeCombo);
		try {
			switch (kind) {
			case INDEX:
				r = true;
			}
		} catch (Exception e) {}
		return r;
	}
}
