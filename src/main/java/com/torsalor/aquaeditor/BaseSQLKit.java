/*
 * Base NetBeans editor kit for the SQL editors. It builds documents whose line separator follows
 * the editor options and supplies standard SQL syntax colouring. It also assembles an action list
 * in which named SQL commands go through SqlAction to an ActionListener that the host stores on
 * the document. Line number and status bar visibility are read and written in Settings under the
 * runtime kit class, so each dialect subclass keeps its own values. Subclasses override
 * createSyntax, getContentType and clone.
 */
package com.torsalor.aquaeditor;

import com.torsalor.aquaeditor.keybindings.ClearFindAction;
import com.torsalor.aquaeditor.sql.SQLStdSyntax;
import com.torsalor.aquaeditor.sql.SQLStdSyntaxSupport;
import com.torsalor.datastudio.options.EditorOptions;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

import app.ui.Messages;

import org.netbeans.editor.ActionFactory;
import org.netbeans.editor.BaseAction;
import org.netbeans.editor.BaseDocument;
import org.netbeans.editor.BaseKit;
import org.netbeans.editor.EditorUI;
import org.netbeans.editor.Formatter;
import org.netbeans.editor.Settings;
import org.netbeans.editor.SettingsChangeEvent;
import org.netbeans.editor.SettingsChangeListener;
import org.netbeans.editor.Syntax;
import org.netbeans.editor.SyntaxSupport;
import org.netbeans.editor.ext.Completion;
import org.netbeans.editor.ext.CompletionJavaDoc;
import org.netbeans.editor.ext.ExtEditorUI;
import org.netbeans.modules.editor.NbEditorKit;
import org.netbeans.modules.editor.NbEditorUI;

public class BaseSQLKit extends NbEditorKit {
   public BaseSQLKit(String mime)
   {
   }
   
   /**
    * These strings are both the names the SqlAction instances are created with and their labels;
    * each comes from Messages, with the English text passed as the second argument.
    */
   public static final String executeAction = Messages.get("BaseSQLKit.actionExecute", "Execute");
   public static final String executeCurrentAction = Messages.get("BaseSQLKit.actionExecuteCurrent", "Execute Current");
   public static final String executeEditorAction = Messages.get("BaseSQLKit.actionExecuteEdit", "Execute Edit");
   public static final String executeExplainAction = Messages.get("BaseSQLKit.actionExecuteExplain", "Execute Explain");
   public static final String formatCurrentAction = Messages.get("BaseSQLKit.actionFormatCurrentStmt", "Format Current Statement");
   public static final String formatAction = Messages.get("BaseSQLKit.actionFormatScript", "Format Script");
   public static final String morphDelimitedAction = Messages.get("BaseSQLKit.actionMorphToDelim", "Morph To Delimited List");
   public static final String commentStatementAction = Messages.get("BaseSQLKit.actionCommentStmt", "Comment Statement");
   public static final String commentLineAction = Messages.get("BaseSQLKit.actionCommentLine", "Comment Line");
   public static final String uncommentStatementAction = Messages.get("BaseSQLKit.actionUncommentStmt", "Uncomment Statement");
   public static final String objectSearch = Messages.get("BaseSQLKit.actionObjectSearch", "Object Search");

   static{
      // Runs once when the class loads, so the initializer is registered before any kit instance
      // reads Settings.
      Settings.addInitializer(new SaSQLStdSettingsInitializer());
   }
   
   public Document createDefaultDocument() {
      Document doc = super.createDefaultDocument();
      // Maps the end-of-line option to the document's write-line-separator property; for example,
      // CRLF stores "\r\n". A value outside these three cases leaves whatever the superclass
      // document set.
      switch (EditorOptions.getSqlEndOfLine()) {
         case CR:
            doc.putProperty("write-line-separator", "\r");
            break;
         case LF:
            doc.putProperty("write-line-separator", "\n");
            break;
         case CRLF:
            doc.putProperty("write-line-separator", "\r\n");
            break;
      }

      return doc;
   }
   
