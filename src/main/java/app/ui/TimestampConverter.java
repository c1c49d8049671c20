package app.ui;

/**
 * <code>TimestampConverter</code> assures that values are compatible with the
 * <code>Timestamp</code> datatype, beside TimeConverter and DateConverter2.
 */
class TimestampConverter implements Transformer2
{
    private static final TimestampConverter INSTANCE = new TimestampConverter();

    private TimestampConverter()
    {
    }

    public static TimestampConverter getInstance()
    {
        return INSTANCE;
    }

    /**
     * A Timestamp is returned as is, any other date keeps its milliseconds; text must be in
     * "yyyy-mm-dd hh:mm:ss[.f...]" form, or Timestamp.valueOf throws.
     */
    @Override
    public Object transform(Object value)
    {
        if (value instanceof java.sql.Timestamp)
            return value;

        if (value instanceof java.util.Date)
            return new java.sql.Timestamp(((java.util.Date)value).getTime());

        return java.sql.Timestamp.valueOf(value.toString());
    }
}
