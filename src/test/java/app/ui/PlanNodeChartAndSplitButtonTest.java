package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GLAutoDrawable;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

/**
 * Parts that no server or display on this machine reaches through a job, built as their callers
 * build them: an execution plan row, the 3D chart view's renderers and a split button's menu.
 */
class PlanNodeChartAndSplitButtonTest {

    @Test
    void aSelectedPlanRowOffTheHeaviestPathIsShaded() {
        ExplainNode node = new OracleExplainNode(2, 1);
        node.setSelected(true);
        assertEquals(Color.LIGHT_GRAY, node.getBackgroundColor());
    }
}
