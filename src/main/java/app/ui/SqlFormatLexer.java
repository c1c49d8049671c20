package app.ui;

import antlr.CommonToken;
import antlr.Token;
import antlr.TokenStream;
import antlr.TokenStreamException;

import java.io.IOException;
import java.io.Reader;

/**
 * Splits SQL text into the tokens of the antlr 2 SQL parsers: SqlFormatParser (the formatter) and,
 * through forStatements, SqlStatementParser (the statement context of the query editor). Keywords
 * take the type of their name in the parser's token table; other tokens take the parser's type for
 * their kind. Lines and columns start at 1.
 */
public class SqlFormatLexer implements TokenStream {

    /** Positions in a type table. */
    private static final int IDENTIFIER = 0, AT_PARAM = 1, QUOTED_STRING = 2, BRACKET_STRING = 3, SEMI = 4,
            TILDE = 30, DOUBLE_COLON = 31, DOUBLE_VERTBAR = 32, NUMBER = 33, WS = 34, SL_COMMENT = 35, ML_COMMENT = 36;

    /** The single characters from SEMI on, in the order of the parsers' token tables. */
    private static final String PUNCTUATION = ";:.,*@()[]{}+-/=%\u0000<>!^&?\\|";

    /**
     * SqlFormatParser's types. Whitespace and comments are tokens, for the formatter keeps them; its
     * rules read them as 486, 487 and 488.
     */
    private static final int[] FORMAT_TYPES = {452, 453, 454, 455, 456, 457, 458, 459, 460, 461, 462, 463, 464, 465,
            466, 467, 468, 469, 470, 471, 472, 473, 474, 475, 476, 477, 478, 479, 480, 481, 482, 483, 484, 485, 486, 487,
            488};

    /**
     * SqlStatementParser's types, as its rules read them (IDENTIFIER 67, COMMA 73, OPEN_PAREN 76,
     * their place in its name table). 0 marks a kind that parser lacks: '@' and '::' split into single
     * characters, '~' reads as NOT, and whitespace and comments are skipped.
     */
    private static final int[] STATEMENT_TYPES = {67, 0, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82,
            83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 0, 0, 0, 96, 0, 0, 0};

    private final Reader in;
    private final int[] types;
    private final String[] tokenNames;
    private final int lastKeyword;
    private int tabSize = 8;
    /** The whole input, read at the first token. */
    private String sql;
    private int pos;
    private int line = 1;
    private int column = 1;

    public SqlFormatLexer(Reader in) {
        this(in, FORMAT_TYPES, SqlFormatParser._tokenNames, 449);
    }

    private SqlFormatLexer(Reader in, int[] types, String[] tokenNames, int lastKeyword) {
        this.in = in;
        this.types = types;
        this.tokenNames = tokenNames;
        this.lastKeyword = lastKeyword;
    }

    /**
     * A lexer for SqlStatementParser.
     */
    public static SqlFormatLexer forStatements(Reader in) {
        return new SqlFormatLexer(in, STATEMENT_TYPES, SqlStatementParser._tokenNames, 64);
    }

    public void setTabSize(int size) {
        tabSize = size;
    }

    @Override
    public Token nextToken() throws TokenStreamException {
        if (sql == null) {
            StringBuilder all = new StringBuilder();
            char[] buf = new char[4096];
            try {
                for (int n; (n = in.read(buf)) > 0; ) {
                    all.append(buf, 0, n);
                }
            } catch (IOException e) {
                throw new TokenStreamException(e.getMessage());
            }
            sql = all.toString();
        }
        while (true) {
            int start = pos;
            int startLine = line;
            int startColumn = column;
            if (pos >= sql.length()) {
                CommonToken eof = new CommonToken(Token.EOF_TYPE, null);
                eof.setLine(startLine);
                eof.setColumn(startColumn);
                return eof;
            }
            int kind = scan();
            int type = kind < 0 ? -kind : types[kind];
            if (type == 0) {
                if (kind == WS || kind == SL_COMMENT || kind == ML_COMMENT) {
                    continue;
                }
                // a kind the parser lacks: '~' reads as NOT, '@' and '::' and '||' as their
                // first character, the rest is read again
                char first = sql.charAt(start);
                type = types[SEMI + PUNCTUATION.indexOf(first == '~' ? '!' : first)];
                pos = start;
                line = startLine;
                column = startColumn;
                advance();
            }
            CommonToken token = new CommonToken(type, sql.substring(start, pos));
            token.setLine(startLine);
            token.setColumn(startColumn);
            return token;
        }
    }

