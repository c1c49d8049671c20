/*
 * Converts between a chart's ChartOptions and a text of named settings, in both directions.
 * Reading splits the input with the inherited parseSettings, then applyProperty sends each name,
 * matched without regard to case, to a private apply method that converts the text and calls one
 * ChartOptions setter. Per-series keys carry comma lists that are written onto the series by
 * position. Writing goes through appendProperties with the same keys and the matching getters, so
 * for most keys a written string parses back into the same fields. Series-level keys depend on how
 * many series exist when they are applied, and Chart and SeriesColor can raise that count through
 * ensureSeriesCount.
 */
package app.ui;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on SettingsParser for parseSettings, parseBoolean, tokenizeRaw, createTokenizer,
 * getNewLine and the append helpers used by the writer.
 */
public class ChartPropertyCodec extends SettingsParser {
    /**
     * Setting names as they appear in the text; reading compares them ignoring case, and writing
     * passes them to the append helpers exactly as spelled here.
     */
    public static final String KEY_TITLE = "Title";
    public static final String KEY_TITLE_CATEGORY = "TitleCategory";
    public static final String KEY_TITLE_VALUE = "TitleValue";
    public static final String KEY_FIXED_CATEGORY_COUNT = "FixedCategoryCount";
    public static final String KEY_SHOW_FIXED_CATEGORY_COUNT = "ShowFixedCategoryCount";
    public static final String KEY_SHOW_LEGEND = "ShowLegend";
    public static final String KEY_SHOW_GRID = "ShowGrid";
    public static final String KEY_CHART = "Chart";
    public static final String KEY_SCALE_DATA = "ScaleData";
    public static final String KEY_ROT_X = "RotX";
    public static final String KEY_ROT_Y = "RotY";
    public static final String KEY_ROT_Z = "RotZ";
    public static final String KEY_ZOOM = "Zoom";
    public static final String KEY_HEIGHT = "Height";
    public static final String KEY_WIDTH = "Width";
    public static final String KEY_DEPTH = "Depth";
    public static final String KEY_SERIES_SPACING = "SeriesSpacing";
    public static final String KEY_CATEGORY_SPACING = "CategorySpacing";
    public static final String KEY_FONT = "Font";
    public static final String KEY_TOP_COLOR = "TopColor";
    public static final String KEY_BOTTOM_COLOR = "BottomColor";
    public static final String KEY_PAN_X = "PanX";
    public static final String KEY_PAN_Y = "PanY";
    public static final String KEY_MERGE_AXIS = "MergeAxis";
    public static final String KEY_SHOW_VALUE_AXIS = "ShowValueAxis";
    public static final String KEY_SHOW_CATEGORY_AXIS = "ShowCategoryAxis";
    public static final String KEY_SHOW_SERIES_AXIS = "ShowSeriesAxis";
    public static final String KEY_VALUE_AXIS_NUMBER_FORMAT = "ValueAxisNumberFormat";
    public static final String KEY_CATEGORY_AXIS_NUMBER_FORMAT = "CategoryAxisNumberFormat";
    public static final String KEY_CATEGORY_AXIS_DATE_FORMAT = "CategoryAxisDateFormat";
    public static final String KEY_NUMERIC_CATEGORY_AXIS = "NumericCategoryAxis";
    public static final String KEY_SERIES_MIN = "SeriesMin";
    public static final String KEY_SERIES_MAX = "SeriesMax";
    public static final String KEY_SERIES_MIN_MERGE = "SeriesMinMerge";
    public static final String KEY_SERIES_MAX_MERGE = "SeriesMaxMerge";
    public static final String KEY_SERIES_COLOR = "SeriesColor";
    public static final String KEY_SERIES_ALIAS = "SeriesAlias";
    public static final String KEY_SERIES_TYPE = "SeriesType";
    public static final String KEY_SERIES_SUB_TYPE = "SeriesSubType";
    public static final String KEY_SERIES_COLUMN_TYPE = "SeriesColumnType";
    public static final String KEY_SERIES_FUNCTION = "RoutineBase";
    public static final String KEY_SERIES_FUNCTION_META_DATA = "SeriesFunctionMetaData";
    public static final String KEY_LEGEND_POSITION = "LegendPosition";
    public static final String KEY_LEGEND_WIDTH = "LegendWidth";
    public static final String KEY_LEGEND_HEIGHT = "LegendHeight";
    public static final String KEY_LEGEND_WIDTH_TYPE = "LegendWidthType";
    public static final String KEY_LEGEND_HEIGHT_TYPE = "LegendHeightType";
    public static final String KEY_LIGHTING = "Lighting";
    public static final String KEY_VIEW_2D = "View2D";
    public static final String KEY_STACKED_PERCENT = "StackedPercent";
    public static final String KEY_LINE_WIDTH = "LineWidth";
    public static final String KEY_SHOW_MARKERS = "ShowMarkers";
    public static final String KEY_PIE_EXPLODE = "PieExplode";
    public static final String KEY_PIE_LABEL_DISTANCE = "PieLabelDistance";
    public static final String KEY_PIE_SHOW_LINES = "PieShowLines";
    public static final String KEY_GROUP_SMALL_VALUES = "GroupSmallValues";
    public static final String KEY_SMALL_VALUES_THRESHOLD = "SmallValuesThreshold";
    /**
     * Chart type names; parseChartTypes lower-cases each input token before lookup, so these names
     * must stay lower case to be found.
     */
    public static final String TYPE_AREA = "area";
    public static final String TYPE_BAR = "bar";
    public static final String TYPE_BUBBLE = "bubble";
    public static final String TYPE_COLUMN = "column";
    public static final String TYPE_LINE = "line";
    public static final String TYPE_PIE = "pie";
    public static final String TYPE_SURFACE = "surface";
    public static final String TYPE_SCATTER = "scatter";
    public static final String TYPE_STACKED = "stacked";
    public static final String TYPE_STACKED_AREA = "stackedarea";
    public static final String TYPE_STACKED_LINE = "stackedline";
    public static final String TYPE_STACKED_BAR = "stackedbar";
    public static final String TYPE_HIGH_LOW_CLOSE = "highlowclose";
    public static final String TYPE_CANDLESTICK = "candlestick";
    public static final String TYPE_COLUMN_CLUSTER = "columncluster";
    public static final String TYPE_BAR_CLUSTER = "barcluster";

