package app.ui;

/**
 * Shared by the SQL formatter's parser, nodes and writer: their token types are the indexes of
 * SqlFormatParser._tokenNames.
 */
public interface SqlNode {
}
