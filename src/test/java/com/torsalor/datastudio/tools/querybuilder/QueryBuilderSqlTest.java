/*
 * Drives the query builder's model classes directly on an in-memory Derby database, with no
 * builder window. Tables, joins and columns are built here, their SQL pieces are joined into full
 * statements by hand, and those statements are run to check the rows they return. The database and
 * quote marks are set once for the class. Every test therefore shares DEPT with Sales and Empty,
 * and EMP with Ann, O'Brien and Nobody, the last with no department. Joins for other profiles are
 * only inspected for their keywords and never run.
 */
package com.torsalor.datastudio.tools.querybuilder;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.EditorResources;
import app.ui.SchemaObject4;
import app.ui.SqlStatementUtil;

/**
 * The query builder's window assembles its SQL from these pieces: the tables' aliased names, the
 * joins' keywords and conditions and the grid columns' select and where expressions.
 */
class QueryBuilderSqlTest {

    /**
     * Shared by all tests and closed after them; Derby keeps an in-memory database until the JVM
     * ends or it is dropped.
     */
    private static Connection conn;
    /**
     * Set by the static initializer, so it is ready when createTables asks for its quote marks.
     */
    private static ConnectionProfile derby = profile(ConnectionProfile.APACHEDERBY);
    /**
     * Identifier quote marks for Derby, read once in createTables; the expected strings assume
     * double quotes.
     */
    private static String open;
    private static String close;

    @BeforeAll
    static void createTables() throws SQLException {
        // the icons the nodes and frames ask for, loaded as the start loads them
        EditorResources.loadBundle("com.torsalor.datastudio.resource.DataStudioElegantImages");
        conn = DriverManager.getConnection("jdbc:derby:memory:querybuilder;create=true");
        try (Statement st = conn.createStatement()) {
            st.execute("create table DEPT (ID int primary key, NAME varchar(20))");
            st.execute("create table EMP (ID int primary key, NAME varchar(20), DEPT_ID int)");
            // Empty has no employees and Nobody has no department, so each kind of outer join
            // keeps one row that the inner join drops.
            st.execute("insert into DEPT values (1, 'Sales'), (2, 'Empty')");
            // O''Brien stores O'Brien, which a criteria value must escape again.
            st.execute("insert into EMP values (1, 'Ann', 1), (2, 'O''Brien', 1), (3, 'Nobody', null)");
        }
        // Element 0 is the opening quote mark and element 1 the closing one.
        String[] quotes = SqlStatementUtil.quoteMarkers(derby);
        open = quotes[0];
        close = quotes[1];
    }

    @AfterAll
    static void closeConnection() throws SQLException {
        conn.close();
    }

    private static ConnectionProfile profile(String rdbms) {
        return new ConnectionProfile("", "qb", "", "", "", "", "", "", "", rdbms, "", "", null, null,
                false, true, "", "", true, "", "");
    }

    private static QueryTable table(String name, String alias) {
        // Derby's default schema here is APP; the columns read give each table the rows that
        // indexOfRow searches when joins are made.
        return new QueryTable(derby, ColumnReader.readColumns(derby, conn, "", "APP", name, false), alias);
    }

    /** A table's box in the diagram, less the drag support that a headless run refuses. */
    private static EntityTable entity(QueryTable table) {
        // An empty initComponents means no Swing parts are built; only the frame's link to the
        // table is needed.
        QueryTableFrame frame = new QueryTableFrame(table.getAlias(), table) {
            @Override
            void initComponents() {
            }
        };
        return new EntityTable(frame, frame, table) {
            @Override
            public void setDragEnabled(boolean enabled) {
            }
        };
    }

    /** Links two columns the way the diagram does when a column is dragged onto another. */
    private static JoinLink join(ConnectionProfile profile, QueryTable source, String sourceColumn, QueryTable target, String targetColumn) {
        JoinLink join = new JoinLink(entity(source), entity(target), new JoinOptions(profile));
        // Both tables are told of the join before its condition is added.
        source.addJoin(join);
        target.addJoin(join);
        // indexOfRow looks each name up among the columns read from Derby, so names must be given
        // in upper case as stored.
        join.addCondition(new JoinLine(join, source.indexOfRow(sourceColumn), target.indexOfRow(targetColumn)), false);
        return join;
    }

    private static String name(QueryTable table) {
        return SchemaObject4.buildFullName(derby, false, true, open, close, table.getDatabase(), table.getSchema(), table.getName());
    }

    /** The FROM text of a two-table join; variant 1 is the second half of an emulated full join. */
    private static String from(JoinLink join, int variant) {
        // An emulated full join has two keywords and two conditions, and any other join one of
        // each, so Math.min maps variant 1 to index 0 for a single-keyword join.
        String[] keywords = join.getJoinKeywords();
        String[] conditions = join.buildConditionSql(derby, open, close);
        // Each side is its quoted full name followed by its alias, as in "APP"."EMP" "e".
        return join.sourceExpression(name(join.sourceTable.getTableModel()), open, close) + " " + keywords[Math.min(variant, keywords.length - 1)] + " "
                + join.targetExpression(name(join.targetTable.getTableModel()), open, close)
                + " on " + conditions[Math.min(variant, conditions.length - 1)];
    }