   /**
    * Returns null, so this kit builds no completion documentation component.
    */
   public CompletionJavaDoc createCompletionJavaDoc(ExtEditorUI eui) {
      return null;
   }

   /**
    * Left empty, so the superclass's document set-up is not run for SQL documents.
    */
   protected void initDocument(BaseDocument doc) {
   }

   /**
    * Dialect kits override this; the base kit gives standard SQL syntax built with the GENERICJDBC
    * argument.
    */
   public Syntax createSyntax(Document doc) {
      return new SQLStdSyntax("GENERICJDBC");
   }
   
   public SyntaxSupport createSyntaxSupport(BaseDocument doc) {
      return new SQLStdSyntaxSupport(doc);
   }

   public Completion createCompletion(ExtEditorUI eui) {
      return null;
   }

   /**
    * The formatter is keyed on the runtime kit class, so each dialect subclass formats under its
    * own class's settings.
    */
   public Formatter createFormatter() {
      return new Formatter(getClass());
   }

   public void install(JEditorPane c) {
      super.install(c);
   }

   // Drops the toggle-toolbar action and packs the remaining non-null actions
   public static Action[] filterToggleToolbar(Action[] a)
   {
      // Counts the survivors first: itn starts at the array length and drops by one for each null,
      // including a slot just nulled for the toggle action. For example, five entries with one
      // null and one named toggle-toolbar give itn = 3.
      int itn = a.length;

      for (int i = 0; i < a.length; ++i) {
         if (a[i] instanceof BaseAction) {
            BaseAction ba = (BaseAction) a[i];
            Object name   = ba.getValue(Action.NAME);

            if ("toggle-toolbar".equals(name)) {
               // Changes the caller's array in place; the nulled slot is counted out below and
               // skipped in the copy.
               a[i] = null;
            }
         }

         if (a[i] == null) {
            --itn;
         }
      }

      Action[] na = new Action[itn];
      int ni      = 0;

      // Copies in the original order, so the remaining actions keep their relative positions.
      for (Action action : a) {
         if (action != null) {
            na[ni] = action;
            ++ni;
         }
      }

      return na;
   }

   /**
    * Line-number visibility is kept in Settings under the kit class rather than in the UI object,
    * so toggling it in one editor changes it for every editor of the same kit.
    */
   protected EditorUI createEditorUI() {
      return new NbEditorUI() {
                public void setLineNumberEnabled(boolean lineNumberEnabled) {
                   Settings.setValue(BaseSQLKit.this.getClass(), "line-number-visible", lineNumberEnabled);
                }

                public boolean isLineNumberEnabled() {
                   return ((Boolean) Settings.getValue(BaseSQLKit.this.getClass(), "line-number-visible")).booleanValue();
                }

                // RELEASE90's NbEditorUI leaves out the status bar, where the editor's messages go;
                // it shows under the editor as the kit's Settings say, now and when they change.
                protected JComponent createExtComponent() {
                   JComponent ext = super.createExtComponent();
                   // Passing null applies the current setting at once; the listener never reads
                   // its event argument.
                   statusBarSetting.settingsChange(null);
                   Settings.addSettingsChangeListener(statusBarSetting);
                   // Puts the status bar panel in the south slot of the component the superclass
                   // built.
                   ext.add(getStatusBar().getPanel(), BorderLayout.SOUTH);
                   return ext;
                }

                // Held here, as Settings holds its listeners weakly. The status bar starts hidden,
                // but its panel shows until it is hidden itself.
                private final SettingsChangeListener statusBarSetting = new SettingsChangeListener() {
                   public void settingsChange(SettingsChangeEvent event) {
                      // Anything other than Boolean.TRUE, including an unset value, hides the bar.
                      boolean visible = Boolean.TRUE.equals(Settings.getValue(BaseSQLKit.this.getClass(), "status-bar-visible"));
                      getStatusBar().setVisible(visible);
                      getStatusBar().getPanel().setVisible(visible);
                   }
                };
             };
   }

