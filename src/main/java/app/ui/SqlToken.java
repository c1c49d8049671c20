/*
 * Token ids for a NetBeans lexer over SQL text. Each constant carries the category name returned
 * by primaryCategory, and one shared Language built from SqlLanguageHierarchy is exposed through
 * language().
 */
package app.ui;

import org.netbeans.api.lexer.Language;
import org.netbeans.api.lexer.TokenId;

public enum SqlToken implements TokenId {
    TEXT("text"),
    EOL("EOL"),
    BBCOMMENT("bbcomment"),
    SSCOMMENT("sscomment"),
    DDCOMMENT("ddcomment"),
    BATCH_TERM("batch_term"),
    KEYWORD("keyword"),
    KEYWORD_VENDOR("keyword_vendor"),
    KEYWORD_DATATYPE("keyword_datatype"),
    KEYWORD_FUNCTION("keyword_function"),
    KEYWORD_SYSTABLE("keyword_systable"),
    QUOTED_TEXT("quoted_text"),
    NUMERIC("numeric"),
    COMMAND("command");

    /**
     * Each *_ID equals its constant's ordinal plus one; for example KEYWORD has ordinal 6 and
     * KEYWORD_ID is 7.
     */
    public static final int TEXT_ID = 1;
    public static final int EOL_ID = 2;
    public static final int BBCOMMENT_ID = 3;
    public static final int SSCOMMENT_ID = 4;
    public static final int DDCOMMENT_ID = 5;
    public static final int BATCH_TERM_ID = 6;
    public static final int KEYWORD_ID = 7;
    public static final int KEYWORD_VENDOR_ID = 8;
    public static final int KEYWORD_DATATYPE_ID = 9;
    public static final int KEYWORD_FUNCTION_ID = 10;
    public static final int KEYWORD_SYSTABLE_ID = 11;
    public static final int QUOTED_TEXT_ID = 12;
    public static final int NUMERIC_ID = 13;
    public static final int COMMAND_ID = 14;
    private final String categoryName;
    private static final String MIME_TYPE = "text/javascript";
    private static final Language<SqlToken> LANGUAGE = new SqlLanguageHierarchy().language();

    public static SqlToken[] copyValues() {
        // Returns a separate array, so callers can change it without affecting others.
        return values().clone();
    }

    public static SqlToken fromName(String name) {
        // Enum.valueOf throws IllegalArgumentException for an unknown name and
        // NullPointerException for null.
        return valueOf(SqlToken.class, name);
    }

    private SqlToken(String categoryName) {
        this.categoryName = categoryName;
    }

    public static Language<SqlToken> language() {
        return LANGUAGE;
    }

    @Override
    public String primaryCategory() {
        return this.categoryName;
    }
}