    /**
     * Name-to-code table, filled once in the static block and read by parseChartTypes, typeCode
     * and typeCodeOrDefault.
     */
    public static Map<String, Integer> typeCodesByName;
    /**
     * Code-to-name table used only by chartTypesToString; a code with no entry here is written as
     * an empty slot.
     */
    public static Map<Integer, String> typeNamesByCode;
    /**
     * The settings map from the latest applyProperties call on this instance; the static entry
     * points each build a fresh codec, so it is never shared between parses there.
     */
    protected Map<String, String> properties;

    /**
     * Starts from a freshly constructed ChartOptions, so any key missing from the input keeps the
     * initial value ChartOptions gives it.
     */
    public static ChartOptions parse(String input) {
        return parseInto(new ChartOptions(), input);
    }

    /**
     * Overlays the input onto an existing target: only keys present in the input are changed, and
     * every other field keeps its current value.
     */
    public static ChartOptions parseInto(ChartOptions target, String input) {
        return new ChartPropertyCodec().applyProperties(target, input);
    }

    /**
     * Keys are applied in the iteration order of the map that parseSettings returns. This matters
     * for series keys: SeriesAlias, SeriesMin, SeriesMax and the other lists only take effect when
     * enough series already exist, and Chart or SeriesColor may add series. A conversion failure
     * such as NumberFormatException propagates out of this method, leaving the keys applied before
     * it in place on the target.
     */
    public ChartOptions applyProperties(ChartOptions target, String input) {
        properties = parseSettings(input);
        for (String name : properties.keySet()) {
            applyProperty(target, name, properties.get(name));
        }
        return target;
    }

    /**
     * Names fall through to the next branch until one matches, ignoring case, so "showgrid" and
     * "SHOWGRID" both reach applyShowGrid. A name matching no branch is ignored without error.
     */
    public void applyProperty(ChartOptions target, String name, String value) {
        if (name.equalsIgnoreCase(KEY_CHART)) {
            applyChartTypes(target, value);
        } else if (name.equalsIgnoreCase(KEY_SERIES_SUB_TYPE)) {
            applySeriesSubTypes(target, value);
        } else if (name.equalsIgnoreCase(KEY_SERIES_COLUMN_TYPE)) {
            applySeriesColumnTypes(target, value);
        } else if (name.equalsIgnoreCase(KEY_SERIES_FUNCTION)) {
            applySeriesFunctions(target, value);
        } else if (name.equalsIgnoreCase(KEY_SERIES_FUNCTION_META_DATA)) {
            applySeriesFunctionMetaData(target, value);
        } else if (name.equalsIgnoreCase(KEY_ROT_X)) {
            applyRotX(target, value);
        } else if (name.equalsIgnoreCase(KEY_ROT_Y)) {
            applyRotY(target, value);
        } else if (name.equalsIgnoreCase(KEY_ROT_Z)) {
            applyRotZ(target, value);
        } else if (name.equalsIgnoreCase(KEY_SCALE_DATA)) {
            applyScaleData(target, value);
        } else if (name.equalsIgnoreCase(KEY_SHOW_LEGEND)) {
            applyShowLegend(target, value);
        } else if (name.equalsIgnoreCase(KEY_SHOW_GRID)) {
            applyShowGrid(target, value);
        } else if (name.equalsIgnoreCase(KEY_SHOW_FIXED_CATEGORY_COUNT)) {
            applyShowFixedCategoryCount(target, value);
        } else if (name.equalsIgnoreCase(KEY_TITLE)) {
            applyTitle(target, value);
        } else if (name.equalsIgnoreCase(KEY_TITLE_CATEGORY)) {
            applyTitleCategory(target, value);
        } else if (name.equalsIgnoreCase(KEY_TITLE_VALUE)) {
            applyTitleValue(target, value);
        } else if (name.equalsIgnoreCase(KEY_FIXED_CATEGORY_COUNT)) {
            applyFixedCategoryCount(target, value);
        } else if (name.equalsIgnoreCase(KEY_ZOOM)) {
            applyZoom(target, value);
        } else if (name.equalsIgnoreCase(KEY_PIE_EXPLODE)) {
            applyPieExplode(target, value);
        } else if (name.equalsIgnoreCase(KEY_PIE_SHOW_LINES)) {
            applyPieShowLines(target, value);
        } else if (name.equalsIgnoreCase(KEY_PIE_LABEL_DISTANCE)) {
            applyPieLabelDistance(target, value);
        } else if (name.equalsIgnoreCase(KEY_GROUP_SMALL_VALUES)) {
            applyGroupSmallValues(target, value);
        } else if (name.equalsIgnoreCase(KEY_SMALL_VALUES_THRESHOLD)) {
            applySmallValuesThreshold(target, value);
        } else if (name.equalsIgnoreCase(KEY_WIDTH)) {
            applyWidth(target, value);
        } else if (name.equalsIgnoreCase(KEY_HEIGHT)) {
            applyHeight(target, value);
        } else if (name.equalsIgnoreCase(KEY_DEPTH)) {
            applyDepth(target, value);
        } else if (name.equalsIgnoreCase(KEY_SERIES_SPACING)) {
            applySeriesSpacing(target, value);
        } else if (name.equalsIgnoreCase(KEY_CATEGORY_SPACING)) {
            applyCategorySpacing(target, value);
        } else if (name.equalsIgnoreCase(KEY_FONT)) {
            applyFont(target, value);
        } else if (name.equalsIgnoreCase(KEY_TOP_COLOR)) {
            applyTopColor(target, value);
        } else if (name.equalsIgnoreCase(KEY_BOTTOM_COLOR)) {
            applyBottomColor(target, value);
        } else if (name.equalsIgnoreCase(KEY_PAN_X)) {
            applyPanX(target, value);
        } else if (name.equalsIgnoreCase(KEY_PAN_Y)) {
            applyPanY(target, value);
        } else if (name.equalsIgnoreCase(KEY_MERGE_AXIS)) {
            applyMergeAxis(target, value);
        } else if (name.equalsIgnoreCase(KEY_LEGEND_POSITION)) {
            applyLegendPosition(target, value);
        } else if (name.equalsIgnoreCase(KEY_LEGEND_WIDTH)) {
            applyLegendWidth(target, value);
        } else if (name.equalsIgnoreCase(KEY_LEGEND_WIDTH_TYPE)) {
            applyLegendWidthType(target, value);
        } else if (name.equalsIgnoreCase(KEY_LEGEND_HEIGHT)) {
            applyLegendHeight(target, value);
        } else if (name.equalsIgnoreCase(KEY_LEGEND_HEIGHT_TYPE)) {
            applyLegendHeightType(target, value);
        } else if (name.equalsIgnoreCase(KEY_SERIES_ALIAS)) {
            applySeriesAliases(target, value);
        } else if (name.equalsIgnoreCase(KEY_SERIES_COLOR)) {
            applySeriesColors(target, value);
        } else if (name.equalsIgnoreCase(KEY_SERIES_MAX)) {
            applySeriesMax(target, value);
        } else if (name.equalsIgnoreCase(KEY_SERIES_MAX_MERGE)) {
            applySeriesMaxMerge(target, value);
        } else if (name.equalsIgnoreCase(KEY_SERIES_MIN)) {
            applySeriesMin(target, value);
        } else if (name.equalsIgnoreCase(KEY_SERIES_MIN_MERGE)) {
            applySeriesMinMerge(target, value);
        } else if (name.equalsIgnoreCase(KEY_LIGHTING)) {
            applyLighting(target, value);
        } else if (name.equalsIgnoreCase(KEY_LINE_WIDTH)) {
            applyLineWidth(target, value);
        } else if (name.equalsIgnoreCase(KEY_SHOW_MARKERS)) {
            applyShowMarkers(target, value);
        } else if (name.equalsIgnoreCase(KEY_VIEW_2D)) {
            applyView2D(target, value);
        } else if (name.equalsIgnoreCase(KEY_STACKED_PERCENT)) {
            applyStackedPercent(target, value);
        } else if (name.equalsIgnoreCase(KEY_SHOW_VALUE_AXIS)) {
            applyShowValueAxis(target, value);
        } else if (name.equalsIgnoreCase(KEY_SHOW_CATEGORY_AXIS)) {
            applyShowCategoryAxis(target, value);
        } else if (name.equalsIgnoreCase(KEY_SHOW_SERIES_AXIS)) {
            applyShowSeriesAxis(target, value);
        } else if (name.equalsIgnoreCase(KEY_VALUE_AXIS_NUMBER_FORMAT)) {
            applyValueAxisNumberFormat(target, value);
        } else if (name.equalsIgnoreCase(KEY_CATEGORY_AXIS_NUMBER_FORMAT)) {
            applyCategoryAxisNumberFormat(target, value);
        } else if (name.equalsIgnoreCase(KEY_CATEGORY_AXIS_DATE_FORMAT)) {
            applyCategoryAxisDateFormat(target, value);
        } else if (name.equalsIgnoreCase(KEY_NUMERIC_CATEGORY_AXIS)) {
            applyNumericCategoryAxis(target, value);
        }
    }

