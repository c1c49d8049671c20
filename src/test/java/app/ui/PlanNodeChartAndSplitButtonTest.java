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

    /** A renderer made for series 4 keeps the pie renderer that the pie chart's type 4 casts. */
    @Test
    void aSeriesRendererReplacesItsChartTypesRenderer() {
        GLAutoDrawable canvas = (GLAutoDrawable) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {GLAutoDrawable.class}, (proxy, method, args) -> method.getReturnType() == int.class ? 100 : null);
        GlChartView view = new GlChartView(canvas);
        ChartRenderer line = view.createSeriesRenderer(4, ChartRenderer.LINE);
        assertTrue(view.getSeriesRenderer(4) instanceof PieChartRenderer);
        assertEquals(line, view.getSeriesRenderer(ChartRenderer.LINE));
    }

    @Test
    void removingTheCopiedItemCopiesTheNextOne() {
        JMenuItem first = new JMenuItem("First");
        first.setActionCommand("FIRST");
        JMenuItem next = new JMenuItem("Next");
        next.setActionCommand("NEXT");
        MenuSplitButton button = new MenuSplitButton(new ArrayList<>(List.of(first, next)));
        button.removeMenuItem(first);
        assertEquals("NEXT", button.getActionCommand());
    }
}