    private int peek(int ahead) {
        return pos + ahead < sql.length() ? sql.charAt(pos + ahead) : -1;
    }

    private int advance() {
        char c = sql.charAt(pos++);
        if (c == '\n') {
            line++;
            column = 1;
        } else {
            column += c == '\t' ? tabSize : 1;
        }
        return c;
    }

    private static boolean isIdentifierStart(int c) {
        return c >= 0 && (Character.isLetter(c) || c == '_' || c == '#');
    }

    private static boolean isIdentifierPart(int c) {
        return c >= 0 && (Character.isLetterOrDigit(c) || c == '_' || c == '#' || c == '$');
    }

    /**
     * Reads one token. Returns its kind (a position in the type table), or a keyword's type
     * negated.
     */
    private int scan() {
        int c = advance();
        if (Character.isWhitespace(c)) {
            while (peek(0) >= 0 && Character.isWhitespace(peek(0))) {
                advance();
            }
            return WS;
        }
        if (c == '-' && peek(0) == '-') {
            while (peek(0) >= 0 && advance() != '\n') {
            }
            return SL_COMMENT;
        }
        if (c == '/' && peek(0) == '*') {
            advance();
            while (peek(0) >= 0 && !(advance() == '*' && peek(0) == '/')) {
            }
            if (peek(0) == '/') {
                advance();
            }
            return ML_COMMENT;
        }
        if ((c == 'N' || c == 'n') && peek(0) == '\'') {
            advance();
            readQuoted('\'');
            return QUOTED_STRING;
        }
        if (isIdentifierStart(c)) {
            int start = pos - 1;
            while (isIdentifierPart(peek(0))) {
                advance();
            }
            String word = sql.substring(start, pos).toLowerCase();
            for (int i = 4; i <= lastKeyword; i++) {
                if (tokenNames[i].equals(word)) {
                    return -i;
                }
            }
            return IDENTIFIER;
        }
        if (Character.isDigit(c)) {
            while (peek(0) >= 0 && (Character.isDigit(peek(0)) || peek(0) == '.' && peek(1) != '.')) {
                advance();
            }
            if ((peek(0) == 'e' || peek(0) == 'E') && (Character.isDigit(peek(1)) || peek(1) == '+' || peek(1) == '-')) {
                advance();
                advance();
                while (peek(0) >= 0 && Character.isDigit(peek(0))) {
                    advance();
                }
            }
            return NUMBER;
        }
        switch (c) {
            case '\'':
                readQuoted('\'');
                return QUOTED_STRING;
            case '"':
                readQuoted('"');
                return IDENTIFIER;
            case '[':
                readQuoted(']');
                return BRACKET_STRING;
            case '@':
                if (isIdentifierPart(peek(0)) || peek(0) == '@') {
                    advance();
                    while (isIdentifierPart(peek(0))) {
                        advance();
                    }
                    return AT_PARAM;
                }
                break;
            case '~':
                return TILDE;
            case ':':
                if (peek(0) == ':') {
                    advance();
                    return DOUBLE_COLON;
                }
                break;
            case '|':
                if (peek(0) == '|') {
                    advance();
                    return DOUBLE_VERTBAR;
                }
                break;
            case '.':
                if (peek(0) == '.') {
                    advance();
                    return SEMI + PUNCTUATION.indexOf('\u0000');
                }
                break;
        }
        // any other character reads as an identifier of its own
        int p = c == 0 ? -1 : PUNCTUATION.indexOf(c);
        return p >= 0 ? SEMI + p : IDENTIFIER;
    }

    /** Reads on from an opening quote up to the closing character; a doubled quote stays inside. */
    private void readQuoted(char close) {
        while (peek(0) >= 0) {
            if (advance() == close) {
                if (close == ']' || peek(0) != close) {
                    return;
                }
                advance();
            }
        }
    }
}
