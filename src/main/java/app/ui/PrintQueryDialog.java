/*
 * Lets the user pick which part of a query panel to print and with what header, footer and page
 * options, then sends it to the printer. The constructor loads the last-used options from
 * OptionSettings and only then calls buildControls, which fills the section combo with the panes
 * found in the source panel's item map whose keys also appear as tab titles. print reads the
 * chosen key back from the combo: table and chart sections go straight to
 * GridPrinter.printComponent and return, while text sections build a TextPagePrinter that is
 * handed to setPrintJob before the inherited print runs and the dialog is disposed.
 * storeExtraSettings writes the options back under the same property keys the constructor reads.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.ExplainResultsetPanel;
import com.torsalor.datastudio.queryanalyzer.ResultsetPanel;
import com.torsalor.datastudio.queryanalyzer.ResultsetTabs;
import com.torsalor.datastudio.queryanalyzer.TextPagePrinter;
import com.jidesoft.combobox.FontComboBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import org.netbeans.editor.BaseDocument;

/**
 * Print dialog where the user can choose how a query result will be printed.
 *
 */
public class PrintQueryDialog extends PrintDialog {
   /**
    * Header and footer text are passed only to GridPrinter; the text sections printed through
    * TextPagePrinter do not read them.
    */
   private JTextField headerField = new JTextField();
   private JTextField footerField = new JTextField();
   private JCheckBox pageNumCheck = new JCheckBox(Messages.get("PrintQueryDialog.chkPageNum", "Page# "));
   private JCheckBox dateCheck = new JCheckBox(Messages.get("PrintQueryDialog.chkDate", "Date "));
   private JCheckBox timeCheck = new JCheckBox(Messages.get("PrintQueryDialog.chkTime", "Time "));
   /**
    * Created in buildControls rather than here, since its items depend on the source panel; it
    * holds AbstractDropPanel key strings, which also serve as tab titles.
    */
   private StrictComboBox sectionCombo = null;
   JCheckBox fitWidthCheck = new JCheckBox(Messages.get("PrintQueryDialog.chkFitPageWidth", "Fit Page Width"));
   private JLabel fontLabel = new JLabel(Messages.get("PrintQueryDialog.lblFont", "Font: "));
   /**
    * Hidden by buildControls, yet storeExtraSettings still saves its font, which is the one loaded
    * in the constructor.
    */
   private FontComboBox fontCombo = new FontComboBox();

   /** Document's name */
   private String documentName = null;
   /** The panel where the document to be printed created on.*/
   private AbstractDropPanel source = null;
   /** Contains true if the Fit Page Width checkbox is checked. */
   private boolean fitWidth = false;
   /** Contains true if the Include Page Number checkbox is checked. */
   private boolean includePage = true;
   /** Contains true if the Include Date checkbox is checked. */
   private boolean includeDate = true;
   /** Contains true if the Include Time checkbox is checked. */
   private boolean includeTime = true;
   /**  Contains true if the text shown in an editor tab is selected. */
   private boolean hasSelection = false;
   /** Contains the editor pane whose selected text will be printed. */
   private JEditorPane selectedPane = null;