    /**
     * Title, TitleCategory and TitleValue are stored as given, in title, subtitle and caption.
     */
    private void applyTitle(ChartOptions target, String value) {
        target.setTitle(value);
    }

    private void applyTitleCategory(ChartOptions target, String value) {
        target.setSubtitle(value);
    }

    private void applyTitleValue(ChartOptions target, String value) {
        target.setCaption(value);
    }

    private void applyFixedCategoryCount(ChartOptions target, String value) {
        // Integer.valueOf accepts only an optional sign and decimal digits, so "3" works while
        // "3.0" or a blank value throws NumberFormatException.
        target.setExplodeIndex(Integer.valueOf(value));
    }

    private void applyShowFixedCategoryCount(ChartOptions target, String value) {
        // ShowFixedCategoryCount goes to the exploded flag, the partner of FixedCategoryCount's
        // explode index; both are written last by appendProperties.
        target.setExploded(parseBoolean(value));
    }

    private void applyShowLegend(ChartOptions target, String value) {
        // ShowLegend is stored as the tooltip flag, and the writer reads isShowTooltips under the
        // same key.
        target.setShowTooltips(parseBoolean(value));
    }

    /**
     * Asks ensureSeriesCount for as many series as there are recognised names, then gives series i
     * the code at position i. Example: "{line,pie}" sets series 0 to the line code and series 1 to
     * the pie code. An input with no recognised names changes nothing, not even the series count.
     */
    private void applyChartTypes(ChartOptions target, String value) {
        List<Integer> types = parseChartTypes(value);
        if (types != null && types.size() > 0) {
            int index = 0;
            target.ensureSeriesCount(types.size());
            for (Integer value2 : types) {
                target.setSeriesChartType(index, value2);
                index++;
            }
        }
    }

    private void applyScaleData(ChartOptions target, String value) {
        target.setAutoScale(parseBoolean(value));
    }

    /**
     * RotX, RotY and RotZ land in pixel width, X offset and Y offset; appendProperties reads the
     * same three getters under the same keys, so the values round-trip.
     */
    private void applyRotX(ChartOptions target, String value) {
        target.setPixelWidth(Integer.valueOf(value));
    }

    private void applyRotY(ChartOptions target, String value) {
        target.setOffsetX(Integer.valueOf(value));
    }

    private void applyRotZ(ChartOptions target, String value) {
        target.setOffsetY(Integer.valueOf(value));
    }

    private void applyWidth(ChartOptions target, String value) {
        // Float.valueOf accepts forms such as "2", "1.5" or "1e3"; anything else throws
        // NumberFormatException.
        target.setWidth(Float.valueOf(value));
    }

    /**
     * CategorySpacing feeds scaleX and SeriesSpacing feeds scaleY, matching the getters the writer
     * uses for these keys.
     */
    private void applyCategorySpacing(ChartOptions target, String value) {
        target.setScaleX(Float.valueOf(value));
    }

    private void applySeriesSpacing(ChartOptions target, String value) {
        target.setScaleY(Float.valueOf(value));
    }

    private void applyFont(ChartOptions target, String value) {
        // Font.decode reads a spec such as "Arial-BOLD-12", with name, style and size separated by
        // dashes or spaces.
        target.setFont(Font.decode(value));
    }

    private void applyTopColor(ChartOptions target, String value) {
        // Color.decode reads the text as an integer, in decimal, hex with a "#" or "0x" prefix, or
        // octal with a leading zero, so "#FF0000" gives pure red; other text throws
        // NumberFormatException.
        target.setAxisColor(Color.decode(value));
    }

