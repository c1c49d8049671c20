/*
 * Checks the SQL helpers behind the query window without opening any window. parse() feeds one
 * statement to a fresh SqlParsingContext, and the tests then read back its list of tables and how
 * aliases resolve to them. The formatter tests run SqlFormatter.formatSql from one StringBuilder
 * into another and compare single lines of the output.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * What the query analyzer's QueryPanel does with the statement at the caret: it reads the tables of
 * the statement through SqlParsingContext (introduce columns, auto-complete) and beautifies it with
 * SqlFormatter.
 */
class QueryAnalyzerSqlTest {

    /**
     * Each call builds a new context, so no parse state carries over from one test string to the
     * next; every test passes 1 as the second argument of setPart.
     */
    private static SqlParsingContext parse(String sql) {
        SqlParsingContext context = new SqlParsingContext();
        context.setPart(sql, 1);
        return context;
    }

    @Test
    void theTablesOfAStatementIncludeJoinedTablesAndAliasesResolveToThem() {
        assertEquals(List.of("a", "b"), parse("select * from a, b where ").getParts());
        SqlParsingContext joined = parse("select * from hr.emp e inner join dept d on e.d = d.id where ");
        assertEquals(List.of("hr.emp", "dept"), joined.getParts());
        assertEquals("hr.emp", joined.resolvePart("e"));
        assertEquals("dept", joined.resolvePart("d"));
    }

    @Test
    void theTablesAfterAParenthesizedListAreStillRead() {
        // The using (id) list and the set (a, b) tuple sit between or after table names, so these
        // cases show that reading resumes after a closing parenthesis.
        assertEquals(List.of("a", "b", "c"), parse("select * from a join b using (id) join c on c.x = a.x where ").getParts());
        assertEquals(List.of("t"), parse("update t set (a, b) = (1, 2) where ").getParts());
    }

    @Test
    void beautifyPutsClausesOnTheirOwnLinesAndIndentsASubquery() {
        FormatOptions options = FormatOptions.createDefault();
        options.setTabSize(4);
        StringBuilder formatted = new StringBuilder();
        SqlFormatter.formatSql(new StringBuilder("select a from t where a in (select b from u)"), formatted, options);
        // Lines are counted after splitting on newlines only. With tab size 4, the subquery's FROM
        // is expected at index 7 and starts with two tab characters, while the outer clauses start
        // at column zero.
        String[] lines = formatted.toString().split("\n");
        assertEquals("SELECT", lines[0]);
        assertEquals("FROM", lines[2]);
        assertEquals("WHERE", lines[4]);
        assertEquals("\t\tFROM", lines[7]);
    }

    @Test
    void beautifyFormatsLeftWithAParenthesisAsAFunctionCallNotAJoin() {
        StringBuilder formatted = new StringBuilder();
        SqlFormatter.formatSql(new StringBuilder("select left(title, 3) from t"), formatted, FormatOptions.createDefault());
        assertEquals("SELECT\nLEFT(title, 3) \nFROM\nt", formatted.toString());
    }
}
