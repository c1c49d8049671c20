/*
 * Scans a token stream for PROCEDURE and FUNCTION headers and records each one as a
 * RoutineSignature in blocks. start walks every token. When a keyword is followed by a name,
 * routine reads the name, which may be dotted, and then the parameter list if a bracket follows.
 * It leaves the stream just after the closing bracket. setSourceText should be called before start
 * so names keep their source spelling; without it, textOf falls back to the token text.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import org.antlr.runtime.CommonToken;
import org.antlr.runtime.Parser;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;

/**
 * Block parser of PL/SQL source, written by hand in place of the generated grammar parser, whose
 * grammar and tables are not in the tree. start() collects one RoutineSignature per PROCEDURE or
 * FUNCTION keyword followed by a name: the name, the names of its parameters and, as the start
 * column, the 1-based offset of the keyword. Tokens come from TokenLexer, which reads upper-cased
 * text, so keywords are matched upper-case and names are taken from the source text.
 */
public class GeneratedParser extends Parser {

  /** Set by the caller, as on the generated parsers; this parser prints no trace. */
  boolean debug = false;

  /**
   * Filled by start in source order and never cleared, so a second call to start appends to the
   * same list.
   */
  List<RoutineSignature> blocks = new ArrayList<RoutineSignature>();

  private String sourceText;

  public GeneratedParser(TokenStream input) {
    super(input);
  }

  public void setSourceText(String sourceText) {
    this.sourceText = sourceText;
  }

  public void start() {
    // Tokens that open no routine are consumed one at a time and skipped.
    while (input.LA(1) != Token.EOF) {
      Token token = input.LT(1);
      input.consume();
      if (("PROCEDURE".equals(token.getText()) || "FUNCTION".equals(token.getText()))
          && isName(input.LT(1))) {
        routine(token);
      }
    }
  }

  private void routine(Token keyword) {
    RoutineSignature block = new RoutineSignature();
    // The keyword's 0-based character offset plus one, so a keyword at offset 0 gives column 1.
    block.setStartColumn(((CommonToken) keyword).getStartIndex() + 1);
    StringBuilder name = new StringBuilder(textOf(input.LT(1)));
    input.consume();
    // A qualified name such as SCHEMA.PROC keeps its parts.
    while (".".equals(input.LT(1).getText()) && isName(input.LT(2))) {
      name.append('.').append(textOf(input.LT(2)));
      input.consume();
      input.consume();
    }
    block.setName(name.toString());
    if ("(".equals(input.LT(1).getText())) {
      input.consume();
      // The first word of each top-level, comma-separated part is a parameter name; brackets
      // inside a part, as in NUMBER(10, 2), nest.
      int depth = 1;
      boolean partStart = true;
      // For (A NUMBER(10, 2), B VARCHAR2) depth goes 1, 2, 1 around the inner brackets, so the
      // inner comma is ignored and only A and B are recorded. The final bracket takes depth to 0;
      // at EOF the loop stops, keeping the parameters read so far.
      while (depth > 0 && input.LA(1) != Token.EOF) {
        Token token = input.LT(1);
        input.consume();
        String text = token.getText();
        if ("(".equals(text)) {
          depth++;
        } else if (")".equals(text)) {
          depth--;
        } else if (depth == 1 && ",".equals(text)) {
          partStart = true;
        } else if (partStart && isName(token)) {
          block.addParam(textOf(token));
          partStart = false;
        }
      }
    }
    blocks.add(block);
  }

  private static boolean isName(Token token) {
    String text = token.getText();
    // A name starts with a letter or a double quote; EOF and null or empty text never count.
    return token.getType() != Token.EOF && text != null && text.length() > 0
        && (Character.isLetter(text.charAt(0)) || text.charAt(0) == '"');
  }

  /** The token's text as the source spells it. */
  private String textOf(Token token) {
    CommonToken common = (CommonToken) token;
    // The stop index must lie inside the source text; otherwise the token's own text is returned.
    if (sourceText != null && common.getStopIndex() < sourceText.length()) {
      return sourceText.substring(common.getStartIndex(), common.getStopIndex() + 1);
    }
    return token.getText();
  }
}
