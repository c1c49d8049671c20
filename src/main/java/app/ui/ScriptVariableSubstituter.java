/*
 * Finds &name and &name=default variables in a script and replaces them with supplied values.
 * setScript stores the text and clears the parse flag; getVariables scans it once, recording names
 * in first-seen order and defaults in a map; substitute rescans and rewrites the variable tokens
 * from the caller's map. Quoted strings without an escaped variable and comments pass through
 * unchanged, and braced values are expanded as macros with the stored profile.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScriptVariableSubstituter {
   ConnectionProfile profile;
   String script;
   /**
    * True once the current script has been parsed; setScript resets it so the next getVariables
    * call rebuilds the map and name list.
    */
   boolean parsed;
   Map<String, String> variables;
   /**
    * Names as written, before unescape, in order of first appearance; null until getVariables has
    * run.
    */
   ArrayList variableNames;
   Pattern tokenPattern;
   Pattern variablePattern;
   Pattern escapedVariablePattern;
   Pattern commentPattern;
  
   public ScriptVariableSubstituter(ConnectionProfile profile) {
      this.profile = profile;
      // variable name: quoted or a plain word
      String name = "([\"']((\\\\.|[^\\\"'])+)[\"']|(\\w+))";
      // optional "=default" value
      String defaultValue = "(=([\"']((\\\\.|[^\\\"'])*)[\"']|([\\w{}+-]*)))?";
      // Group 2 holds a block comment body, group 3 a // body and group 4 a -- body; line comments
      // need a closing newline to match.
      String comment = "(/\\*((?s).*?)\\*/|//(.*)\\n|--(.*)\\n)";
      String variable = "\\&" + name + defaultValue;
      // a variable, a quoted string (possibly holding an escaped variable) or a comment
      this.tokenPattern = Pattern.compile(variable + "|[\"'][^\\\"'\\\\\\&]*\\\\?" + "(" + variable + ")?" + "[^\"']*[\"']|" + comment);
      this.variablePattern = Pattern.compile(variable);
      this.escapedVariablePattern = Pattern.compile("\\\\?" + variable);
      this.commentPattern = Pattern.compile(comment);
   }

   public void setScript(String script) {
      // The added newline lets a // or -- comment on the final line match, since the comment
      // pattern requires a closing newline.
      this.script = script + '\n';
      this.parsed = false;
   }

   public Map getVariables() {
      if (this.parsed) {
         return this.variables;
      } else if (this.script == null) {
         throw new IllegalStateException("Script has not been set.");
      } else {
         // Fresh collections per parse keep variables from an earlier script out of the new
         // result.
         this.variables = new HashMap<>();
         this.variableNames = new ArrayList<>();
         this.parseScript(this.script);
         this.parsed = true;
         return this.variables;
      }
   }

   private void parseScript(String text) {
      Matcher tokenMatcher = this.tokenPattern.matcher(text);

      while(tokenMatcher.find()) {
         String token = tokenMatcher.group();
         if (!this.isQuoted(token)) {
            if (this.isComment(token)) {
               // variables inside comments are still collected
               Matcher commentMatcher = this.commentPattern.matcher(token);
               if (commentMatcher.find()) {
                  // The first non-null body group identifies which comment form matched.
                  String body = commentMatcher.group(2);
                  if (body == null) {
                     body = commentMatcher.group(3);
                     if (body == null) {
                        body = commentMatcher.group(4);
                     }
                  }

                  // Recursion shares the same map and name list, so a variable first seen in a
                  // comment keeps that position in the order.
                  this.parseScript(body);
               }
            } else {
               Matcher variableMatcher = this.variablePattern.matcher(token);
               if (variableMatcher.find()) {
                  // Group 2 is a quoted name's inner text and group 4 a plain word; groups 7 and 9
                  // hold a quoted or bare default, e.g. &"my var"=5 gives name my var and value 5.
                  String name = variableMatcher.group(2);
                  if (name == null) {
                     name = variableMatcher.group(4);
                  }

                  String value = variableMatcher.group(7);
                  if (value == null) {
                     value = variableMatcher.group(9);
                  }

                  // Map keys are unescaped while variableNames keeps the raw text, so a name with
                  // an escaped quote differs between the two.
                  String key = this.unescape(name);
                  // The first occurrence registers the name with its default or ""; a later one
                  // replaces the value only if it carries a default, e.g. &a then &a=3 gives 3,
                  // while &a=3 then &a keeps 3.
                  if (this.variables.get(key) == null) {
                     this.variableNames.add(name);
                     this.variables.put(key, value == null ? "" : this.unescape(value));
                  } else if (value != null) {
                     this.variables.put(key, this.unescape(value));
                  }
               }
            }
         }
      }

   }

   public ArrayList getVariableNames() {
      return this.variableNames;
   }

   public String substitute(Map values) {
      if (this.script == null) {
         throw new IllegalStateException("Script has not been set.");
      } else {
         StringBuffer buffer = new StringBuffer();
         Matcher tokenMatcher = this.tokenPattern.matcher(this.script);

         while(tokenMatcher.find()) {
            String token = tokenMatcher.group();
            if (!this.isQuoted(token) && !this.isComment(token)) {
               // Stays empty when the token holds a backslash-ampersand with no valid name after
               // it, and substituteValue then leaves the token unchanged.
               String value = "";
               Matcher variableMatcher = this.variablePattern.matcher(token);
               if (variableMatcher.find()) {
                  String name = variableMatcher.group(2);
                  if (name == null) {
                     name = variableMatcher.group(4);
                  }

                  value = (String)values.get(this.unescape(name));
               }

               token = this.substituteToken(token, value);
               // quoteReplacement makes $ and backslashes in values literal instead of group
               // references.
               tokenMatcher.appendReplacement(buffer, Matcher.quoteReplacement(token));
            }
         }

         // Skipped tokens are never replaced, so quoted strings and comments are copied unchanged
         // by the next appendReplacement or by this tail.
         tokenMatcher.appendTail(buffer);
         return buffer.toString();
      }
   }

   boolean isQuoted(String token) {
      // A quoted token holding a backslash-ampersand is not treated as quoted, so '\&x' is
      // substituted while '&x' stays literal text.
      if ((token.startsWith("'") && token.endsWith("'") || token.startsWith("\"") && token.endsWith("\"")) && token.indexOf("\\&") == -1) {
         return true;
      }

      return false;
   }

   boolean isComment(String token) {
      if ((!token.startsWith("/*") || !token.endsWith("*/")) && !token.startsWith("//") && !token.startsWith("--")) {
         return false;
      } else {
         return true;
      }
   }

   String substituteToken(String token, String value) {
      if ((!token.startsWith("'") || !token.endsWith("'")) && (!token.startsWith("\"") || !token.endsWith("\""))) {
         token = this.substituteValue(token, value);
      } else {
         // The quote characters are kept and only the text between them is rewritten, e.g. '\&x'
         // with x=5 becomes '5'.
         token = token.charAt(0) + this.substituteValue(token.substring(1, token.length() - 1), value) + token.charAt(token.length() - 1);
      }

      return token;
   }

   String substituteValue(String text, String value) {
      StringBuffer buffer = new StringBuffer();
      // The optional leading backslash in this pattern makes an escaped variable be replaced
      // whole, dropping the backslash.
      Matcher matcher = this.escapedVariablePattern.matcher(text);

      while(matcher.find()) {
         // Every match in the text receives the same value, trimmed before use.
         value = value.trim();
         // "{...}" values are macros
         if (value.startsWith("{") && value.endsWith("}")) {
            MacroDateParser parser = new MacroDateParser();
            value = parser.parseMacro(this.profile, value.substring(1, value.length() - 1));
         }

         matcher.appendReplacement(buffer, Matcher.quoteReplacement(value));
      }

      matcher.appendTail(buffer);
      return buffer.toString();
   }

   /**
    * Removes a backslash only before a quote character: \' becomes ', while \n stays as both
    * characters and a trailing lone backslash is kept.
    */
   String unescape(String text) {
      int index = 0;
      int length = text.length();
      StringBuffer buffer = new StringBuffer();

      while(index < length) {
         char c = text.charAt(index++);
         switch(c) {
         case '\\':
            if (index < length) {
               char next = text.charAt(index++);
               if (next == '"' || next == '\'') {
                  buffer.append(next);
                  continue;
               }

               buffer.append(c);
               buffer.append(next);
            } else {
               buffer.append(c);
            }
            break;
         default:
            buffer.append(c);
         }
      }

      return buffer.toString();
   }
}