    private void applyBottomColor(ChartOptions target, String value) {
        // BottomColor is stored as the grid colour and TopColor as the axis colour; the writer
        // pairs the same keys with getGridColor and getAxisColor.
        target.setGridColor(Color.decode(value));
    }

    private void applyLegendPosition(ChartOptions target, String value) {
        // LegendPosition is parsed with ChartOptions.parsePosition into the label frequency;
        // appendProperties turns it back into text with formatPosition.
        target.setLabelFrequency(ChartOptions.parsePosition(value));
    }

    private void applyLegendWidth(ChartOptions target, String value) {
        // LegendWidth and LegendHeight hold plain integers, stored as sample count and page limit.
        target.setSampleCount(Integer.valueOf(value));
    }

    private void applyLegendWidthType(ChartOptions target, String value) {
        // LegendWidthType and LegendHeightType both go through parseSizeMode, into legend position
        // and legend alignment respectively; the writer uses formatSizeMode for both.
        target.setLegendPosition(ChartOptions.parseSizeMode(value));
    }

    private void applyLegendHeight(ChartOptions target, String value) {
        target.setPageLimit(Integer.valueOf(value));
    }

    private void applyLegendHeightType(ChartOptions target, String value) {
        target.setLegendAlignment(ChartOptions.parseSizeMode(value));
    }

    private void applyLighting(ChartOptions target, String value) {
        // Lighting text is turned into the title alignment with parseLighting, and formatLighting
        // turns it back on write.
        target.setTitleAlignment(ChartOptions.parseLighting(value));
    }

    private void applyView2D(ChartOptions target, String value) {
        // Boolean.valueOf gives true only for "true" in any letter case; most other flags here go
        // through the inherited parseBoolean.
        target.setUseGradient(Boolean.valueOf(value));
    }

    private void applyShowMarkers(ChartOptions target, String value) {
        // ShowMarkers is read into the series-name flag, but appendProperties writes no
        // ShowMarkers entry, so this value is not carried into the output text.
        target.setShowSeriesNames(parseBoolean(value));
    }

    private void applyLineWidth(ChartOptions target, String value) {
        target.setLineWidth(Float.valueOf(value));
    }

    private void applyPanX(ChartOptions target, String value) {
        // PanX and PanY become the label offsets, read back by getLabelOffsetX and getLabelOffsetY
        // when writing.
        target.setLabelOffsetX(Float.valueOf(value));
    }

    private void applyPanY(ChartOptions target, String value) {
        target.setLabelOffsetY(Float.valueOf(value));
    }

    private void applyMergeAxis(ChartOptions target, String value) {
        // MergeAxis is stored as the show-labels flag.
        target.setShowLabels(parseBoolean(value));
    }

    private void applyZoom(ChartOptions target, String value) {
        // Zoom is a float; PieLabelDistance, PieExplode, SmallValuesThreshold and Depth below
        // follow the same Float.valueOf pattern into bar gap, top offset, line spacing and margin.
        target.setZoom(Float.valueOf(value));
    }

    private void applyPieLabelDistance(ChartOptions target, String value) {
        target.setBarGap(Float.valueOf(value));
    }

    private void applyPieShowLines(ChartOptions target, String value) {
        // PieShowLines is stored as the fill-area flag and GroupSmallValues below as the
        // minor-grid flag.
        target.setFillArea(parseBoolean(value));
    }

    private void applyPieExplode(ChartOptions target, String value) {
        target.setTopOffset(Float.valueOf(value));
    }

    private void applyGroupSmallValues(ChartOptions target, String value) {
        target.setShowMinorGrid(parseBoolean(value));
    }

    private void applySmallValuesThreshold(ChartOptions target, String value) {
        target.setLineSpacing(Float.valueOf(value));
    }

    private void applyDepth(ChartOptions target, String value) {
        target.setMargin(Float.valueOf(value));
    }

    private void applyHeight(ChartOptions target, String value) {
        target.setHeight(Float.valueOf(value));
    }

    private void applyShowGrid(ChartOptions target, String value) {
        // Like View2D, ShowGrid uses Boolean.valueOf, so only "true" in any letter case switches
        // the grid on.
        target.setShowGrid(Boolean.valueOf(value));
    }

    private void applyStackedPercent(ChartOptions target, String value) {
        // StackedPercent controls the smooth-lines flag; the writer reads isSmoothLines under the
        // same key.
        target.setSmoothLines(parseBoolean(value));
    }

    private void applyShowValueAxis(ChartOptions target, String value) {
        // ShowValueAxis, ShowCategoryAxis and ShowSeriesAxis map to the X axis, Y axis and title
        // flags, in that order, both here and in the writer.
        target.setShowXAxis(parseBoolean(value));
    }

    private void applyShowCategoryAxis(ChartOptions target, String value) {
        target.setShowYAxis(parseBoolean(value));
    }

    private void applyShowSeriesAxis(ChartOptions target, String value) {
        target.setShowTitle(parseBoolean(value));
    }

    private void applyValueAxisNumberFormat(ChartOptions target, String value) {
        // The three format keys are unquoted with TextUtils.unquote before storing, and the writer
        // emits them with appendPrefixedQuotedField.
        target.setXAxisTitle(TextUtils.unquote(value));
    }

    private void applyCategoryAxisNumberFormat(ChartOptions target, String value) {
        target.setY2AxisTitle(TextUtils.unquote(value));
    }

    private void applyCategoryAxisDateFormat(ChartOptions target, String value) {
        target.setYAxisTitle(TextUtils.unquote(value));
    }

    private void applyNumericCategoryAxis(ChartOptions target, String value) {
        // NumericCategoryAxis is stored as the data-label flag.
        target.setShowDataLabels(parseBoolean(value));
    }

    /**
     * Parsing reads each series' current chart type, so the result depends on whether Chart was
     * applied before this key. Values are written only when the series list holds at least as many
     * entries as the parsed list.
     */
    private void applySeriesSubTypes(ChartOptions target, String value) {
        List<ChartColumnSettings> columns = target.getSeries();
        List<Integer> types = parseSeriesSubTypes(columns, value);
        if (types != null && types.size() > 0 && columns != null && columns.size() >= types.size()) {
            int index = 0;
            for (Integer integer : types) {
                columns.get(index).setSeriesIndex(integer);
                index++;
            }
        }
    }