   // Forwards the command to the ActionListener stored in the document's "listener" property
   public static class SqlAction extends BaseAction {
      private String command;
      final BaseSQLKit kit;
      
      public SqlAction(BaseSQLKit kit, String name, final String command) {
         super(name);
         this.kit = kit;
         this.command = command;
      }

      public void actionPerformed(final ActionEvent evt, final JTextComponent tc) {
         javax.swing.text.Document doc = tc.getDocument();
         
         // The host must store an ActionListener under the document's "listener" property. Without
         // one, or with an object of another type, the action does nothing. Otherwise the listener
         // gets an event with tc as source, id 0 and the command string.
         Object o = doc.getProperty("listener");

         if (o instanceof ActionListener) {
            ((ActionListener) o).actionPerformed(new ActionEvent(tc, 0, command));
         }
      }
      
   }

   
   protected Action[] createActions()
   {
      // Plain editing actions come first, then one SqlAction per command. The second argument is
      // what the document's listener receives as the action command; for example, the Execute
      // action sends EXECUTE.
      Action[] sqlActions = new Action[] {
          new CutLineAction(),
          new DuplicateLineAction(),
          new ClearFindAction(), 
          new ActionFactory.UndoAction(), 
          new ActionFactory.RedoAction(),
          new org.netbeans.editor.ext.ExtKit.ExtDefaultKeyTypedAction(),
          // The completion popup takes the keys that the kit's keymap binds to this action
          // (Ctrl+Space); RELEASE90 declares it in its layer only, which no kit's lookup serves.
          new org.netbeans.editor.ext.ExtKit.CompletionShowAction() {{ putValue(NAME, completionShowAction); }},
          new BaseKit.DeleteCharAction(deletePrevCharAction, false),
          new BaseKit.DeleteCharAction(deleteNextCharAction, true),
          new ToggleLineNumbersActionOnSettings((Class)getClass()),
          new SqlAction(this,
                        executeAction,
                        "EXECUTE"
                        ),
          new SqlAction(this,
                        executeCurrentAction,
                        "EXECUTECURRENT"
                        ),
          new SqlAction(this,
                        executeEditorAction,
                        "EXECUTEEDIT"
                        ),
          new SqlAction(this,
                        executeExplainAction,
                        "EXECUTEEXPLAIN"
                        ),
          new SqlAction(this,
                        formatCurrentAction,
                        "BEAUTIFYSQL"
                        ),
          new SqlAction(this,
                        formatAction,
                        "BEAUTIFYSQLSCRIPT"
                        ),
          new SqlAction(this,
                        morphDelimitedAction,
                        "MENU_AUTOMATE_MORPHTOSEPARATEDLIST"
                        ),
          new SqlAction(this,
                        commentStatementAction,
                        "MENU_AUTOMATE_COMMENTSTMT"
                        ),
          new SqlAction(this,
                        commentLineAction,
                        "MENU_AUTOMATE_COMMENTLINE"
                        ),
          new SqlAction(this,
                        uncommentStatementAction,
                        "MENU_AUTOMATE_UNCOMMENTCMT"
                        )
             };
      // augmentList lets an entry in sqlActions replace an inherited action of the same name; the
      // merged list then loses toggle-toolbar and any nulls.
      Action[] ret = TextAction.augmentList(super.createActions(), sqlActions);

      return filterToggleToolbar(ret);
   }

   /**
    * Each kit subclass in this document overrides clone to return a new instance of itself; the
    * base kit, or a subclass without the override, throws instead.
    */
   public Object clone()
   {
      throw new IllegalStateException("Implement clone in subclass otherwise " +
                                      "Diff viewer will have problems due to CloneableEditorSupport");
   }
}
