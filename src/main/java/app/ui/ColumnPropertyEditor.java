/*
 * Builds the property list for one table column and writes edits back to it. The constructor
 * resolves, once per connection profile, which property positions the profile assigns to each
 * setting, along with a set of capability flags. bindData then attaches a row, builds one typed
 * property per position through createProperty and isEditable, and hands the list to the grid.
 * Each property's change listener passes the new text to setValue, which stores it in the column
 * and marks the row modified. Choice lists are fetched over the connection and cached per
 * position.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;

public class ColumnPropertyEditor extends CompactPropertyPane {
	
	/**
	 * Row bound by bindData; setValue raises its modified flag, so no edit may arrive before
	 * bindData runs.
	 */
	private RowEntry resultHolder;

	/**
	 * Column object taken from the bound row; property values are read from it and written to it,
	 * and while it is null getPropertyCount reports zero.
	 */
	private TableColumn2 tableInfo;
	
	/**
	 * Connection profile passed to every ColumnProperties, PrivilegeFlags and TableColumn2 lookup,
	 * so the indices and flags all refer to the same property layout.
	 */
	private ConnectionProfile options;

	private Connection _conn;
	
	/**
	 * Cleared by disable; while false, isEditable returns false for every index.
	 */
	private boolean enabled = true;

	/**
	 * The index fields start at -1 and most are filled by the constructor. isEditable tests a
	 * position against them in a fixed order, so if two fields held the same position, the earlier
	 * branch would decide.
	 */
	private int nameIndex = -1;

	private int typeIndex = -1;

	private int descriptionIndex = -1;
	
	private int keyIndex = -1;

	private int defaultIndex = -1;

	private int sizeIndex = -1;
	
	private int lengthIndex = -1;

	private int identityIndex = -1;
	
	private int rawIndex = -1;

	private int binaryIndex = -1;
	
	private int otherBinaryIndex = -1;

	private int generatedIndex = -1;
	
	private int nullableIndex = -1;

	private int indexM = -1;
	
	private int indexE = -1;

	private int indexF = -1;

	private int indexG = -1;
	
	private int indexH = -1;
	
	private int indexI = -1;

	private int indexJ = -1;
	
	private int indexK = -1;
	
	private int indexL = -1;
	
	private int indexX = -1;
	
	private int indexQ = -1;
	
	private int indexR = -1;
	
	private int indexU = -1;
	
	private int indexV = -1;
	
	private int indexO = -1;
	
	private int indexP = -1;
	
	private int lobIndex = -1;
	
	/**
	 * Capability flags are read once from PrivilegeFlags in the constructor. In isEditable, most
	 * of them let an existing row's property be editable even when forceEditable is false.
	 */
	private boolean cursorFamily = false;
	
	private boolean textOrCursor = false;
	
	private boolean fixedWidthFamily = false;
	
	private boolean nullableFamily = false;
		
	private boolean specialOne = false;

	private boolean specialTwo = false;
	
	private boolean specialThree = false;
	
	private boolean specialFour = false;
	
	private boolean specialFive = false;
	
	private boolean specialSix = false;
	
	private boolean specialSeven = false;
	
	private boolean specialEight = false;
	
	private boolean timestampFamily = false;
		
	private boolean intervalFamily = false;
	
	private boolean hasLimit = false;
	
	private boolean blobFamily = false;
	
	private boolean streamFamily = false;
	
	private boolean rawFamily = false;
	
	private boolean lobFamily = false;
	
	private boolean binaryFamily = false;
	
	private boolean otherBinaryFamily = false;
	
	private boolean nclobFamily = false;
	
	private boolean xmlFamily = false;

	/**
	 * Copied from the bound row's inserted flag in bindData; isEditable uses it as the main switch
	 * for editing, and the fallback branch depends on it alone.
	 */
	private boolean forceEditable = false;
	
	/**
	 * Set by setInfo from the column given to the constructor or a later call; bindData leaves it
	 * unchanged. It blocks editing of the default value only when specialTwo and specialThree are
	 * both set.
	 */
	private boolean isIdentity = false;
	
	private PropertyGrid propertyHolder;

	private java.util.HashMap<Integer, ArrayList<String>> cache = new java.util.HashMap<Integer, ArrayList<String>>();
	
	/**
	 * creates new column property editor
	 *
	 * @param ci table column
	 * @param _dbInfo meta info
	 * @param c connection
	 * @param grid property grid
	 */
	public ColumnPropertyEditor(
			TableColumn2 ci, 
			ConnectionProfile _dbInfo, 
			Connection c, 
			PropertyGrid grid) {
		super(grid);
		
		propertyHolder = grid;
		
		this.options = _dbInfo;
		this._conn = c;
		
		// Positions come from the ColumnProperties getters, not from the field names: nameIndex
		// holds the collation position and typeIndex the charset position.
		nameIndex = ColumnProperties.getCollationIndex(options);
		typeIndex = ColumnProperties.getCharsetIndex(options);
		descriptionIndex = ColumnProperties.getCommentsIndex(options);
		keyIndex = ColumnProperties.getCompactIndex(options);
		defaultIndex = ColumnProperties.getCompressSysDefaultIndex(options);
		lengthIndex = ColumnProperties.getPrecisionIndex(options);
		sizeIndex = ColumnProperties.getScaleIndex(options);
		// identityIndex holds the default-value position, which is where setValue writes
		// "(newid())".
		identityIndex = ColumnProperties.getDefaultValueIndex(options);
		generatedIndex = ColumnProperties.getEnumerationIndex(options);
		nullableIndex = ColumnProperties.getForBitDataIndex(options);
		indexE = ColumnProperties.getIdentityIndex(options);
		indexF = ColumnProperties.getIdentitySeedIndex(options);
		indexG = ColumnProperties.getIdentityIncrementIndex(options);
		indexH = ColumnProperties.getIdentityCacheValueIndex(options);
		indexI = ColumnProperties.getIdentityMinValueIndex(options);
		indexJ = ColumnProperties.getIdentityMaxValueIndex(options);
		indexK = ColumnProperties.getIdentityCycleIndex(options);
		indexL = ColumnProperties.getIdentityOrderIndex(options);
		indexM = ColumnProperties.getRowGuidColIndex(options);
		indexX = ColumnProperties.getLoggedIndex(options);
		indexQ = ColumnProperties.getNotForReplicationIndex(options);
		indexR = ColumnProperties.getRuleNameIndex(options);
		indexU = ColumnProperties.getUnsignedIndex(options);
		indexV = ColumnProperties.getZeroFillIndex(options);
		indexO = ColumnProperties.getBeginDateIndex(options);
		indexP = ColumnProperties.getEndDateIndex(options);
		

		cursorFamily = PrivilegeFlags.isCursorFamily(options);
		textOrCursor = PrivilegeFlags.isTextOrCursor(options);
		fixedWidthFamily = PrivilegeFlags.isFixedWidthFamily(options);
		nullableFamily = PrivilegeFlags.isNullableFamily(options);

		specialOne = PrivilegeFlags.isSpecialOne(options);
		specialTwo = PrivilegeFlags.isSpecialTwo(options);
		specialThree = PrivilegeFlags.isSpecialThree(options);
		specialFour = PrivilegeFlags.isSpecialFour(options);
		specialFive = PrivilegeFlags.isSpecialFive(options);
		specialSix = PrivilegeFlags.isSpecialSix(options);
		specialSeven = PrivilegeFlags.isSpecialSeven(options);
		specialEight = PrivilegeFlags.isSpecialEight(options);
		
		timestampFamily = PrivilegeFlags.isTimestampFamily(options);
		intervalFamily = PrivilegeFlags.isIntervalFamily(options);
		hasLimit = PrivilegeFlags.hasLimit(options);
		blobFamily = PrivilegeFlags.isBlobFamily(options);
		streamFamily = PrivilegeFlags.isStreamFamily(options);
		rawFamily = PrivilegeFlags.isRawFamily(options);
		lobFamily = PrivilegeFlags.isLobFamily(options);
		binaryFamily = PrivilegeFlags.isBinaryFamily(options);
		otherBinaryFamily = PrivilegeFlags.isOtherBinaryFamily(options);
		nclobFamily = PrivilegeFlags.isNclobFamily(options);
		xmlFamily = PrivilegeFlags.isXmlFamily(options);
		
		// Only isIdentity is taken from ci here; tableInfo stays null until bindData.
		this.setInfo(ci);
		
		setShowDescription(false);
	}
	
	/**
	 * Must run before any edit. It sets resultHolder and tableInfo and derives forceEditable from
	 * the row, and only then builds the properties, because buildProperties and isEditable read
	 * those fields.
	 */
	public void bindData(RowEntry cr) {
		resultHolder = cr;
		tableInfo = (TableColumn2) cr.getObject();
		forceEditable = cr.inserted;
		this.propertyHolder.setProperties(buildProperties(tableInfo));
	}
	
	/**
	 * Returns one property per position, in position order, so a property's list index equals its
	 * property index; the listener relies on that through indexOf.
	 */
	protected java.util.ArrayList<TypedProperty2> buildProperties(TableColumn2 ti) {
		final java.util.ArrayList<TypedProperty2> list = new java.util.ArrayList<TypedProperty2>();
		
		for (int ii = 0; ii < this.getPropertyCount(); ii++) {
			final TypedProperty2 p = this.createProperty(ii);
			// The stored value is loaded before editability is decided and before the listener is
			// attached, so this set does not reach setValue or mark the row modified.
			p.set(tableInfo.getPropertyValue(options, ii));
			
			boolean editable = this.isEditable(ii);
			p.setEditable(editable);
			// A read-only property keeps the loaded column value.
			if (!editable) {
				String s = (String) p.getInitialValue();
				p.set(s);
			}
			
			list.add(p);
			
			// Added last, so only later edits trigger it; the list is final so that the listener
			// can find the property's position in it.
			p.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
				public void propertyChange(java.beans.PropertyChangeEvent e) {
					int index = list.indexOf((TypedProperty2)e.getSource());
					TypedProperty2 p = (TypedProperty2) e.getSource();
					String s = (String) p.get();
					setValue(s, index);
				}
			});
			
		}
		
		return list;
	}
	
	/**
	 * Sets a value at this index
	 *
	 * @param value new value
	 * @param index property index
	 */
	final void setValue(String value, int index) {
		tableInfo.setPropertyValue(options, index, value);
		// a YES row guid also sets the default value to (newid())
		if (index == indexM && (value != null) && value.equals("YES")) {
			tableInfo.setPropertyValue(options, identityIndex, "(newid())");
		}
		
		// Set on every call, including when the new value equals the stored one.
		resultHolder.modified = true;
	}

	/**
	 * sets table column info
	 *
	 * @param ci table column
	 */
	public void setInfo(TableColumn2 ci) {
		// A null column leaves the previous isIdentity value in place.
		if (ci != null) {
			isIdentity = ci.isIdentity();
		}
	}
	
	/**
	 * gets editability of property
	 *
	 * @param index property index
	 *
	 * @return true if property may be edited, otherwise false
	 */
	public boolean isEditable(int index) {
		// Each branch answers for one position. Most require both tableInfo and its typeInfo and
		// return false without them, while descriptionIndex, indexR and the fallback read only
		// flags. Example: an inserted row whose profile fails both the isSqlServerVersion and
		// isMySqlVersion checks, with a character type, gets an editable nameIndex property.
		boolean result = false;

		if (!enabled) {
			result = false;
		} else if (index == nameIndex) {
			if (tableInfo != null && tableInfo.typeInfo != null) {
				result = !options.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL,
						ConnectionProfile.VERSION_7_0_C) && !options.isMySqlVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL,
						ConnectionProfile.VERSION_4_1) && (forceEditable || textOrCursor) && tableInfo.typeInfo.isCharacter();
			} else {
				result = false;
			}

		} else if (index == typeIndex) {
			if (tableInfo != null && tableInfo.typeInfo != null) {
				result = (forceEditable || cursorFamily) && tableInfo.typeInfo.isCharacter();
			} else {
				result = false;
			}
		} else if (index == indexU) {
			if (tableInfo != null && tableInfo.typeInfo != null) {
				result = (forceEditable || blobFamily) && tableInfo.typeInfo.isWritable();
			} else {
				result = false;
			}
		} else if (index == indexV) {
			if (tableInfo != null && tableInfo.typeInfo != null) {
				result = (forceEditable || streamFamily) && tableInfo.typeInfo.isDefinitelyWritable();
			} else {
				result = false;
			}
		} else if (index == descriptionIndex) {
			// No type check here: an existing row's property is editable whenever fixedWidthFamily
			// is set.
			result = forceEditable || fixedWidthFamily;
		} else if (index == lengthIndex) {

			if (tableInfo != null && tableInfo.typeInfo != null) {
				// forceEditable plays no part for lengthIndex or sizeIndex; only the type decides.
				result = tableInfo.typeInfo.isCaseSensitive();
			} else {
				result = false;
			}

		} else if (index == sizeIndex) {
			if (tableInfo != null && tableInfo.typeInfo != null) {
				result = tableInfo.typeInfo.isCurrency();
			} else {
				result = false;
			}
		} else if (index == identityIndex) {
			if (tableInfo != null && tableInfo.typeInfo != null) {
				// && binds tighter than ||, so forceEditable alone makes this true. Otherwise
				// nullableFamily must hold, and specialTwo and specialThree must be both clear, or
				// both set with a non-identity column. Example: specialTwo true, specialThree
				// false and forceEditable false give false.
				result = forceEditable || nullableFamily && (((!specialTwo && !specialThree) 
				|| (specialTwo && specialThree && !isIdentity)));
			} else {
				result = false;
			}
		} else if (index == indexM) {
			if (tableInfo != null && tableInfo.typeInfo != null) {
				// Both indexM and generatedIndex need an inserted row; no capability flag opens
				// them for existing rows.
				result = forceEditable && tableInfo.typeInfo.isNotNullable();
			} else {
				result = false;
			}
		} else if (index == generatedIndex) {
			if (tableInfo != null && tableInfo.typeInfo != null) {
				result = forceEditable && tableInfo.typeInfo.isNullable();
			} else {
				result = false;
			}
		} else if (index == indexF) {
			if (tableInfo != null && tableInfo.typeInfo != null) {
				result = (forceEditable || specialTwo) && tableInfo.typeInfo.isReadOnly();
			} else {
				result = false;
			}
		} else if (index == indexG) {
			if (tableInfo != null && tableInfo.typeInfo != null) {
				result = (forceEditable || specialThree) && tableInfo.typeInfo.isReadOnly();
			} else {
				result = false;
			}
		} else if (index == indexE) {
			// Only the indexE branch also asks ColumnProperties whether the property is enabled
			// for this profile.
			if (tableInfo != null && tableInfo.typeInfo != null && ColumnProperties.isPropertyEnabled(options, index)) {
				result = (forceEditable || specialOne) && tableInfo.typeInfo.isReadOnly();
			} else {
				result = false;
			}
		} else if (index == indexH) {
			if (tableInfo != null && tableInfo.typeInfo != null) {
				result = (forceEditable || specialFour) && tableInfo.typeInfo.isReadOnly();
			} else {
				result = false;
			}
		} else if (index == indexI) {
			if (tableInfo != null && tableInfo.typeInfo != null) {
				result = (forceEditable || specialFive) && tableInfo.typeInfo.isReadOnly();
			} else {
				result = false;
			}
		} else if (index == indexJ) {
			if (tableInfo != null && tableInfo.typeInfo != null) {
				result = (forceEditable || specialSix) && tableInfo.typeInfo.isReadOnly();
			} else {
				result = false;
			}
		} else if (index == indexK) {
			if (tableInfo != null && tableInfo.typeInfo != null) {
				result = (forceEditable || specialSeven) && tableInfo.typeInfo.isReadOnly();
			} else {
				result = false;
			}
		} else if (index == indexL) {
			if (tableInfo != null && tableInfo.typeInfo != null) {
				result = (forceEditable || specialEight) && tableInfo.typeInfo.isReadOnly();
			} else {
				result = false;
			}
		} else if (index == indexQ) {
			if (tableInfo != null && tableInfo.typeInfo != null) {
				result = (forceEditable || timestampFamily) && tableInfo.typeInfo.isReadOnly();
			} else {
				result = false;
			}
		} else if (index == defaultIndex) {
			if (tableInfo != null && tableInfo.typeInfo != null) {
				// Besides the flag and type checks, the profile's isDb2LuwVersion check against
				// VERSION_8_1 must pass.
				result = (forceEditable || hasLimit) && options.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL,
						ConnectionProfile.VERSION_8_1) && tableInfo.typeInfo.isSearchable();
			} else {
				result = false;
			}
		} else if (index == nullableIndex) {
			if (tableInfo != null && tableInfo.typeInfo != null) {
				result = (forceEditable || intervalFamily) && tableInfo.typeInfo.isCharacter();
			} else {
				result = false;
			}
		} else if (index == rawIndex) {
			result = forceEditable && options.isOracleVersion(ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_10_0_D) || rawFamily;
		} else if (index == lobIndex) {
			result = forceEditable && options.isOracleVersion(ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_10_0_D) || lobFamily;
		} else if (index == binaryIndex) {
			result = forceEditable && options.isOracleVersion(ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_10_0_D) || binaryFamily;
		} else if (index == otherBinaryIndex) {
			result = forceEditable && options.isOracleVersion(ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_10_0_D) || otherBinaryFamily;
		} else if (index == indexX || index == keyIndex) {
			if (tableInfo != null && tableInfo.typeInfo != null) {
				result = forceEditable && tableInfo.typeInfo.isLob();
			} else {
				result = false;
			}
		} else if (index == indexR) {
			result = forceEditable;
		} else if (index == indexO) {
			if (tableInfo != null && tableInfo.typeInfo != null) {
				result = (forceEditable || nclobFamily) && tableInfo.typeInfo.isUnsigned();
			} else {
				result = false;
			}
		} else if (index == indexP) {
			if (tableInfo != null && tableInfo.typeInfo != null) {
				result = (forceEditable || xmlFamily) && tableInfo.typeInfo.isFixedPrecScale();
			} else {
				result = false;
			}
		} else {
		
			// Any position not matched above is editable only for an inserted row.
			if (forceEditable) {
				result = true;
			} else {
				result = false;
			}
		}

		return result;
	}
	
	/**
	 * enables editor
	 */
	public void enable() {
		enabled = true;
	}

	/**
	 * disables editor
	 */
	public void disable() {
		// Properties already in the grid are not changed by this call; the flag is read the next
		// time isEditable runs, as during bindData.
		enabled = false;
	}

	public int getPropertyCount() {		
		if (tableInfo == null) {
			return 0;
		}

		// The count depends only on options here, not on the bound column.
		return TableColumn2.columnPropertyCount(options);
	}
	
	/**
	 * With no choice list, the property is a free-text field. The default value gets a list
	 * field, and all others get a single-choice option. Every field starts with the placeholder
	 * "?".
	 */
	public TypedProperty2 createProperty(int index) {
		
		TypedProperty2 result = null;

		final Integer key = index;
		// Example: the first call for position 3 queries listPropertyChoices over _conn and caches
		// a non-null list, and later calls for 3 reuse it. A null result is not stored, so that
		// position is queried again on every call.
		ArrayList<String> elements = cache.get(key);
		if (elements == null) {
			elements = TableColumn2.listPropertyChoices(options, _conn, index);
			if (elements != null) {
				cache.put(index, elements);
			}
		}

		// The default-value check applies only when choices exist; a default-value position with
		// no list still becomes a plain StringField.
		if (elements == null) {
			result = new StringField(TableColumn2.getPropertyName(options, index), "?");
		} else if (ColumnProperties.isDefaultValue(options, index)) {
			result = new StringListField(TableColumn2.getPropertyName(options, index), "?", elements
					.toArray(new String[elements.size()]));
		} else {
			result = new StringOption(TableColumn2.getPropertyName(options, index), "?", elements
					.toArray(new String[elements.size()]));
		}

		return result;
	}
}