    private void applySeriesColumnTypes(ChartOptions target, String value) {
        // Each list token goes through ChartColumnSettings.shapeIndex and is stored on the series
        // at the same position; a list longer than the series list is ignored as a whole rather
        // than applied in part.
        List<Integer> types = parseColumnTypes(value);
        List<ChartColumnSettings> columns = target.getSeries();
        if (types != null && types.size() > 0 && columns != null && columns.size() >= types.size()) {
            int index = 0;
            for (Integer type : types) {
                columns.get(index).setColumnType(type);
                index++;
            }
        }
    }

    /**
     * One flag per token of the raw list, converted with parseBoolean and stored as the visibility
     * of the series at the same position. An empty value or a list longer than the series list
     * leaves every series unchanged.
     */
    private void applySeriesFunctionMetaData(ChartOptions target, String value) {
        List<Boolean> visible = new ArrayList<>();
        if (value != null && value.length() > 0) {
            for (String item : tokenizeRaw(value)) {
                visible.add(parseBoolean(item));
            }
        }

        List<ChartColumnSettings> columns = target.getSeries();
        if (visible.size() > 0 && columns != null && columns.size() >= visible.size()) {
            int index = 0;
            for (Boolean visible2 : visible) {
                columns.get(index).setVisible(visible2);
                index++;
            }
        }
    }

    /**
     * Requires at least as many series as parsed functions: with 5 series and 2 functions the
     * targets are series 3 and 4, but with more functions than series the computed index goes
     * negative and get throws. Each target is switched to TargetKind.FUNCTION before its function
     * is attached.
     */
    private void applySeriesFunctions(ChartOptions target, String value) {
        List<RoutineBase> functions = parseFunctions(value);
        List<ChartColumnSettings> columns = target.getSeries();
        if (functions != null && functions.size() > 0 && columns != null) {
            int size = functions.size();
            // functions are assigned to the last series
            for (int index = 0; index < size; index++) {
                RoutineBase function = functions.get(index);
                ChartColumnSettings column = columns.get(columns.size() - size + index);
                column.setSourceKind(TargetKind.FUNCTION);
                column.setFunction(function);
            }
        }
    }

    private List<RoutineBase> parseFunctions(String value) {
        List<RoutineBase> result = new ArrayList<>();
        if (value != null && value.length() > 0) {
            // each function ends at a closing parenthesis
            int start = 0;
            int end = value.indexOf(')');
            while (end >= 0) {
                // Each piece runs up to and includes a closing parenthesis, without the comma
                // that separates it from the one before. Pieces that OperationUtil cannot parse
                // are dropped, and a value with no ')' yields an empty list.
                RoutineBase operation = OperationUtil.parseOperation(value.substring(start, end + 1).replaceFirst("^\\s*,", ""));
                if (operation != null) {
                    result.add(operation);
                }
                // Moving start past the ')' makes the next piece begin with the separating comma,
                // which replaceFirst then strips along with any whitespace before it. Example:
                // "f(a), g(b)" gives the pieces "f(a)" and ", g(b)", the second becoming " g(b)".
                // Text after the last ')' is never parsed.
                start = end + 1;
                end = value.indexOf(')', end + 1);
            }
        }
        return result;
    }

    /**
     * Returns one shape index per raw token, in input order; a null or empty value gives an empty
     * list, which the caller treats as nothing to apply.
     */
    private List<Integer> parseColumnTypes(String value) {
        List<Integer> result = new ArrayList<>();
        if (value != null && value.length() > 0) {
            for (String token : tokenizeRaw(value)) {
                result.add(ChartColumnSettings.shapeIndex(token));
            }
        }
        return result;
    }

    /**
     * Needs a non-null series list and no more tokens than series, since token i is read against
     * series i and an extra token makes get throw. Example: with series [bubble, line] and the
     * value "A," the bubble series gets positionSizeIndex("A") and the line series gets its own
     * current index back.
     */
    private List<Integer> parseSeriesSubTypes(List<ChartColumnSettings> columns, String value) {
        List<Integer> result = new ArrayList<>();
        if (columns.size() > 0 && value != null && value.length() > 0) {
            int index = 0;
            // Split keeps the empty entries of series without a sub-type, one entry a series.
            for (String token : value.split(",", -1)) {
                ChartColumnSettings column = columns.get(index);
                // Only series whose type code is 8, 16 or 17 (bubble, highlowclose and candlestick
                // in the type table) read their token. Any other series keeps its current value,
                // so later entries stay matched to their series.
                if (column.getChartType() == ChartRenderer.BUBBLE) {
                    result.add(ChartColumnSettings.positionSizeIndex(token));
                } else if (column.getChartType() == ChartRenderer.HIGH_LOW_CLOSE) {
                    result.add(ChartColumnSettings.ohlcIndex(token));
                } else if (column.getChartType() == ChartRenderer.CANDLESTICK) {
                    result.add(ChartColumnSettings.priceIndex(token));
                } else {
                    result.add(column.getSeriesIndex());
                }
                index++;
            }
        }
        return result;
    }

    /**
     * Aliases are written by position; a "default" token gives a null alias for that series, and a
     * list longer than the series list is ignored as a whole.
     */
    private void applySeriesAliases(ChartOptions target, String value) {
        List<String> values = parseStrings(value);
        List<ChartColumnSettings> columns = target.getSeries();
        if (values != null && values.size() > 0 && columns != null && columns.size() >= values.size()) {
            int index = 0;
            for (String value2 : values) {
                columns.get(index).setNameAlias(value2);
                index++;
            }
        }
    }

    /**
     * ensureSeriesCount runs before the size check, so a colour list can add series, as Chart
     * does. parseColors always returns a list, so values is never null at that call.
     */
    private void applySeriesColors(ChartOptions target, String value) {
        List<Color> values = parseColors(value);
        List<ChartColumnSettings> columns = target.getSeries();
        target.ensureSeriesCount(values.size());
        if (values != null && values.size() > 0 && columns != null && columns.size() >= values.size()) {
            int index = 0;
            for (Color value2 : values) {
                columns.get(index).setColor(value2);
                index++;
            }
        }
    }

