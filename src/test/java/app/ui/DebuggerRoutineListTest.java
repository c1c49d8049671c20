/*
 * Parses PL/SQL package text with ExpressionParserWrapper and checks the RoutineSignature list it
 * yields: routine names, parameter names, start offsets and the label each shows in a combo.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The routine list of a package that the procedure debugger's "Go to" combo and the package
 * editor read: each routine's name, its parameters and the offset the caret moves to.
 */
class DebuggerRoutineListTest {

    /**
     * Routine keywords inside a line comment, a block comment and a string literal must not count,
     * so only hire, Bonus and reset are listed; p_sal's type has a comma inside parentheses and a
     * default clause, and neither may add a parameter.
     */
    private static final String BODY = "CREATE OR REPLACE PACKAGE BODY hr.emp_pkg AS\n"
            + "  -- procedure commented_out(a number)\n"
            + "  /* function hidden return number */\n"
            + "  msg varchar2(40) := 'procedure fake(x)';\n"
            + "  procedure hire(p_name in varchar2, p_sal in number(10, 2) default 0) is\n"
            + "  begin null; end;\n"
            + "  FUNCTION \"Bonus\"(p_id number) return number is begin return 1; end;\n"
            + "  procedure hr.reset is begin null; end;\n"
            + "END emp_pkg;\n";

    /**
     * Parses the whole text, passing its length as the second argument, and returns the routines
     * found.
     */
    private static List<RoutineSignature> parse(String sql) {
        ExpressionParserWrapper parser = new ExpressionParserWrapper();
        parser.parse(sql, sql.length());
        return parser.getBlocks();
    }

    @Test
    void routinesOfAPackageBodyAreListedWithTheirParametersAndStart() {
        List<RoutineSignature> blocks = parse(BODY);
        assertEquals(3, blocks.size());

        RoutineSignature hire = blocks.get(0);
        assertEquals("hire", hire.getName());
        assertEquals(Arrays.asList("p_name", "p_sal"), hire.getParams());
        // The debugger puts the caret at the start column less one: the routine's keyword.
        assertEquals(BODY.indexOf("procedure hire"), hire.getStartColumn() - 1);

        // A quoted name keeps its quotes, and a schema-qualified name keeps its prefix.
        assertEquals("\"Bonus\"", blocks.get(1).getName());
        assertEquals(Arrays.asList("p_id"), blocks.get(1).getParams());
        assertEquals(BODY.indexOf("FUNCTION"), blocks.get(1).getStartColumn() - 1);

        assertEquals("hr.reset", blocks.get(2).getName());
        assertEquals(0, blocks.get(2).getParams().size());
    }

    @Test
    void aLongComboLabelShrinksItsParametersToTheirCount() {
        List<RoutineSignature> blocks = parse("package p is procedure hire(a number, b number);\n"
                + "procedure recalculate_all_salaries(p_department number, p_year number, p_rate number);\n"
                + "procedure a_procedure_name_longer_than_the_combo;\nend;");
        // A short signature shows every parameter name; a long one falls back to the count in
        // brackets, and a name too long by itself is cut to its first 26 characters followed by
        // three dots.
        assertEquals("hire(a, b)", blocks.get(0).toString());
        assertEquals("recalculate_all_salaries([3])", blocks.get(1).toString());
        assertEquals("a_procedure_name_longer_th...", blocks.get(2).toString());
    }
}
