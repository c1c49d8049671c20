/*
 * Number cell renderer whose fraction digits follow a chosen size unit: none for SIZE_BYTES, two
 * for every other unit.
 */
package app.ui;

public class SizeUnitOption extends NumberCellRenderer {
    private static final int unitBytesIndex = 0;
    private static final int unitDefaultIndex = 2;

    public SizeUnitOption() {
        super(0);
    }

    public void setSizeUnit(final SizeUnit sizeUnit) {
        // A null unit leaves the digit setting unchanged.
        if (sizeUnit != null) {
            int fractionDigits = 2;
            switch (sizeUnit) {
                case SIZE_BYTES: {
                    fractionDigits = 0;
                    break;
                }
                default: {
                    break;
                }
            }
            this.setFractionDigits(fractionDigits);
        }
    }
}
