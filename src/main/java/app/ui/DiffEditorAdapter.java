/*
 * Adapts a DiffPanel2 to the DiffView3 interface by passing each call to the panel or its diff
 * controller.
 */
package app.ui;

import java.io.Writer;

import javax.swing.JComponent;

public class DiffEditorAdapter implements DiffView3 {
  private DiffPanel2 editor;

  public DiffEditorAdapter(DiffPanel2 editor) {
    this.editor = editor;
  }

  public JComponent getJComponent() {
    return editor;
  }

  public void writeTo(Writer writer) {
    // Copies the text of the modified side, not the original, into the writer.
    StreamUtils.copy(editor.getDiffController().getModifiedSourceReader(), writer);
  }

  public void setDiffActionsEnabled(boolean b) {
    editor.getDiffController().setActionsEnabled(b);
  }

}
