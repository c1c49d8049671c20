/*
 * Public-field holder for one named area's total, used, free, reserved, maximum and extent sizes.
 */
package app.ui;

import java.math.BigDecimal;

public class SpaceUsageData {
	public String _name;

	public BigDecimal totalSize;

	public BigDecimal usedSize;

	public BigDecimal freeSize;

	public BigDecimal reservedSize;

	public BigDecimal maxSize;

	public BigDecimal extentSize;
}
