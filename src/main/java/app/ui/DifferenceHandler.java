/*
 * Adapter that answers a decorated diff editor pane's drawing questions by delegating to a
 * DiffEditorPane and its controller. It reports which panel and position it draws for, gathers the
 * first and second difference sets that are present, identifies the controller's current
 * difference, and decides when a difference is drawn as a single line.
 */
package app.ui;

import java.awt.Color;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.netbeans.api.diff.Difference;
import org.netbeans.modules.diff.builtin.visualizer.editable.DecoratedEditorPane;
import org.netbeans.modules.diff.builtin.visualizer.editable.DecoratedEditorPaneHandler;

public class DifferenceHandler implements DecoratedEditorPaneHandler {
  private DiffEditorPane context;
  private int panelIndex;

  public DifferenceHandler(DiffEditorPane context, int position) {
    this.context = context;
    this.panelIndex = position;
  }

  public void addPropertyChangeListener(DecoratedEditorPane pcl) {
    this.context.getController().addPropertyChangeListener(pcl);
  }

  public boolean isFirst() {
    return this.context.isPanelFirst(this.panelIndex);
  }

  public boolean isFirstForDifferenceSet(int matchTo) {
    // Position 1 pairs with set 0 and position 2 with set 1: matchTo 1 at position 2 gives true,
    // matchTo 0 at position 2 gives false.
    return matchTo == 0 && this.context.getPosition() == 1 || 
           matchTo == 1 && this.context.getPosition() == 2;
  }

  public boolean isFirstPanel() {
    return this.context.getPosition() == 1;
  }

  public Iterable<Difference[]> getDifferenceSets() {
    List list = new ArrayList();
    if(this.context.getFirstDifferenceSet() != null) {
      list.add(this.context.getFirstDifferenceSet());
    }

    if(this.context.getSecondDifferenceSet() != null) {
      list.add(this.context.getSecondDifferenceSet());
    }

    // Holds zero, one or two sets depending on which are non-null, wrapped so callers cannot
    // change it.
    return Collections.unmodifiableList(list);
  }

  public boolean isCurrentDifference(Difference dee) {
    int i = this.context.getController().getCurrentDifference();
    // Compares by index in the controller's list, so a difference counts as current only if the
    // controller can locate it.
    return this.context.getController().indexOf(dee) == i;
  }

  public Color getColorLines() {
    return this.context.getController().getColorLines();
  }

  public boolean shouldDrawFirstSingleLine(Difference dee) {
    // A side with no text is drawn as a single line, for difference types 0 and 1 only.
    return dee.getFirstText() == null && (dee.getType() == 1 || dee.getType() == 0);
  }

  public boolean shouldDrawSecondSingleLine(Difference dee) {
    return dee.getSecondText() == null && (dee.getType() == 1 || dee.getType() == 0);
  }

  public Stroke getBoldStroke() {
    return this.context.getController().getBoldStroke();
  }

  public Difference getFirstDifference(Difference[] current, int dela) {
    return Slider.getFirstDifference(current, dela);
  }

  public Difference getSecondDifference(Difference[] current, int dela) {
    return Slider.getSecondDifference(current, dela);
  }
}