   /**
    * @param frame    Parent frame
    * @param docName  Name of the document
    * @param panel    Panel that contains the document
    */
   public PrintQueryDialog(Frame frame, String docName, AbstractDropPanel panel) {
      super(frame, 620, 440);

      // Each flag defaults to true when no setting exists; the flags only seed the checkboxes, and
      // from then on print and storeExtraSettings read the checkboxes themselves.
      fitWidth = OptionSettings.getPropertyBool("printDialog.fitpaperwidth", true);
      includePage = OptionSettings.getPropertyBool("printDialog.includepage", true);
      includeDate = OptionSettings.getPropertyBool("printDialog.includedate", true);
      includeTime = OptionSettings.getPropertyBool("printDialog.includetime", true);

      // The print font falls back step by step: a missing print font name uses the editor font,
      // and a missing editor font uses Monospaced; size works the same way with 12. With nothing
      // saved the combo starts at Monospaced, plain, 12.
      String fName = OptionSettings.getProperty("appearance.editorfont", "Monospaced");
      int fSize = OptionSettings.getPropertyInt("appearance.editorfontsize", 12);

      String pName = OptionSettings.getProperty("printDialog.fontname", fName);
      int pStyle = OptionSettings.getPropertyInt("printDialog.fontstyle", Font.PLAIN);
      int pSize = OptionSettings.getPropertyInt("printDialog.fontsize", fSize);

      fitWidthCheck.setSelected(fitWidth);
      pageNumCheck.setSelected(includePage);
      dateCheck.setSelected(includeDate);
      timeCheck.setSelected(includeTime);
      fontCombo.setSelectedFont(new Font(pName, pStyle, pSize));

      this.source = panel;
      this.documentName = docName;

      // Runs last because it reads source for the item map, tabs and header text, after the
      // checkbox states above are set.
      buildControls(); // build the dialog components
   }

   @Override
   public void storeExtraSettings(Properties props) {
      // Keys match the ones the constructor reads, so the next dialog starts with these choices;
      // the font is saved as name, size and style separately.
      props.setProperty("printDialog.fitpaperwidth", Boolean.toString(fitWidthCheck.isSelected()));
      props.setProperty("printDialog.includepage", Boolean.toString(pageNumCheck.isSelected()));
      props.setProperty("printDialog.includedate", Boolean.toString(dateCheck.isSelected()));
      props.setProperty("printDialog.includetime", Boolean.toString(timeCheck.isSelected()));

      props.setProperty("printDialog.fontname", fontCombo.getSelectedFont().getName());
      props.setProperty("printDialog.fontsize", String.valueOf(fontCombo.getSelectedFont().getSize()));
      props.setProperty("printDialog.fontstyle", String.valueOf(fontCombo.getSelectedFont().getStyle()));
   }

   /**
    * Determines whether the selected text exists.
    *
    * @param pane A text component whose selected text will be determined.
    * @return Returns true if a part or all of the text in the component is selected.
    * Otherwise, it returns false.
    */
   private boolean hasSelectedText(JEditorPane pane) {
      // A null pane, or a null or empty selection, both give false.
      boolean retval = false;

      if (pane != null) {
         String selectedText = pane.getSelectedText();

         if (selectedText != null && selectedText.length() > 0) {
            retval = true;
         }
      }

      return retval;
   }

