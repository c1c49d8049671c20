/*
 * Plugs the SqlToken enum and SqlLexer3 into the NetBeans lexer framework, which calls these
 * factory methods to build its language description.
 */
package app.ui;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;

import org.netbeans.api.lexer.InputAttributes;
import org.netbeans.api.lexer.LanguagePath;
import org.netbeans.api.lexer.Token;
import org.netbeans.spi.lexer.LanguageEmbedding;
import org.netbeans.spi.lexer.LanguageHierarchy;
import org.netbeans.spi.lexer.Lexer;
import org.netbeans.spi.lexer.LexerRestartInfo;

/**
 * Describes the language (token IDs and categories, lexer and other issues)
 */
final class SqlLanguageHierarchy extends LanguageHierarchy<SqlToken> {

    @Override
    protected Collection<SqlToken> createTokenIds() {
        return EnumSet.allOf(SqlToken.class);
    }

    @Override
    protected Map<String,Collection<SqlToken>> createTokenCategories() {
        // Null means no extra token categories are defined.
        return null;
    }

    @Override
    protected Lexer<SqlToken> createLexer(LexerRestartInfo<SqlToken> info) {
        // A new lexer is built for each restart the framework requests, seeded with its restart
        // info.
        return new SqlLexer3(info);
    }

    @Override
    protected LanguageEmbedding embedding(Token<SqlToken> token, LanguagePath languagePath, InputAttributes inputAttributes) {
      // Null means no token contains an embedded language.
      return null;
    }

    protected String mimeType() {
      // The MIME type string that identifies this language.
      return "text/sql-sqlserver";
    }
}
