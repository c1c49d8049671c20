/*
 * Runs a script through a shared lexer and the PgSqlQuoteParser and returns the text of the token
 * stream. The two entry points differ only in the parser's rewriting flag.
 */
package app.ui;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.TokenRewriteStream;
import org.antlr.runtime.TokenStream;

public class SqlFormatter2 {

  /**
   * Created lazily by the first createTokenStream call and then reused. Each call gives it a fresh
   * character stream.
   */
  static SqlLexer sqlLexer;

  private static ServiceLogger log = ServiceLogger.getCallerLogger();

  public SqlFormatter2() {
  }

  public static String formatSql(String script) {
    TokenStream st = createTokenStream(script);
    try {
      PgSqlQuoteParser parser = new PgSqlQuoteParser(st);
      parser.rewriting = false;
      parser.debug = log.isDebugEnabled();
      parser.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return st.toString();
  }

  public static String formatSqlIndented(String script) {
    TokenStream st = createTokenStream(script);
    try {
      PgSqlQuoteParser parser = new PgSqlQuoteParser(st);
      // Turning rewriting on is the only change from formatSql.
      parser.rewriting = true;
      parser.debug = log.isDebugEnabled();
      parser.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return st.toString();
  }

  static TokenStream createTokenStream(String script) {
    if (sqlLexer == null) {
      sqlLexer = new SqlLexer();
      sqlLexer.debug = log.isDebugEnabled();
    }
    sqlLexer.setCharStream(new ANTLRStringStream(script));
    // A new TokenRewriteStream is made on every call, so rewrites from one call never reach the
    // next.
    TokenRewriteStream tokens = new TokenRewriteStream();
    tokens.setTokenSource(sqlLexer);
    return tokens;
  }
}