   /**
    * Creates Print Query dialog's components.
    */
   private void buildControls() {
      // Create script section combobox.
      sectionCombo = new StrictComboBox();
      sectionCombo.addItemListener(new PrintQueryItemListener(this));
      sectionCombo.addKeyListener2(new PrintQueryDialogEscapeKeyListener(this));

      ArrayList items = new ArrayList();
      // The starting preselection is the active tab's trimmed title, or settingKeyTwo when no tab
      // is active; the pane checks below may replace it.
      String selected = activeTabTitle();

      // Reset on every build; it becomes true only when a text pane's selection turns the
      // preselection into settingKeyTen.
      hasSelection = false;

      // Panes are looked up by key and cast to their expected types; a key with no entry gives
      // null and its section is simply not offered.
      HashMap itemMap = source.getItemMap();

      // The other panes, we need these for plain text.
      JEditorPane outputPane = (JEditorPane)itemMap.get(AbstractDropPanel.settingKeyOne);
      JEditorPane queryPane = (JEditorPane)itemMap.get(AbstractDropPanel.settingKeyTwo);
      JEditorPane messagePane = (JEditorPane)itemMap.get(AbstractDropPanel.settingKeyThree);
      JEditorPane planPane = (JEditorPane)itemMap.get(AbstractDropPanel.settingKeySix);
      ResultsetTabs resultPanel5 = (ResultsetTabs)itemMap.get(AbstractDropPanel.settingKeyFive);
      ResultsetPanel xfPanel = (ResultsetPanel)itemMap.get(AbstractDropPanel.settingKeyEleven);
      ResultsetTabs muddPanel = (ResultsetTabs)itemMap.get(AbstractDropPanel.settingKeySeven);
      ExplainResultsetPanel detailPanel = (ExplainResultsetPanel)itemMap.get(AbstractDropPanel.settingKeyNine);
      ResultsetTabs cmPanel = (ResultsetTabs)itemMap.get(AbstractDropPanel.settingKeyEight);
      ResultsetTabs resultPanel4 = (ResultsetTabs)itemMap.get(AbstractDropPanel.settingKeyFour);

      // The output pane is offered whenever it exists, without a tab check. If it has focus it
      // becomes the preselection, and a text selection in it switches that to settingKeyTen, the
      // selection-only section.
      if (outputPane != null) {
         items.add(AbstractDropPanel.settingKeyOne);

         if (outputPane.hasFocus()) {
            selected = AbstractDropPanel.settingKeyOne;

            if (hasSelectedText(outputPane)) {
               hasSelection = true;
               selectedPane = outputPane;
               selected = AbstractDropPanel.settingKeyTen; // selected just the text selection.
            }
         }
      }

      // Once selected becomes settingKeyTen, the equals tests in the later blocks fail, so only
      // the first pane to match, in the order output, message, query, plan, claims selectedPane.
      // The message pane needs only to be the active tab with selected text, while query and plan
      // must also have focus. For example, with the query tab active, focused and text
      // highlighted, selected turns into settingKeyTen and selectedPane points at the query pane.
      if (messagePane != null) {
         if (hasTab(AbstractDropPanel.settingKeyThree)) {
            items.add(AbstractDropPanel.settingKeyThree);

            if (selected.equals(AbstractDropPanel.settingKeyThree) && hasSelectedText(messagePane)) {
               hasSelection = true;
               selectedPane = messagePane;
               selected = AbstractDropPanel.settingKeyTen; // selected just the text selection.
            }
         }

      }

      if (queryPane != null) {
         if (hasTab(AbstractDropPanel.settingKeyTwo)) {
            items.add(AbstractDropPanel.settingKeyTwo);

            if (queryPane.hasFocus() && selected.equals(AbstractDropPanel.settingKeyTwo) && hasSelectedText(queryPane)) {
               hasSelection = true;
               selectedPane = queryPane;
               selected = AbstractDropPanel.settingKeyTen; // selected just the text selection.
            }
         }

      }

      if (planPane != null) {
         if (hasTab(AbstractDropPanel.settingKeySix)) {
            items.add(AbstractDropPanel.settingKeySix);

            if (planPane.hasFocus() && selected.equals(AbstractDropPanel.settingKeySix) && hasSelectedText(planPane)) {
               hasSelection = true;
               selectedPane = planPane;
               selected = AbstractDropPanel.settingKeyTen; // selected just the text selection.
            }
         }
      }

      // Grid and chart sections are listed only when their pane exists and a tab with the same
      // title is present; none of them can produce a selection-only entry.
      if (resultPanel5 != null) {
         if (hasTab(AbstractDropPanel.settingKeyFive)) {
            items.add(AbstractDropPanel.settingKeyFive);
         }
      }

      if (resultPanel4 != null) {
         if (hasTab(AbstractDropPanel.settingKeyFour)) {
            items.add(AbstractDropPanel.settingKeyFour);
         }
      }

      if (xfPanel != null) {
         if (hasTab(AbstractDropPanel.settingKeyEleven)) {
            items.add(AbstractDropPanel.settingKeyEleven);
         }
      }

      if (muddPanel != null) {
         if (hasTab(AbstractDropPanel.settingKeySeven)) {
            items.add(AbstractDropPanel.settingKeySeven);
         }
      }

      if (detailPanel != null) {
         if (hasTab(AbstractDropPanel.settingKeyNine)) {
            items.add(AbstractDropPanel.settingKeyNine);
         }
      }

      if (cmPanel != null) {
         if (hasTab(AbstractDropPanel.settingKeyEight)) {
            items.add(AbstractDropPanel.settingKeyEight);
         }
      }

      // This is shown if only a selected text is available.
      if (hasSelection) {
         // Added last, so the selection-only entry appears at the end of the list after every
         // other section.
         items.add(AbstractDropPanel.settingKeyTen);
      }

      // Combo order follows the code above: settingKeyOne, Three, Two, Six, Five, Four, Eleven,
      // Seven, Nine, Eight, then Ten.
      sectionCombo.addItemList(items);
      sectionCombo.setSelectedItem(selected);

      JPanel pSection = new JPanel(new FlowLayout(FlowLayout.LEFT));
      JLabel lbSection = new JLabel(Messages.get("PrintQueryDialog.lblSection", "Section:"));
      lbSection.setPreferredSize(new Dimension(80, 20));

      sectionCombo.setPreferredSize(new Dimension(200, 20));
      fitWidthCheck.setPreferredSize(new Dimension(100, 20));
      fontCombo.setPreferredSize(new Dimension(200, 20));

      pSection.add(lbSection);
      pSection.add(sectionCombo);
      pSection.add(fitWidthCheck);
      pSection.add(fontLabel);
      pSection.add(fontCombo);

      // The font controls are laid out in the options row but hidden, so the combo keeps the font
      // chosen in the constructor.
      fontLabel.setVisible(false);
      fontCombo.setVisible(false);

      // Create the options panel.
      JPanel pOptions = pSection;
      // The options row itself becomes the options panel, framed by an outer gap, a titled etched
      // border and an inner gap.
      pOptions.setBorder(new CompoundBorder(
         new EmptyBorder(10, 10, 5, 10),
         new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("PrintQueryDialog.borderOptions", "Options")),
         new EmptyBorder(0, 10, 10, 10))));
      // End creating the options panel.

      // Header and footer panels side by side.
      JPanel pHeaderFooterInc = new JPanel(new GridLayout(1, 2, 2, 2));

      JPanel pHeader = new JPanel(new FlowLayout(FlowLayout.LEFT));
      pHeader.setBorder(
        new CompoundBorder(
           new EmptyBorder(10, 10, 5, 10),
           new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("PrintQueryDialog.borderDocHeader", "Document Header")),
        new EmptyBorder(0, 10, 10, 10))));
      JLabel lbHeaderLabel = new JLabel(Messages.get("PrintQueryDialog.lblHeader", "Header: "));
      lbHeaderLabel.setPreferredSize(new Dimension(50, 20));
      pHeader.add(lbHeaderLabel);
      headerField.setPreferredSize(new Dimension(170, 20));
      pHeader.add(headerField);
      // The header starts as the source panel's display title; the footer starts empty.
      headerField.setText(source.getDisplayTitle());
      pHeaderFooterInc.add(pHeader);

      JPanel pFooter = new JPanel(new FlowLayout(FlowLayout.LEFT));
      JLabel lbFooterLabel = new JLabel(Messages.get("PrintQueryDialog.lblFooter", "Footer: "));
      lbFooterLabel.setPreferredSize(new Dimension(50, 20));
      pFooter.add(lbFooterLabel);
      footerField.setPreferredSize(new Dimension(170, 20));
      pFooter.add(footerField);

      JPanel pInclude = new JPanel(new FlowLayout(FlowLayout.LEFT));
      pInclude.add(new JLabel(Messages.get("PrintQueryDialog.lblInclude", "Include: ")));
      pInclude.add(pageNumCheck);
      pInclude.add(dateCheck);
      pInclude.add(timeCheck);

      // Footer text sits above the include checkboxes inside one titled panel, which takes the
      // right half of the header and footer grid.
      JPanel panelg = new JPanel(new BorderLayout());
      panelg.setBorder(
        new CompoundBorder(
           new EmptyBorder(10, 10, 5, 10),
           new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("PrintQueryDialog.borderDocFooter", "Document Footer")),
        new EmptyBorder(0, 10, 10, 10))));

      panelg.add(pFooter, BorderLayout.NORTH);
      panelg.add(pInclude, BorderLayout.SOUTH);

      pHeaderFooterInc.add(panelg);

      // Header and footer go at the top and the options below, and the whole block is handed to
      // the inherited addNorthPanel.
      JPanel desktop = new JPanel(new BorderLayout());
      desktop.add(pHeaderFooterInc, BorderLayout.NORTH);
      desktop.add(pOptions, BorderLayout.CENTER);
      addNorthPanel(desktop);
   }

   /**
    * Enables or disables the header, footer and include components.
    */
   final void setOptionsEnabled(boolean state) {
      // Affects only the header, footer and include controls; the section, fit-width and font
      // controls keep their state.
      headerField.setEnabled(state);
      footerField.setEnabled(state);
      pageNumCheck.setEnabled(state);
      dateCheck.setEnabled(state);
      timeCheck.setEnabled(state);
   }

   @Override
   public void print() {
      // The dialog is hidden before any branch runs, so it is off screen during printing whichever
      // path is taken.
      hide();
      String selection = (String)sectionCombo.getSelectedItem();
      Object componentToPrint = null;
      TextPagePrinter printer = null;

      // Panes are fetched again from the item map at print time rather than kept from
      // buildControls, so the current pane objects are printed.
      HashMap itemMap = source.getItemMap();

      // For plain text.
      JEditorPane outputPane = (JEditorPane)itemMap.get(AbstractDropPanel.settingKeyOne);
      JEditorPane queryPane = (JEditorPane)itemMap.get(AbstractDropPanel.settingKeyTwo);
      JEditorPane messagePane = (JEditorPane)itemMap.get(AbstractDropPanel.settingKeyThree);
      JEditorPane planPane = (JEditorPane)itemMap.get(AbstractDropPanel.settingKeySix);

      ResultsetTabs resultPanel5 = (ResultsetTabs)itemMap.get(AbstractDropPanel.settingKeyFive);
      ResultsetPanel xfPanel = (ResultsetPanel)itemMap.get(AbstractDropPanel.settingKeyEleven);
      ResultsetTabs muddPanel = (ResultsetTabs)itemMap.get(AbstractDropPanel.settingKeySeven);
      ExplainResultsetPanel detailPanel = (ExplainResultsetPanel)itemMap.get(AbstractDropPanel.settingKeyNine);
      ResultsetTabs cmPanel = (ResultsetTabs)itemMap.get(AbstractDropPanel.settingKeyEight);
      ResultsetTabs resultPanel4 = (ResultsetTabs)itemMap.get(AbstractDropPanel.settingKeyFour);

      Object tableModel = null;

      JTable.PrintMode printMode = null;

      // The print mode only matters to the GridPrinter branches; text sections print through the
      // document and ignore it.
      if (fitWidthCheck.isSelected()) {
         printMode = JTable.PrintMode.FIT_WIDTH;
      }
      else {
         printMode = JTable.PrintMode.NORMAL;
      }

      // Print the plain text displays.
      if (selection.equals(AbstractDropPanel.settingKeyOne)) {
         // Component sections print through GridPrinter with the header, footer and include
         // options, then return at once, skipping setPrintJob, the inherited print and dispose at
         // the end.
         GridPrinter.printComponent(outputPane, printMode,
                                    documentName,
                                    getMediaType(),
                                    getMargins(getOrientationIndex()),
                                    getOrientationIndex(),
                                    getOrientation(),
                                    1,
                                    getMediaSizeName(),
                                    headerField.getText(),
                                    footerField.getText(),
                                    dateCheck.isSelected(),
                                    timeCheck.isSelected(),
                                    pageNumCheck.isSelected());

         return;
      }
      else if (selection.equals(AbstractDropPanel.settingKeyTwo)) {
         // Text sections require the pane's document to be a NetBeans BaseDocument; the document
         // prints itself through a TextPagePrinter, and the printer is then kept for setPrintJob
         // below.
         BaseDocument doc = (BaseDocument)queryPane.getDocument();

         printer = new TextPagePrinter(queryPane);
         doc.print(printer);
      }
      else if (selection.equals(AbstractDropPanel.settingKeySix)) {
         BaseDocument doc = (BaseDocument)planPane.getDocument();

         printer = new TextPagePrinter(planPane);
         doc.print(printer);
      }
      // If prints the selected text.
      else if (selection.equals(AbstractDropPanel.settingKeyTen)) {
         // selectedPane is set only when buildControls found selected text; the range printed is
         // the pane's current selection start to end, which may differ from when the dialog
         // opened. If selectedPane is null nothing is printed here and printer stays null.
         if (selectedPane != null) {
            BaseDocument doc = (BaseDocument)selectedPane.getDocument();
            printer = new TextPagePrinter(selectedPane);
            doc.print(printer, true, true,
                      selectedPane.getSelectionStart(), selectedPane.getSelectionEnd());
         }
      }
      // Print displays.
      else if (selection.equals(AbstractDropPanel.settingKeyNine)) {
         GridPrinter.printComponent(detailPanel.getDetailPanel(),
                                    printMode,
                                    documentName,
                                    getMediaType(),
                                    getMargins(getOrientationIndex()),
                                    getOrientationIndex(),
                                    getOrientation(),
                                    1,
                                    getMediaSizeName(),
                                    headerField.getText(),
                                    footerField.getText(),
                                    dateCheck.isSelected(),
                                    timeCheck.isSelected(),
                                    pageNumCheck.isSelected());

         return;
      }
      else if (selection.equals(AbstractDropPanel.settingKeyFive)) {
         JTable tablePanel = resultPanel5.getMainTable();
         
         // When the tabs have no main table, the first result panel's table is printed instead;
         // that fallback needs at least one panel to exist.
         if (tablePanel == null) tablePanel = resultPanel5.getPanels().get(0).getTable();

         GridPrinter.printComponent(tablePanel,
                                    printMode,
                                    documentName,
                                    getMediaType(),
                                    getMargins(getOrientationIndex()),
                                    getOrientationIndex(),
                                    getOrientation(),
                                    1,
                                    getMediaSizeName(),
                                    headerField.getText(),
                                    footerField.getText(),
                                    dateCheck.isSelected(),
                                    timeCheck.isSelected(),
                                    pageNumCheck.isSelected());

         return;
      }
      else if (selection.equals(AbstractDropPanel.settingKeyEleven)) {
   
         // The pivot section sends two jobs: the pivot table of the first result panel, then that
         // panel's chart, each with the same page options.
         GridPrinter.printComponent(xfPanel.getResultPanels().get(0).getPivotTablePane(),
				    printMode,
                                    documentName,
                                    getMediaType(),
                                    getMargins(getOrientationIndex()),
                                    getOrientationIndex(),
                                    getOrientation(),
                                    1,
                                    getMediaSizeName(),
                                    headerField.getText(),
                                    footerField.getText(),
                                    dateCheck.isSelected(),
                                    timeCheck.isSelected(),
                                    pageNumCheck.isSelected());

         GridPrinter.printComponent(xfPanel.getResultPanels().get(0).getPivotController().getChartComponent(),
				    printMode,
                                    documentName,
                                    getMediaType(),
                                    getMargins(getOrientationIndex()),
                                    getOrientationIndex(),
                                    getOrientation(),
                                    1,
                                    getMediaSizeName(),
                                    headerField.getText(),
                                    footerField.getText(),
                                    dateCheck.isSelected(),
                                    timeCheck.isSelected(),
                                    pageNumCheck.isSelected());

         return;
      }
      else if (selection.equals(AbstractDropPanel.settingKeySeven)) {
         // Like settingKeyEight and settingKeyFour below, this section prints only the tabs' main
         // table, with no fallback to a panel's table.
         GridPrinter.printComponent(muddPanel.getMainTable(),
                                    printMode, documentName,
                                    getMediaType(),
                                    getMargins(getOrientationIndex()),
                                    getOrientationIndex(),
                                    getOrientation(),
                                    1,
                                    getMediaSizeName(),
                                    headerField.getText(),
                                    footerField.getText(),
                                    dateCheck.isSelected(),
                                    timeCheck.isSelected(),
                                    pageNumCheck.isSelected());

         return;
      }
      else if (selection.equals(AbstractDropPanel.settingKeyEight)) {
         GridPrinter.printComponent(cmPanel.getMainTable(),
                                    printMode,
                                    documentName,
                                    getMediaType(),
                                    getMargins(getOrientationIndex()),
                                    getOrientationIndex(),
                                    getOrientation(),
                                    1,
                                    getMediaSizeName(),
                                    headerField.getText(),
                                    footerField.getText(),
                                    dateCheck.isSelected(),
                                    timeCheck.isSelected(),
                                    pageNumCheck.isSelected());

         return;
      }
      else if (selection.equals(AbstractDropPanel.settingKeyThree)) {
         // The message section prints through the same document path as the query and plan
         // sections.
         BaseDocument doc = (BaseDocument)messagePane.getDocument();

         printer = new TextPagePrinter(messagePane);
         doc.print(printer);
      }
      else if (selection.equals(AbstractDropPanel.settingKeyFour)) {
         GridPrinter.printComponent(resultPanel4.getMainTable(),
                                    printMode,
                                    documentName,
                                    getMediaType(),
                                    getMargins(getOrientationIndex()),
                                    getOrientationIndex(),
                                    getOrientation(),
                                    1,
                                    getMediaSizeName(),
                                    headerField.getText(),
                                    footerField.getText(),
                                    dateCheck.isSelected(),
                                    timeCheck.isSelected(),
                                    pageNumCheck.isSelected());

         return;
      }

      // Reached only by the text sections or a selection that matched no branch; the job is named
      // by the section key, and printer may be null for the cases that built none.
      setPrintJob((String)sectionCombo.getSelectedItem(), printer);

      // The inherited print follows setPrintJob; the dialog is disposed only on this path, not
      // after the GridPrinter branches return.
      super.print();
      dispose();
   }

   /**
    * Determines whether the source panel shows a given tab.
    * @param title Contains the tab name to search for.
    */
   private boolean hasTab(String title) {
      // Titles are trimmed before an exact, case-sensitive comparison; a missing tab pane means no
      // tab is found.
      PaddedTabbedPane pane = source.getTreeModel();

      if (pane != null) {
         int max = pane.getTabCount();

         for (int i = 0; i < max; i++) {
            String tabName = pane.getTitleAt(i).trim();
            if (tabName.equals(title)) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Determines what is the active tab.
    * @return Returns the text of the active tab.
    */
   private String activeTabTitle() {
      PaddedTabbedPane pane = source.getTreeModel();
      // Falls back to settingKeyTwo when there is no tab pane or no tab is selected, where
      // getSelectedIndex gives -1.
      String title = AbstractDropPanel.settingKeyTwo;

      if (pane != null) {
         int index = pane.getSelectedIndex();

         if (index >= 0) {
            title = pane.getTitleAt(index).trim();
         }
      }

      return title;
   }
}
