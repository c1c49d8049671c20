/*
 * Adds Aspose.Cells charts to this builder's worksheet. addChart charts a plain data block whose
 * position comes from another writer's cursor. addPivotChart charts the data body of the first
 * pivot table on a pivot builder's sheet. Both get the chart type from toChartTypeCode and place
 * the legend the same way. Both then set a sheet-qualified data range, a one-column category
 * range, and series names as formulas pointing at header cells.
 */
package app.ui;

import com.aspose.cells.ASeries;
import com.aspose.cells.CellArea;
import com.aspose.cells.Chart;
import com.aspose.cells.Charts;
import com.aspose.cells.NSeries;
import com.aspose.cells.Worksheet;

import java.util.List;

public class ExcelChartBuilder extends ExcelSheetWriter
{
  protected ExcelChartBuilder(Worksheet sheet)
  {
    super(sheet);
  }

  public void addChart(ExcelSheetWriter wr, ChartModel pModel, TableData pData)
  {
    // Cursor fields are reused as anchors: cellHeight takes the current column, cellWidth the
    // current row, gridStepY column+1 and gridStepX row-1. For row 5 and column 2 this gives
    // cellWidth 5, cellHeight 2, gridStepX 4 and gridStepY 3. endCol is then reduced by one for
    // the category column.
    CellPosition pCursor = wr.getStyles();
    pCursor.setCellHeight(pCursor.getCurCol());
    pCursor.setCellWidth(pCursor.getCurRow());
    pCursor.setGridStepY(pCursor.getCurCol() + 1);
    pCursor.setGridStepX(pCursor.getCurRow() - 1);
    pCursor.setEndCol(pCursor.getEndCol() - 1);
    pCursor.advanceCol(1);

    Charts aCharts = getWorksheet().getCharts();
    ChartOptions cModel = pModel.getChartSettings();
    // The chart is anchored from row 1, column 1 to row 24, column 10, whatever the data size.
    int nInd = aCharts.add(toChartTypeCode(cModel), 1, 1, 24, 10);
    Chart aCh = aCharts.getChart(nInd);
    aCh.getCategoryAxis().setRotation(90);

    if (cModel.getTitle() != null)
      aCh.getTitle().setText(cModel.getTitle());
    if (cModel.getCaption() != null)
    {
      // The caption goes to the value axis when the first series is a line, and to the X value
      // axis otherwise.
      if (cModel.isFirstSeriesLine())
        aCh.getValueAxis().getTitle().setText(cModel.getCaption());
      else
        aCh.getValueXAxis().getTitle().setText(cModel.getCaption());
    }
    // Legend visibility follows the tooltip setting.
    aCh.setLegendShown(cModel.isShowTooltips());

    int nPAW = aCh.getPlotArea().getWidth();
    aCh.getPlotArea().getHeight();
    // The legend sits right of the plot area at x = plot width + 250; a plot width of 3000 gives
    // 3250.
    aCh.getLegend().setX(nPAW + 250);
    aCh.getLegend().setY(50);
    aCh.getLegend().setWidth(300);
    aCh.getLegend().setHeight(1600);

    String sStart = pCursor.currentCellRef();
    String sEnd = pCursor.endRef();
    NSeries aS = aCh.getNSeries();
    // The data range runs from the cursor's current cell to its end cell on the writer's sheet,
    // for example "Data!C5:F14". Passing true as the vertical flag makes each column a series.
    aS.add(wr.getName() + "!" + sStart + ":" + sEnd, true);
    // The categories are a single column at column cellHeight, covering rows cellWidth to
    // cellWidth+endRow-1. For row 5, column 2 and endRow 10 this is row 5 to row 14 in column 2.
    sStart = ExcelExporter.toCellAddress(pCursor.getCellWidth(), pCursor.getCellHeight());
    sEnd = ExcelExporter.toCellAddress(pCursor.getCellWidth() + pCursor.getEndRow() - 1, pCursor.getCellHeight());
    aS.setCategoryData(wr.getName() + "!" + sStart + ":" + sEnd);

    // Series are only added, never removed, so that there are at least endCol of them.
    int nNSC = pCursor.getEndCol();
    int nSCnt = aS.size();
    if (nSCnt < nNSC)
    {
      for (int i = 0; i < nNSC - nSCnt; i++)
        aS.add();
    }
    for (int j = 0; j < nNSC; j++)
    {
      ASeries aSer = aS.get(j);
      // Each series is named by a formula pointing to row gridStepX and column j+gridStepY, the
      // header row just above the data.
      aSer.setName("=" + wr.getName() + "!" + ExcelExporter.toCellAddress(pCursor.getGridStepX(), j + pCursor.getGridStepY()));
    }
  }

