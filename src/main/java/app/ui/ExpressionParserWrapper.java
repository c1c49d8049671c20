/*
 * Parses expression text with a shared lexer and a new generated parser per call, and exposes the
 * routine signatures the parser collects; call parse before getBlocks, since the parser is only
 * created there.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;

public class ExpressionParserWrapper {

    private static ServiceLogger LOG = ServiceLogger.getCallerLogger();
    protected GeneratedParser parser;
    /**
     * One lexer serves all instances; it is created on the first parse, and each parse gives it a
     * new character stream.
     */
    static TokenLexer lexer;

    /**
     * Parses an input string. The parsed blocks are available afterwards
     * through getBlocks.
     */
    public void parse(String sql, int mode) {

        boolean debug = false;

        try {
            if (lexer == null) {
                lexer = new TokenLexer();
                lexer.debug = debug;
            }
            // The lexer reads upper-cased text, while the parser keeps the original text as its
            // source.
            String decapped = sql.toUpperCase();

            lexer.setCharStream(new ANTLRStringStream(decapped));

            CommonTokenStream tokens = new CommonTokenStream();
            tokens.discardOffChannelTokens(true);
            tokens.setTokenSource(lexer);

            parser = new GeneratedParser(tokens);
            parser.setSourceText(sql);

            parser.debug = debug;

            parser.start();
        } catch (Exception e1) {
            // Parse failures are logged at debug level and not rethrown.
            LOG.debug("Unable to parse: ", e1);
        }
    }

    public List<RoutineSignature> getBlocks() {
        // Copies the list so callers can change it without touching the parser's own list.
        return new ArrayList<RoutineSignature>(this.parser.blocks);
    }
}
