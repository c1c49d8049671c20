package app.ui;

public class ColumnSpec4 {

    public static final int MODE_NONE = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_LAST = 2;
    public String comment;
    public int dataType;
    public int length;
    public int precision;
    public int scale;
    public int flags;

    /**
     * Stores the arguments as given, without checking length, precision or scale. The zeroing
     * assignments are all overwritten.
     */
    public ColumnSpec4(String cm, int dt, int len, int prec, int sc, int flg) {
        comment = "";
        dataType = 0;
        length = 0;
        precision = 0;
        scale = 0;
        flags = 0;
        comment = cm;
        dataType = dt;
        length = len;
        precision = prec;
        scale = sc;
        flags = flg;
    }
}
