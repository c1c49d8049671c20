/*
 * Builds the debugger's parameter dialog for one routine with three NUMBER parameters and drives
 * its table model directly. Cells are set, the dialog is committed, and the shared values map is
 * checked for what the routine hands back. The map outlives a dialog, so a second prompt over it
 * shows the earlier entries again, and writeParameters and readParameters carry the same state
 * through a CSV file. The last test checks that the null, default and value columns of a row clear
 * one another.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The parameter prompt that the procedure debugger opens before a run (DebugTarget.selectCandidate):
 * the grid of ExecParamModel rows and the values it hands back per routine. The dialog is built
 * but never shown.
 */
class DebugParameterPromptTest {

    /**
     * Column indices of the model's null flag, default flag and value cell.
     */
    private static final int NULL = 3, DEFAULT = 4, VALUE = 5;

    @TempDir
    File dir;

    @BeforeAll
    static void loadIcons() throws Exception {
        // As the program's start does.
        EditorResources.loadBundle("com.torsalor.datastudio.resource.DataStudioElegantImages");
    }

    /**
     * An instance field, so each test method starts from a fresh routine.
     */
    private final StoredProcedure calc = routine();

    /**
     * Entries per routine that each dialog reads on opening and fills on commit; it is the only
     * state carried from one prompt to the next within a test.
     */
    private final Map<StoredProcedure, HashMap> values = new HashMap<>();

    private static StoredProcedure routine() {
        StoredProcedure calc = new StoredProcedure("", "HR", "CALC", null, null, null, null, null);
        calc.parameters.add(param("P_ID", true, false));
        calc.parameters.add(param("P_RESULT", false, true));
        calc.parameters.add(param("P_RATE", true, false));
        return calc;
    }

    /**
     * The in and out flags are kept in primaryKey and unique; P_RESULT, out only, is the row whose
     * value cell is not editable in the first test.
     */
    private static ParamInfo param(String name, boolean in, boolean out) {
        ParamInfo param = new ParamInfo(name);
        param.dataType = "NUMBER";
        param.primaryKey = in;
        param.unique = out;
        return param;
    }

    private ExecParamDialog prompt() {
        ConnectionProfile oracle = new ConnectionProfile("", "dbg", "", "", "", "", "", "", "",
                ConnectionProfile.ORACLE9I, "", "", null, null, false, true, "", "", true, "", "");
        return new ExecParamDialog(null, oracle, new StoredProcedure[] {calc}, "Procedure: ", null, values);
    }

    @Test
    void enteredValuesAreHandedBackAndShownAgainOnTheNextRun() {
        ExecParamDialog dialog = prompt();
        try {
            ExecParamModel model = dialog.model;
            assertEquals(3, model.getRowCount());
            // A routine prompted for the first time starts with every parameter null.
            assertTrue(model.isNull(0) && model.isNull(1) && model.isNull(2));
            // An out-only parameter takes no input value.
            assertFalse(model.isCellEditable(1, VALUE));

            model.setValueAt("42", 0, VALUE);
            model.setValueAt(Boolean.TRUE, 2, DEFAULT);
            // Commit copies the rows into values under calc: the entered value by name, the null
            // row as ExecParamDialog.NULL, and the defaulted row not at all.
            dialog.commit();
            assertTrue(dialog.isOk());
            assertEquals(calc, dialog.getSelectedSource());
        } finally {
            dialog.dispose();
        }
        HashMap entered = values.get(calc);
        assertEquals("42", entered.get("P_ID"));
        assertEquals(ExecParamDialog.NULL, entered.get("P_RESULT"));
        assertFalse(entered.containsKey("P_RATE"));

        // A new dialog over the same map restores each row's value, null and default flags from
        // it.
        ExecParamDialog again = prompt();
        try {
            ExecParamModel model = again.model;
            assertEquals("42", model.getValueAt(0, VALUE));
            assertFalse(model.isNull(0) || model.isDefault(0));
            assertTrue(model.isNull(1));
            assertTrue(model.isDefault(2));
        } finally {
            again.dispose();
        }
    }

    @Test
    void savedParametersAreLoadedBackByName() throws Exception {
        File file = new File(dir, "calc.csv");
        ExecParamDialog dialog = prompt();
        try {
            // The arguments after the row are the null flag, the default flag and the value; row 1
            // is left untouched, so it is saved as null.
            dialog.model.setParamValues(0, false, false, "7");
            dialog.model.setParamValues(2, false, true, null);
            assertTrue(dialog.writeParameters(file));
        } finally {
            dialog.dispose();
        }

        // Emptying the map leaves the file as the only source of what the new dialog shows.
        values.clear();
        ExecParamDialog loaded = prompt();
        try {
            loaded.readParameters(file);
            ExecParamModel model = loaded.model;
            assertEquals("7", model.getValueAt(0, VALUE));
            assertFalse(model.isNull(0));
            assertTrue(model.isNull(1));
            assertTrue(model.isDefault(2) && !model.isNull(2));
        } finally {
            loaded.dispose();
        }
    }

    @Test
    void nullDefaultAndValueExcludeEachOther() {
        ExecParamDialog dialog = prompt();
        try {
            ExecParamModel model = dialog.model;
            model.setValueAt("5", 0, VALUE);
            assertFalse(model.isNull(0) || model.isDefault(0));
            // Turning default on empties the value cell.
            model.setValueAt(Boolean.TRUE, 0, DEFAULT);
            assertEquals("", model.getValueAt(0, VALUE));
            model.setValueAt(Boolean.TRUE, 0, NULL);
            assertFalse(model.isDefault(0));
            // The value is written first, so a row loaded as null ends with no value.
            model.setParamValues(0, true, false, "x");
            assertTrue(model.isNull(0));
            assertEquals("", model.getValueAt(0, VALUE));
        } finally {
            dialog.dispose();
        }
    }
}
