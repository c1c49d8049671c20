package app.ui;

public class ColumnSpec4 {

    public static final int MODE_NONE = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_LAST = 2;
    public String comment;
    public int commentType;
    public int length;
    public int precision;
    public int startOffset;
    public int endOffset;

    /**
     * Stores the arguments as given, without checking length, precision or offsets. The zeroing
     * assignments are all overwritten.
     */
    public ColumnSpec4(String cm, int dt, int len, int prec, int sc, int flg) {
        comment = "";
        commentType = 0;
        length = 0;
        precision = 0;
        startOffset = 0;
        endOffset = 0;
        comment = cm;
        commentType = dt;
        length = len;
        precision = prec;
        startOffset = sc;
        endOffset = flg;
    }
}
