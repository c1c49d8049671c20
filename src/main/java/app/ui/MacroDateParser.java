/*
 * Turns a date macro string into a SQL literal: it lexes and parses the string with ANTLR, then
 * formats the parsed time for the connection's database. If parsing or formatting throws, the
 * exception is logged at debug level and the input text comes back unchanged.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;

public class MacroDateParser
{
	private static ServiceLogger log = ServiceLogger.getCallerLogger();
	static boolean debug = true;

	public MacroDateParser()
	{
	}

	public String parseMacro(ConnectionProfile profile, String text) {
		try {
			MacroLexer lexer = new MacroLexer();
			lexer.debug = debug;
			lexer.setCharStream(new ANTLRStringStream(text));
			CommonTokenStream tokens = new CommonTokenStream();
			tokens.discardOffChannelTokens(true);
			tokens.setTokenSource(lexer);
			MacroParser parser = new MacroParser(tokens);
			// Unit tags come from the options, defaulting to d, t, dt and dm, so the parser
			// recognizes whatever tags are configured.
			parser.putUnitName(DateTimeKind2.DATE,			OptionSettings.getProperty("param.macro.tag.date",				"d" ));
			parser.putUnitName(DateTimeKind2.TIME,			OptionSettings.getProperty("param.macro.tag.time",				"t" ));
			parser.putUnitName(DateTimeKind2.DATETIME,		OptionSettings.getProperty("param.macro.tag.datetime",			"dt"));
			parser.putUnitName(DateTimeKind2.DATETIMEATMIDNIGHT,	OptionSettings.getProperty("param.macro.tag.datetimeAtMidnight","dm"));

			parser.debug = debug;
			parser.start();
			// Without a profile, the time is written as a Timestamp string in single quotes. With
			// a profile, any unit other than DATE, TIME or DATETIME, such as the midnight variant,
			// returns the original text.
			if (profile == null) {
				return "'" + new Timestamp(parser.getTime()) + "'";
			} else {
				return switch (parser.getUnit()) {
					case DATE -> SqlValueFormatter.dateLiteral(profile, new Date(parser.getTime()));
					case TIME -> SqlValueFormatter.timeLiteral(profile, new Time(parser.getTime()));
					case DATETIME -> SqlValueFormatter.timestampLiteral(profile, new Timestamp(parser.getTime()));
					default -> text;
				};
			}
		} catch (Exception e) {
			log.debug("Unable to parse", e);
			return text;
		}
	}

}
