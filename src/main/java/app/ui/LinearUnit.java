/*
 * A length unit that converts between points and text in that unit, taking 72 points per inch and
 * 25.4 mm per inch; INCH, MM and CM are the shared instances.
 */
package app.ui;

import java.text.NumberFormat;

public class LinearUnit {
    public static final LinearUnit INCH = new LinearUnit(25.4, "in", Messages.get("LinearUnits.inch", "Inches"));
    public static final LinearUnit MM = new LinearUnit(1, "mm", Messages.get("LinearUnits.mm", "Millimeters (mm)"));
    public static final LinearUnit CM = new LinearUnit(10, "cm", Messages.get("LinearUnits.cm", "Centimeters (cm)"));

    /**
     * The formulas use this as millimetres per unit: 25.4 for INCH, 1 for MM and 10 for CM.
     */
    public final double pointsPerUnit;
    public final String key;
    public final String name;

    public LinearUnit(double pointsPerUnit, String key, String name) {
        this.pointsPerUnit = pointsPerUnit;
        this.key = key;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String formatPoints(int points) {
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(2);
        // Points become millimetres, then the unit, with at most two decimals: 72 points in CM
        // gives 72 * 25.4 / 72 / 10 = 2.54.
        return format.format(points * 25.4 / 72 / pointsPerUnit);
    }

    public int parsePoints(String text) {
        try {
            // The cast truncates, so "1" in MM gives 72 / 25.4 = 2.83, which becomes 2; unparsable
            // or null text returns 72.
            return (int) (Double.parseDouble(text) * pointsPerUnit * 72 / 25.4);
        } catch (Exception ex) {
            return 72;
        }
    }

    public static LinearUnit[] allUnits() {
        return new LinearUnit[]{
            INCH,
            MM,
            CM
        };
    }

    public static LinearUnit fromKey(String key) {
        for (LinearUnit unit : allUnits()) {
            if (unit.key.equals(key)) {
                return unit;
            }
        }
        // An unknown or null key gives INCH.
        return INCH;
    }
}
