package app.ui;

/**
 * klasa za podesavanje tipa podataka
 */
final class PrecisionDefaultingType extends ColumnDescriptor5 {
    /**
     * konstruktor
     */
    PrecisionDefaultingType(String name, boolean required, int value, Object... args) {
        super(name, required, value, args);
    }

    /**
     * vezivanje kolone uz ispravku preciznosti i skale
     *
     * @param column informacije kolone tabele
     * @return kolona sa podesenom preciznoscu i skalom
     */
    @Override
    public Column bind(TableColumn2 column) {
        Column record = super.bind(column);
        // Zero precision with positive scale becomes 10. This runs before the scale fix, so
        // precision 0, scale 255 ends as 10 and 0.
        if (record.getPrecision() == 0 && record.getScale() > 0) {
            record.setPrecision(10);
        }

        if (record.getScale() == 255) {
            record.setScale(0);
        }

        return record;
    }
}