    private static List<String> rows(String sql) throws SQLException {
        List<String> rows = new ArrayList<String>();
        // Each row becomes column 1, a slash and column 2, and SQL null reads as null.
        try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            while (rs.next())
                rows.add(rs.getString(1) + "/" + rs.getString(2));
        }
        // Natural order, so the asserts do not depend on the order in which Derby returns rows.
        rows.sort(null);
        return rows;
    }

    @Test
    void joinedSelectWithCriteriaRunsOnDerby() throws Exception {
        QueryTable emp = table("EMP", "e");
        QueryTable dept = table("DEPT", "d");
        JoinLink join = join(derby, emp, "DEPT_ID", dept, "ID");
        QueryColumn employee = new QueryColumn("NAME", emp, true);
        employee.setAlias("Employee Name");
        QueryColumn department = new QueryColumn("NAME", dept, true);
        department.setOperator("=");
        department.setCriteria("Sales");

        // The Sales criteria on DEPT.NAME keeps only that department's employees, and the inner
        // join drops Nobody.
        String sql = "select " + employee.getSelectExpression(open, close, derby) + ", " + department.getSelectExpression(open, close, derby)
                + " from " + from(join, 0) + " where " + department.getWhereClause(derby, open, close);
        assertTrue(sql.contains("\"APP\".\"EMP\" \"e\" inner join \"APP\".\"DEPT\" \"d\" on \"e\".\"DEPT_ID\" = \"d\".\"ID\""), sql);
        assertEquals(List.of("Ann/Sales", "O'Brien/Sales"), rows(sql));
    }

    @Test
    void outerJoinsKeepTheRowsOfTheirSideAndFullJoinsAreEmulatedOnDerby() throws Exception {
        QueryTable emp = table("EMP", "e");
        QueryTable dept = table("DEPT", "d");
        JoinLink join = join(derby, emp, "DEPT_ID", dept, "ID");
        String select = "select \"e\".\"NAME\", \"d\".\"NAME\" from ";

        // All EMP rows are kept: Nobody comes back with a null department name.
        join.setAllRowsFromSrc(true);
        assertEquals(List.of("Ann/Sales", "Nobody/null", "O'Brien/Sales"), rows(select + from(join, 0)));

        join.setAllRowsFromSrc(false);
        // All DEPT rows are kept: Empty comes back with a null employee, and Nobody is dropped.
        join.setAllRowsFromDst(true);
        assertEquals(List.of("Ann/Sales", "O'Brien/Sales", "null/Empty"), rows(select + from(join, 0)));

        // Derby has no full outer join: a right and a left join are unioned instead
        join.setAllRowsFromSrc(true);
        // With both flags set, variant 0 (right outer join) keeps Empty and variant 1 (left outer
        // join) keeps Nobody. UNION also removes the duplicate matched rows, leaving four.
        assertTrue(join.isFullOuterEmulated());
        assertArrayEquals(new String[] {"right outer join", "left outer join"}, join.getJoinKeywords());
        assertEquals(List.of("Ann/Sales", "Nobody/null", "O'Brien/Sales", "null/Empty"),
                rows(select + from(join, 0) + " union " + select + from(join, 1)));
        // The same flags on a PostgreSQL profile give one full outer join keyword; this join is
        // only inspected, not run.
        JoinLink postgres = join(profile(ConnectionProfile.POSTGRESQL), table("EMP", "e"), "DEPT_ID", table("DEPT", "d"), "ID");
        postgres.setAllRowsFromSrc(true);
        postgres.setAllRowsFromDst(true);
        assertArrayEquals(new String[] {"full outer join"}, postgres.getJoinKeywords());
        // Informix marks the optional table OUTER: a left join keeps all rows of the source
        JoinLink informix = join(profile(ConnectionProfile.IDS93), table("EMP", "e"), "DEPT_ID", table("DEPT", "d"), "ID");
        informix.setAllRowsFromSrc(true);
        // Empty quote marks give bare names; the keyword is a comma, and the target side carries
        // the outer marker.
        assertEquals("EMP e , outer DEPT d", informix.sourceExpression("EMP", "", "") + " " + informix.getJoinKeywords()[0] + " "
                + informix.targetExpression("DEPT", "", ""));
    }

    @Test
    void criteriaAreQuotedAndInListsParenthesised() throws Exception {
        QueryTable emp = table("EMP", "e");
        QueryColumn name = new QueryColumn("NAME", emp, true);
        name.setOperator("=");
        name.setCriteria("O'Brien");
        String where = name.getWhereClause(derby, open, close);
        // The single quote in the value is doubled, and the whole condition is wrapped in
        // parentheses.
        assertEquals("(\"e\".\"NAME\" = 'O''Brien')", where);
        assertEquals(List.of("O'Brien/2"), rows("select \"e\".\"NAME\", \"e\".\"ID\" from \"APP\".\"EMP\" \"e\" where " + where));

        QueryColumn id = new QueryColumn("ID", emp, false);
        id.setOperator("IN");
        id.setCriteria("1, 3");
        // IDs 1 and 3 match; rows sorts the text, so Ann/1 comes before Nobody/3.
        assertEquals(List.of("Ann/1", "Nobody/3"), rows("select \"e\".\"NAME\", \"e\".\"ID\" from \"APP\".\"EMP\" \"e\" where " + id.getWhereClause(derby, open, close)));
    }

    @Test
    void aTableWhoseAliasIsItsNameIsNotAliasedAgain() throws Exception {
        QueryTable emp = table("EMP", "EMP");
        // Neither aliased nor quoted when the alias equals the name.
        assertEquals("EMP", emp.aliasedName("EMP", open, close));
        QueryColumn all = new QueryColumn("*", emp, true);
        assertEquals("\"EMP\".*", all.getSelectExpression(open, close, derby));
        // 3 is EMP's row count; with * the rows helper reads columns ID and NAME.
        assertEquals(3, rows("select " + all.getSelectExpression(open, close, derby) + " from " + emp.aliasedName("EMP", open, close)).size());
    }
}