    private void applySeriesMax(ChartOptions target, String value) {
        // Series maxima are stored by position; a "default" token stores null for its series while
        // later values keep their own series.
        List<Double> values = parseDoubles(value);
        List<ChartColumnSettings> columns = target.getSeries();
        if (values != null && values.size() > 0 && columns != null && columns.size() >= values.size()) {
            int index = 0;
            for (Double value2 : values) {
                columns.get(index).setMaxValue(value2);
                index++;
            }
        }
    }

    private void applySeriesMaxMerge(ChartOptions target, String value) {
        // SeriesMaxMerge is stored with setMinValue and SeriesMinMerge with setMaxValue; the
        // writer puts getMinValue under SeriesMaxMerge and getMaxValue under SeriesMinMerge, so
        // each value comes back into the field it came from.
        target.setMinValue(Double.valueOf(value));
    }

    private void applySeriesMin(ChartOptions target, String value) {
        // Same positional rule as applySeriesMax, writing each series' minimum instead.
        List<Double> values = parseDoubles(value);
        List<ChartColumnSettings> columns = target.getSeries();
        if (values != null && values.size() > 0 && columns != null && columns.size() >= values.size()) {
            int index = 0;
            for (Double value2 : values) {
                columns.get(index).setMinValue(value2);
                index++;
            }
        }
    }

    private void applySeriesMinMerge(ChartOptions target, String value) {
        target.setMaxValue(Double.valueOf(value));
    }

    /**
     * Full output with stub false, including chart types and all per-series lists.
     */
    public static String toPropertyString(ChartOptions source) {
        return toPropertyString(source, false);
    }

    public static void appendProperties(StringBuilder builder, ChartOptions options) {
        appendProperties(builder, options, false);
    }

    /**
     * With stub true, Chart and every per-series list are left out and only chart-wide settings
     * are written.
     */
    public static String toPropertyString(ChartOptions source, boolean stub) {
        StringBuilder builder = new StringBuilder();
        appendProperties(builder, source, stub);
        return builder.toString();
    }

    /**
     * Emits keys in a fixed order: chart types first, then chart-wide values, then the per-series
     * lists, and the legend and explode settings last.
     */
    public static void appendProperties(StringBuilder builder, ChartOptions source, boolean stub) {
        // The line separator from getNewLine is passed to every append helper so each entry ends
        // the same way.
        String newLine = getNewLine();
        if (!stub) {
            appendPrefixedField(builder, KEY_CHART, chartTypesToString(source.getSeries()), newLine);
        }
        appendPrefixedNumber(builder, KEY_ROT_X, source.getPixelWidth(), newLine);
        appendPrefixedNumber(builder, KEY_ROT_Y, source.getOffsetX(), newLine);
        appendPrefixedNumber(builder, KEY_ROT_Z, source.getOffsetY(), newLine);
        appendPrefixedNumber(builder, KEY_ZOOM, source.getZoom(), newLine);
        appendPrefixedBoolean(builder, KEY_SCALE_DATA, source.isAutoScale(), newLine);
        appendPrefixedBoolean(builder, KEY_SHOW_LEGEND, source.isShowTooltips(), newLine);
        appendPrefixedBoolean(builder, KEY_SHOW_GRID, source.isShowGrid(), newLine);
        appendPrefixedQuotedField(builder, KEY_TITLE, source.getTitle(), newLine);
        appendPrefixedQuotedField(builder, KEY_TITLE_CATEGORY, source.getSubtitle(), newLine);
        appendPrefixedQuotedField(builder, KEY_TITLE_VALUE, source.getCaption(), newLine);
        appendPrefixedNumber(builder, KEY_PIE_EXPLODE, source.getTopOffset(), newLine);
        appendPrefixedBoolean(builder, KEY_GROUP_SMALL_VALUES, source.isShowMinorGrid(), newLine);
        appendPrefixedNumber(builder, KEY_SMALL_VALUES_THRESHOLD, source.getLineSpacing(), newLine);
        appendPrefixedNumber(builder, KEY_PIE_LABEL_DISTANCE, source.getBarGap(), newLine);
        appendPrefixedBoolean(builder, KEY_PIE_SHOW_LINES, source.isFillArea(), newLine);
        appendPrefixedNumber(builder, KEY_LINE_WIDTH, source.getLineWidth(), newLine);
        appendPrefixedNumber(builder, KEY_WIDTH, source.getWidth(), newLine);
        appendPrefixedNumber(builder, KEY_HEIGHT, source.getHeight(), newLine);
        appendPrefixedNumber(builder, KEY_DEPTH, source.getMargin(), newLine);
        appendPrefixedNumber(builder, KEY_SERIES_SPACING, source.getScaleY(), newLine);
        appendPrefixedNumber(builder, KEY_CATEGORY_SPACING, source.getScaleX(), newLine);
        appendFont(builder, KEY_FONT, source.getFont(), newLine);
        appendColor(builder, KEY_TOP_COLOR, source.getAxisColor(), newLine);
        appendColor(builder, KEY_BOTTOM_COLOR, source.getGridColor(), newLine);
        appendPrefixedNumber(builder, KEY_PAN_X, source.getLabelOffsetX(), newLine);
        appendPrefixedNumber(builder, KEY_PAN_Y, source.getLabelOffsetY(), newLine);
        appendPrefixedField(builder, KEY_LIGHTING, ChartOptions.formatLighting(source.getTitleAlignment()), newLine);
        appendPrefixedBoolean(builder, KEY_VIEW_2D, source.isUseGradient(), newLine);
        appendPrefixedBoolean(builder, KEY_STACKED_PERCENT, source.isSmoothLines(), newLine);
        appendPrefixedBoolean(builder, KEY_SHOW_VALUE_AXIS, source.isShowXAxis(), newLine);
        appendPrefixedBoolean(builder, KEY_SHOW_CATEGORY_AXIS, source.isShowYAxis(), newLine);
        appendPrefixedBoolean(builder, KEY_SHOW_SERIES_AXIS, source.isShowTitle(), newLine);
        appendPrefixedQuotedField(builder, KEY_VALUE_AXIS_NUMBER_FORMAT, source.getXAxisTitle(), newLine);
        appendPrefixedQuotedField(builder, KEY_CATEGORY_AXIS_NUMBER_FORMAT, source.getY2AxisTitle(), newLine);
        appendPrefixedQuotedField(builder, KEY_CATEGORY_AXIS_DATE_FORMAT, source.getYAxisTitle(), newLine);
        appendPrefixedBoolean(builder, KEY_NUMERIC_CATEGORY_AXIS, source.isShowDataLabels(), newLine);
        appendPrefixedBoolean(builder, KEY_MERGE_AXIS, source.isShowLabels(), newLine);
        appendPrefixedNumber(builder, KEY_SERIES_MIN_MERGE, source.getMaxValue(), newLine);
        appendPrefixedNumber(builder, KEY_SERIES_MAX_MERGE, source.getMinValue(), newLine);
        // Every list except functions gets one entry per series, in series order, so the reader's
        // positional assignment puts each value back on the same series.
        if (!stub) {
            List<String> aliases = new ArrayList<>();
            List<Color> colors = new ArrayList<>();
            List<Number> maxes = new ArrayList<>();
            List<Number> minimums = new ArrayList<>();
            List<String> seriesSubTypes = new ArrayList<>();
            List<String> columnTypes = new ArrayList<>();
            List<String> functions = new ArrayList<>();
            List<Boolean> visible = new ArrayList<>();
            for (ChartColumnSettings column : source.getSeries()) {
                aliases.add(column.getNameAlias());
                colors.add(column.getColor());
                maxes.add(column.getMaxValue());
                minimums.add(column.getMinValue());
                // Every series contributes a sub-type label through ohlcLabel, whatever its chart
                // type, keeping this list the same length as the others.
                seriesSubTypes.add(ChartColumnSettings.ohlcLabel(column.getSeriesIndex()));
                columnTypes.add(ChartColumnSettings.shapeLabel(column.getColumnType()));
                // Only function series that hold a function object contribute, so this list can be
                // shorter than the others; the reader assigns it to the last series.
                if (column.isFunction() && column.getFunction() != null) {
                    functions.add(column.getFunction().getSignatureValues());
                }
                visible.add(column.isVisible());
            }
            // The collected lists are written only after the loop, so each key appears once with
            // its whole list.
            appendPrefixedStringList(builder, KEY_SERIES_ALIAS, aliases, newLine);
            appendPrefixedStringList(builder, KEY_SERIES_FUNCTION, functions, newLine);
            appendPrefixedStringList(builder, KEY_SERIES_SUB_TYPE, seriesSubTypes, newLine);
            appendPrefixedStringList(builder, KEY_SERIES_COLUMN_TYPE, columnTypes, newLine);
            appendNumberList(builder, KEY_SERIES_MIN, minimums, newLine);
            appendNumberList(builder, KEY_SERIES_MAX, maxes, newLine);
            appendColorList(builder, KEY_SERIES_COLOR, colors, newLine);
            appendBooleanList(builder, KEY_SERIES_FUNCTION_META_DATA, visible, newLine);
        }
        // Legend and explode settings are written after the series lists, through the same format
        // helpers whose parse counterparts the reader uses.
        appendPrefixedField(builder, KEY_LEGEND_POSITION, ChartOptions.formatPosition(source.getLabelFrequency()), newLine);
        appendPrefixedField(builder, KEY_LEGEND_WIDTH_TYPE, ChartOptions.formatSizeMode(source.getLegendPosition()), newLine);
        appendPrefixedNumber(builder, KEY_LEGEND_WIDTH, source.getSampleCount(), newLine);
        appendPrefixedField(builder, KEY_LEGEND_HEIGHT_TYPE, ChartOptions.formatSizeMode(source.getLegendAlignment()), newLine);
        appendPrefixedNumber(builder, KEY_LEGEND_HEIGHT, source.getPageLimit(), newLine);
        appendPrefixedBoolean(builder, KEY_SHOW_FIXED_CATEGORY_COUNT, source.isExploded(), newLine);
        appendPrefixedNumber(builder, KEY_FIXED_CATEGORY_COUNT, source.getExplodeIndex(), newLine);
    }

