package app.ui;

import java.math.BigDecimal;

import javax.swing.Icon;

/*
 *
 * A space quota held as a size label or value together with its size unit.
 *
 */

public class SpaceQuota implements Cloneable {
	public static final String UNLIMITED_LABEL = Messages.get("QuotaSize.sizeUnlimited", "Unlimited");
	public static final String NONE_LABEL = Messages.get("QuotaSize.sizeNone", "<none>");

	public String name = "";
	
	public String size = SpaceQuota.NONE_LABEL; // may be an Unlimited or None label, or a numeric value

	public SizeUnit unit = null;

	private ColumnSpec quota = null;

	
	/**
	 * The max value is converted from currentUnit to text in defaultUnit. A null spec leaves the
	 * size at the None label and the unit null.
	 */
	public SpaceQuota(String quotaName, ColumnSpec q, SizeUnit currentUnit, SizeUnit defaultUnit) {
		this.name = quotaName;
		this.quota = q;
		
		if (q != null) {
			// compareTo is used rather than equals because BigDecimal.equals is scale-sensitive;
			// this way "-1.0" also counts as unlimited. q.maxValue must be non-null.
			BigDecimal unlimitedVal = new BigDecimal("-1");
			// a maxValue of -1 means 'no limit'

			if (q.maxValue.compareTo(unlimitedVal) == 0) {
				this.size = UNLIMITED_LABEL;
				this.unit = null;
			} else {
				this.size = SizeUnit.convert(currentUnit, q.maxValue.toString(), defaultUnit);
				this.unit = defaultUnit;
			}
		}
	}

	public SpaceQuota(String quotaName, ColumnSpec q) {
		// By default, treat the input spec as kbytes
		this.name = quotaName;
		
		if (q != null) {
			BigDecimal unlimitedVal = new BigDecimal("-1");
			// a maxValue of -1 means 'no limit'

			if (q.maxValue.compareTo(unlimitedVal) == 0) {
				this.size = UNLIMITED_LABEL;
				this.unit = null;
			} else {
				this.size = q.maxValue.toString();
				this.unit = SizeUnit.SIZE_KBYTES;
			}
		}
	}

	/**
	 * Labels map back to numbers: None gives 0, Unlimited gives -1, and text that fails to parse
	 * gives 0. For example, "512" gives 512. A held spec is changed in place and returned.
	 */
	public ColumnSpec toQuotaObject() {
		// If no spec specified, create one.
		if (quota != null) {
			// quotaspec exists, edit it and return
			BigDecimal value;
			
			if (this.size.equals(NONE_LABEL)) {
				value = new BigDecimal("0");
			} else if (this.size.equals(UNLIMITED_LABEL)) {
				value = new BigDecimal("-1");
			} else {
				try {
					value = new BigDecimal(this.size);
				} catch (Exception e) {
					value = new BigDecimal("0");
				}
			}
							
			this.quota.maxValue = value;
			return this.quota;
		}

		// need to create a quota spec
		BigDecimal value;
		if (this.size.equals(NONE_LABEL)) {
			value = new BigDecimal("0");
		} else if (this.size.equals(UNLIMITED_LABEL)) {
			value = new BigDecimal("-1");
		} else {
			try {
				value = new BigDecimal(this.size);
			} catch (Exception e) {
				value = new BigDecimal("0");
			}
		}
		
		// The unit is not applied; the value is passed exactly as it is held in size.
		return new ColumnSpec("", this.name, new BigDecimal("0"), value);
	}
	
	public static Icon getIcon() {
		return EditorResources.getIcon("TABLE_TABLESPACE");
	}
	
	/**
	 * Returns false when both share the Unlimited or None label, or have the same non-null unit
	 * and identical size text. Sizes compare as strings, so "10" and "10.0" differ.
	 */
	public static boolean isDifferent(SpaceQuota a, SpaceQuota b) {
		if (a.size.equals(UNLIMITED_LABEL) && a.size.equals(b.size)) {
			return false;
		} else if (a.size.equals(NONE_LABEL) && a.size.equals(b.size)) {
			return false;
		} else if ((a.unit != null) && (b.unit != null) && (a.unit.equals(b.unit)) && (a.size.equals(b.size))) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The duplicate gets its own copy() of the held spec instead of sharing it. Returns null if
	 * cloning throws.
	 */
	public SpaceQuota duplicate() {
		SpaceQuota clone = null;

		try {
			clone = (SpaceQuota)super.clone();
			
			if (this.quota != null) {
				clone.quota = this.quota.copy();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return clone;
	}
}
