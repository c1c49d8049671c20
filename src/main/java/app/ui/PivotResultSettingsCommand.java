/*
 * Script command that applies pivot settings to result models and can write them back out. execute
 * pulls the script context, connection profile and JDBC connection from the property store,
 * returns silently if any is missing, and requires at least one parameter. It then hands the
 * stored settings list and the parameters to the inherited applySettings. applySetting maps six
 * pivot keys onto ObjectFilterState properties, and describeSettings appends the same six
 * properties to the parent's description.
 */
package app.ui;

import java.sql.Connection;
import java.util.List;

public class PivotResultSettingsCommand extends ResultSettingsCommand
{
		// Command, messages and params
		public static final String NAME = "SETPIVOTRESULTSETTINGS";
		public static final String DISPLAY_NAME = "setPivotResultSettings";


		// Properties adjusting pivot content and sorting
		public static final String SHOW_FIELDS_PARAM = "ShowFields";
		
		public static final String SHOW_TOTAL_PARAM = "ShowTotal";
		
		public static final String SHOW_SUBTOTAL_PARAM = "ShowSubTotal";
		
		public static final String SORT_DATA_COL_PARAM = "SortDataColIndex";

		public static final String SORT_DATA_ASC_PARAM = "SortDataAscending";
		
		public static final String SORT_DATA_ROW_PARAM = "SortDataRowIndex";

		private ScriptEngine context;
		private ConnectionProfile connectionProperties;
		private Connection connection;

		@Override
		public String getName()
		{
			return NAME;
		}

		@Override
		public String getDisplayName()
		{
			return DISPLAY_NAME;
		}

		/**
		 * Applies the pivot result settings given in the command parameters.
		 */
		@Override
		public void execute(PropertyStore store, ExecutionResult3 results, Object[] params) throws Exception
		{
			
			this.context = (ScriptEngine) store.getProperty("system.context", null);
			this.connectionProperties = (ConnectionProfile) store.getProperty("system.connection_properties", null);
			this.connection = (Connection) store.getProperty("system.connection", null);

			// The writer is initialised before the checks below, so it is set up even when execute
			// returns early.
			initWriter();
			
			// Read with a null default, so a missing entry reaches applySettings as null.
			List settings = (List) store.getProperty("system.pivot.result.settings", null);

			if (context == null)
			{
				// no sql context
				return;
			}

			if (connectionProperties == null)
			{
				// no connection properties
				return;
			}

			if (connection == null)
			{
				// no connection
				return;
			}

			// Must have params
			if (params == null || params.length < 1)
			{
				// An empty or missing parameter array raises an error, unlike the missing system
				// properties above, which end the command silently.
				throw new Exception(MSG_MISSING_INDEX);
			}

			applySettings(settings, params);
		}

		@Override
		protected void applySetting(ChartModel chart, String key, String value)
		{
			// The parent handles its own keys first; pivot keys are matched case-insensitively and
			// only for ObjectFilterState models, and unknown keys are ignored here.
			super.applySetting(chart, key, value);
			if (chart instanceof ObjectFilterState)
			{
				ObjectFilterState settings = (ObjectFilterState) chart;

				// Keys map onto these ObjectFilterState properties: ShowFields to showSystem,
				// ShowTotal to showHidden, ShowSubTotal to readOnly, SortDataAscending to
				// includeEmpty, SortDataColIndex to maxRows and SortDataRowIndex to startRow.
				if (key.equalsIgnoreCase(SHOW_FIELDS_PARAM))
				{
					applyShowFields(settings, value);
				}
				else if (key.equalsIgnoreCase(SHOW_TOTAL_PARAM))
				{
					applyShowTotal(settings, value);
				}
				else if (key.equalsIgnoreCase(SHOW_SUBTOTAL_PARAM))
				{
					applyShowSubTotal(settings, value);
				}
				else if (key.equalsIgnoreCase(SORT_DATA_ASC_PARAM))
				{
					applySortAscending(settings, value);
				}
				else if (key.equalsIgnoreCase(SORT_DATA_COL_PARAM))
				{
					applySortColIndex(settings, value);
				}
				else if (key.equalsIgnoreCase(SORT_DATA_ROW_PARAM))
				{
					applySortRowIndex(settings, value);
				}
			}
		}

		/** Returns name of category parameter */
		@Override
		protected String categoryFieldKey()
		{
			return "RowFields";
		}

		/** Returns name of series parameter */
		@Override
		protected String seriesFieldKey()
		{
			return "DataFields";
		}

		/** Returns formatted command, containing all pivot settings */
		@Override
		protected String describeSettings(ChartModel chart)
		{
			String settings = super.describeSettings(chart);

			// Assumes every chart passed here is an ObjectFilterState; any other model makes this
			// cast throw ClassCastException.
			ObjectFilterState chartModel = (ObjectFilterState) chart;

			String newLine = getNewLine();

			// build settings
			StringBuilder nonRequestSettings = new StringBuilder(settings);
			// Each key is paired with the same property that applySetting sets for it, for example
			// SortDataColIndex with maxRows.
			appendBoolean(nonRequestSettings, SHOW_FIELDS_PARAM, chartModel.isShowSystem(), newLine);
			appendBoolean(nonRequestSettings, SHOW_TOTAL_PARAM, chartModel.isShowHidden(), newLine);
			appendBoolean(nonRequestSettings, SHOW_SUBTOTAL_PARAM, chartModel.isReadOnly(), newLine);
			appendBoolean(nonRequestSettings, SORT_DATA_ASC_PARAM, chartModel.isIncludeEmpty(), newLine);
			appendNumber(nonRequestSettings, SORT_DATA_ROW_PARAM, chartModel.getStartRow(), newLine);
			appendNumber(nonRequestSettings, SORT_DATA_COL_PARAM, chartModel.getMaxRows(), newLine);

			return nonRequestSettings.toString();
		}

		/**
		 * Assigns show fields property value to the model.
		 * 
		 * @param model pivot settings model
		 * @param value property value
		 */
		private void applyShowFields(ObjectFilterState model, String value)
		{
			boolean showFields = parseBoolean(value);
			model.setShowSystem(showFields);
		}

		/**
		 * Assigns show total property value to the model.
		 * 
		 * @param model pivot settings model
		 * @param value property value
		 */
		private void applyShowTotal(ObjectFilterState model, String value)
		{
			model.setShowHidden(parseBoolean(value));

		}
		private void applyShowSubTotal(ObjectFilterState model, String value)
		{
			model.setReadOnly(parseBoolean(value));

		}
		
  	//SortDataColIndex
		private void applySortColIndex(ObjectFilterState model, String col_index)
		{
			// Integer.valueOf throws NumberFormatException on non-numeric text, and that exception
			// propagates out of applySetting; applySortRowIndex behaves the same way.
			model.setMaxRows(Integer.valueOf(col_index));

		}
		
//		SortDataRowIndex
		private void applySortRowIndex(ObjectFilterState model, String row_index)
		{
			model.setStartRow(Integer.valueOf(row_index));

		}
		
		private void applySortAscending(ObjectFilterState model, String sort_asc)
		{
			model.setIncludeEmpty(parseBoolean(sort_asc));

		}
		
}