    /**
     * Commas are made ordinary characters, so they come back as separate tokens with sval null and
     * are skipped; only tokens with sval set, as createTokenizer defines them, become values. A
     * token "default", in any letter case, yields null so that position still lines up with its
     * series.
     */
    private List<Double> parseDoubles(String value) {
        List<Double> values = new ArrayList<>();
        StreamTokenizer tokenizer = createTokenizer(TextUtils.unquote(value));
        tokenizer.ordinaryChar(',');
        try {
            while (tokenizer.nextToken() != -1) {
                if (tokenizer.sval != null) {
                    if (tokenizer.sval.toLowerCase().equals("default")) {
                        values.add(null);
                    } else {
                        values.add(Double.valueOf(tokenizer.sval));
                    }
                }
            }
            return values;
        } catch (IOException e) {
            e.printStackTrace();
            return values;
        }
    }

    /**
     * A token that Color.decode rejects becomes null instead of aborting, so later colours still
     * reach their own series.
     */
    private List<Color> parseColors(String value) {
        List<Color> values = new ArrayList<>();
        StreamTokenizer tokenizer = createTokenizer(TextUtils.unquote(value));
        tokenizer.ordinaryChar(',');
        try {
            while (tokenizer.nextToken() != -1) {
                if (tokenizer.sval != null) {
                    if (tokenizer.sval.toLowerCase().equals("default")) {
                        values.add(null);
                    } else {
                        try {
                            Color decoded = Color.decode(tokenizer.sval);
                            values.add(decoded);
                        } catch (Exception e) {
                            values.add(null);
                        }
                    }
                }
            }
            return values;
        } catch (IOException e) {
            e.printStackTrace();
            return values;
        }
    }

    private List<String> parseStrings(String value) {
        List<String> values = new ArrayList<>();
        StreamTokenizer tokenizer = createTokenizer(TextUtils.unquote(value));
        tokenizer.ordinaryChar(',');
        // Making the single quote a quote character lets an alias contain commas: 'a,b' is one
        // token whose sval is a,b.
        tokenizer.quoteChar('\'');
        try {
            while (tokenizer.nextToken() != -1) {
                if (tokenizer.sval != null) {
                    if (tokenizer.sval.toLowerCase().equals("default")) {
                        values.add(null);
                    } else {
                        try {
                            values.add(tokenizer.sval);
                        } catch (Exception e) {
                            values.add(null);
                        }
                    }
                }
            }
            return values;
        } catch (IOException e) {
            e.printStackTrace();
            return values;
        }
    }

