/*
 * Pretty-prints SQL. It lexes and parses the text with the format grammar, then lets each
 * top-level SqlFormatNode write itself through an IndentationWriter into a string buffer. The
 * trimmed result is appended to formattedSql. On any lexing, parsing or other failure the original
 * text is appended unchanged, so the method returns true in every case.
 */
package app.ui;

import antlr.RecognitionException;
import antlr.TokenStreamException;

import java.io.StringReader;
import java.io.StringWriter;

public class SqlFormatter
{
    public static boolean formatSql(
        StringBuilder unformattedSql,
        StringBuilder formattedSql,
        FormatOptions settings)
    {
        try
        {
            // set up the lexer, parser and formatter
            StringBuilder sql = unformattedSql;
            SqlFormatLexer lexer =
                new SqlFormatLexer(new StringReader(sql.toString()));
            SqlFormatParser parser = new SqlFormatParser(lexer);
            // Makes the parser build SqlFormatNode trees so each node can format itself.
            parser.setASTNodeClass(SqlFormatNode.class.getName());
            parser.setFormatOptions(settings);
            parser.start(); // grammar starting rule
            // When parsing produces no tree, nothing is appended to formattedSql.
            if (parser.getAST() != null)
            {
                StringWriter writer = new StringWriter(sql.length()); // temp fmtd sql buffer
                IndentationWriter out = new IndentationWriter(settings);
                // Top-level statements are the children of the AST root, walked sibling by sibling
                // in source order.
                SqlFormatNode root = (SqlFormatNode)parser.getAST().getFirstChild();
                while (root != null)
                {
                    root.format(writer, out); // write fmtd sql to string buffer
                    root = (SqlFormatNode)root.getNextSibling();
                }
                writer.flush();
                StringBuffer b = writer.getBuffer();
                String s = b.toString();
                formattedSql.append(s.trim());
            }
        }
        catch (RecognitionException ex)
        {
            formattedSql.append(unformattedSql);
       }
        catch (TokenStreamException ex)
        {
            formattedSql.append(unformattedSql);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            formattedSql.append(unformattedSql);
        }
        return true;
    }
}