  public void addPivotChart(PivotTableBuilder wr, ChartModel pModel, int rCnt, int cCnt)
  {
    Charts aCharts = getWorksheet().getCharts();
    ChartOptions cModel = pModel.getChartSettings();
    int nInd = aCharts.add(toChartTypeCode(cModel), 1, 1, 24, 10);
    Chart aCh = aCharts.getChart(nInd);
    aCh.getCategoryAxis().setRotation(90);

    int nPAW = aCh.getPlotArea().getWidth();
    aCh.getPlotArea().getHeight();
    aCh.getLegend().setX(nPAW + 250);
    aCh.getLegend().setY(50);
    aCh.getLegend().setWidth(300);
    aCh.getLegend().setHeight(1600);
    // The series axis is drawn in reverse order.
    aCh.getSeriesAxis().setReversed(true);

    // Only the first pivot table on the builder's sheet is used.
    CellArea aArea = wr.getWorksheet().getPivotTables().get(0).getDataBordyRange();
    // The frame sits one row above and one column left of the data body. For start row 4, start
    // column 1, rCnt 10 and cCnt 3, this gives nFR 3, nLR 14, nFC 0 and nLC 3.
    int nFR = aArea.getStartRow() - 1;
    int nLR = nFR + rCnt + 1;
    int nFC = aArea.getStartColumn() - 1;
    int nLC = nFC + cCnt;
    int nNested = 0;
    // With more than one secondary series, each extra one adds a header row above. nFR moves up by
    // that count so the names can reach every header row. A size of 3 gives nNested 2.
    if (pModel.getSecondarySeriesCollection() != null && pModel.getSecondarySeriesCollection().size() > 1)
    {
      nNested = pModel.getSecondarySeriesCollection().size() - 1;
      nFR -= nNested;
    }

    // the data range spans at least one column, even when no value columns were given
    int nDataLC = nLC < nFC + 1 ? nFC + 1 : nLC;
    // nFR+nNested+2 always lands one row below the data body's start row, whatever the nesting.
    // With start row 4 and nNested 2: nFR is 1, and 1+2+2 = 5.
    String sStart = ExcelExporter.toCellAddress(nFR + nNested + 2, nFC + 1);
    String sEnd = ExcelExporter.toCellAddress(nLR, nDataLC);
    NSeries aS = aCh.getNSeries();
    aS.add(wr.getName() + "!" + sStart + ":" + sEnd, true);
    // The categories are column nFC, over the same rows as the data.
    sStart = ExcelExporter.toCellAddress(nFR + nNested + 2, nFC);
    sEnd = ExcelExporter.toCellAddress(nLR, nFC);
    aS.setCategoryData(wr.getName() + "!" + sStart + ":" + sEnd);

    int ln = nLC - nFC;
    // With no value columns, the one series is named from row nFR+1, column 1.
    if (ln == 0)
    {
      ASeries aSer = aS.get(0);
      aSer.setName("=" + wr.getName() + "!" + ExcelExporter.toCellAddress(nFR + 1, 1));
      return;
    }

    for (int j = 0; j < ln; j++)
    {
      ASeries aSer = aS.get(j);
      // Each series name starts from header row nFR+1. Every nested row k appends an Excel
      // concatenation, giving for example =Pivot!B2 & " - " & Pivot!B3.
      String sName = ("=" + wr.getName() + "!" + ExcelExporter.toCellAddress(nFR + 1, j + nFC + 1));
      if (nNested > 0)
      {
        for (int k = 1; k <= nNested; k++)
        {
          sName += " & \" - \" & " + wr.getName() + "!" + ExcelExporter.toCellAddress(nFR + k + 1, j + nFC + 1);
        }
      }
      aSer.setName(sName);
    }
  }

  /**
   * Maps the first series' chart type and column type to the integer type code passed to
   * Charts.add. The series list must not be empty. Column types 1 to 4 pick a variant, and any
   * other value falls back to the type's column-type-1 code. For types 2 and 15, the smooth-lines
   * flag selects a second code set. Types 5 and 19 share codes, and an unknown chart type gets the
   * same code as type 1 with column type 1.
   */
  public int toChartTypeCode(ChartOptions pModel)
  {
    ChartColumnSettings cInf = pModel.getSeries().get(0);
    int nT = cInf.getChartType();
    int nM = cInf.getColumnType();
    boolean bS = pModel.isSmoothLines();

    if (nT == 1)
    {
      if (nM == 1)
        return 196624;
      if (nM == 2)
        return 200720;
      if (nM == 3)
        return 198656;
      if (nM == 4)
        return 204816;
      return 196624;
    }
    if (nT == 2)
    {
      if (!bS)
      {
        if (nM == 1)
          return 65554;
        if (nM == 2)
          return 69650;
        if (nM == 3)
          return 67602;
        if (nM == 4)
          return 73746;
        return 65554;
      }
      if (nM == 1)
        return 65558;
      if (nM == 2)
        return 69654;
      if (nM == 3)
        return 67606;
      if (nM == 4)
        return 73750;
      return 65558;
    }
    if (nT == 18)
      return 65552;
    if (nT == 5 || nT == 19)
    {
      if (nM == 1)
        return 65553;
      if (nM == 2)
        return 69649;
      if (nM == 3)
        return 67601;
      if (nM == 4)
        return 73745;
      return 65553;
    }
    if (nT == 15)
    {
      if (!bS)
      {
        if (nM == 1)
          return 65555;
        if (nM == 2)
          return 69651;
        if (nM == 3)
          return 67603;
        if (nM == 4)
          return 73747;
        return 65555;

      }
      if (nM == 1)
        return 65559;
      if (nM == 2)
        return 69655;
      if (nM == 3)
        return 67607;
      if (nM == 4)
        return 73751;
      return 65559;

    }
    if (nT == 4)
      return 65600;
    if (nT == 3)
      return 32;
    if (nT == 20)
      return 196640;
    if (nT == 6)
      return 65664;
    if (nT == 11)
      return 16384;
    if (nT == 12)
      return 98305;
    if (nT == 13)
      return 65665;
    if (nT == 14)
      return 33;
    if (nT == 7)
      return 264;
    if (nT == 8)
      return 259;
    if (nT == 16)
      return 512;
    if (nT == 17)
      return 514;
    return 196624;
  }

  /**
   * Joins the parts with bare commas, so ["a","b"] becomes "a,b"; null gives "".
   */
  private String joinNames(List<String> parts)
  {
    String sName = ("");
    if (parts != null)
    {
      for (String sNm : parts)
      {
        if (sName.length() > 0)
          sName += ",";
        sName += sNm;
      }
    }
    return sName;
  }
}