    /**
     * Accepts names both bare and inside braces, so "line,pie" and "{line,pie}" give the same
     * list. Names are trimmed and lower-cased before lookup, and unknown names are dropped, which
     * moves later names onto earlier series.
     */
    private List<Integer> parseChartTypes(String value) {
        List<Integer> values = new ArrayList<>();
        StreamTokenizer tokenizer = createTokenizer(TextUtils.unquote(value));
        tokenizer.ordinaryChar('{');
        tokenizer.ordinaryChar('}');
        tokenizer.ordinaryChar(',');
        try {
            while (tokenizer.nextToken() != -1) {
                if (tokenizer.sval != null) {
                    String token = tokenizer.sval.trim().toLowerCase();
                    Integer code = typeCodesByName.get(token);
                    if (code != null) {
                        values.add(code);
                    }
                } else if (tokenizer.ttype == '{') {
                    // read type names up to the closing brace
                    try {
                        // Reads on until the closing brace or the end of input, so an unclosed
                        // brace simply consumes the rest of the value.
                        int inner = tokenizer.nextToken();
                        while (inner != '}' && inner != -1) {
                            if (tokenizer.sval != null) {
                                String token = tokenizer.sval.trim().toLowerCase();
                                Integer code = typeCodesByName.get(token);
                                if (code != null) {
                                    values.add(code);
                                }
                            }
                            inner = tokenizer.nextToken();
                        }
                    } catch (IOException e) {
                        // An IOException inside the braces is printed and the outer loop then
                        // carries on reading.
                        e.printStackTrace();
                    }
                }
            }
            return values;
        } catch (IOException e) {
            e.printStackTrace();
            return values;
        }
    }

    /**
     * Writes names in series order, comma-separated, wrapped as {...} inside double quotes, which
     * parseChartTypes unquotes and reads back. A code missing from typeNamesByCode leaves an empty
     * slot between commas: series column, unknown, line give {column,,line}. A null or empty list
     * yields an empty string.
     */
    private static String chartTypesToString(List<ChartColumnSettings> data) {
        StringBuilder builder = new StringBuilder();
        if (data != null && data.size() > 0) {
            for (ChartColumnSettings item : data) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                String token = typeNamesByCode.get(item.getChartType());
                if (token != null) {
                    builder.append(token);
                }
            }
            builder.insert(0, "\"{");
            builder.append("}\"");
        }
        return builder.toString();
    }

    /**
     * Exact-case lookup that returns null for an unknown name, unlike parseChartTypes, which
     * lower-cases first.
     */
    public static Integer typeCode(String value) {
        return typeCodesByName.get(value);
    }

    /**
     * Falls back to the column renderer code when the name is unknown, so callers always get a
     * usable int.
     */
    public static int typeCodeOrDefault(String value) {
        Integer code = typeCodesByName.get(value);
        if (code == null) {
            code = ChartRenderer.COLUMN;
        }
        return code;
    }

    static {
        // Runs once when the class loads, before any static method can read the maps. The names
        // and codes are added pairwise, so a name written by chartTypesToString looks up to the
        // same code on read.
        typeCodesByName = new HashMap<>();
        typeNamesByCode = new HashMap<>();
        typeCodesByName.put(TYPE_AREA, ChartRenderer.AREA);
        typeCodesByName.put(TYPE_BAR, ChartRenderer.BAR);
        typeCodesByName.put(TYPE_BUBBLE, ChartRenderer.BUBBLE);
        typeCodesByName.put(TYPE_COLUMN, ChartRenderer.COLUMN);
        typeCodesByName.put(TYPE_LINE, ChartRenderer.LINE);
        typeCodesByName.put(TYPE_PIE, ChartRenderer.PIE);
        typeCodesByName.put(TYPE_SURFACE, ChartRenderer.SURFACE);
        typeCodesByName.put(TYPE_SCATTER, ChartRenderer.SCATTER);
        typeCodesByName.put(TYPE_STACKED, ChartRenderer.STACKED_COLUMN);
        typeCodesByName.put(TYPE_STACKED_AREA, ChartRenderer.STACKED_AREA);
        typeCodesByName.put(TYPE_STACKED_LINE, ChartRenderer.STACKED_LINE);
        typeCodesByName.put(TYPE_STACKED_BAR, ChartRenderer.STACKED_BAR);
        typeCodesByName.put(TYPE_HIGH_LOW_CLOSE, ChartRenderer.HIGH_LOW_CLOSE);
        typeCodesByName.put(TYPE_CANDLESTICK, ChartRenderer.CANDLESTICK);
        typeCodesByName.put(TYPE_COLUMN_CLUSTER, ChartRenderer.COLUMN_CLUSTER);
        typeCodesByName.put(TYPE_BAR_CLUSTER, ChartRenderer.BAR_CLUSTER);
        // Reverse table built from the same pairs, used only when writing chart types.
        typeNamesByCode.put(ChartRenderer.AREA, TYPE_AREA);
        typeNamesByCode.put(ChartRenderer.BAR, TYPE_BAR);
        typeNamesByCode.put(ChartRenderer.BUBBLE, TYPE_BUBBLE);
        typeNamesByCode.put(ChartRenderer.COLUMN, TYPE_COLUMN);
        typeNamesByCode.put(ChartRenderer.LINE, TYPE_LINE);
        typeNamesByCode.put(ChartRenderer.PIE, TYPE_PIE);
        typeNamesByCode.put(ChartRenderer.SCATTER, TYPE_SCATTER);
        typeNamesByCode.put(ChartRenderer.SURFACE, TYPE_SURFACE);
        typeNamesByCode.put(ChartRenderer.STACKED_COLUMN, TYPE_STACKED);
        typeNamesByCode.put(ChartRenderer.STACKED_AREA, TYPE_STACKED_AREA);
        typeNamesByCode.put(ChartRenderer.STACKED_LINE, TYPE_STACKED_LINE);
        typeNamesByCode.put(ChartRenderer.STACKED_BAR, TYPE_STACKED_BAR);
        typeNamesByCode.put(ChartRenderer.HIGH_LOW_CLOSE, TYPE_HIGH_LOW_CLOSE);
        typeNamesByCode.put(ChartRenderer.CANDLESTICK, TYPE_CANDLESTICK);
        typeNamesByCode.put(ChartRenderer.COLUMN_CLUSTER, TYPE_COLUMN_CLUSTER);
        typeNamesByCode.put(ChartRenderer.BAR_CLUSTER, TYPE_BAR_CLUSTER);
    }
}
