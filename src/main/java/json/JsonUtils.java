/*
 * Provides quote checkers, which decide whether a string value must be written quoted, and
 * escapers, which write a string with JSON backslash escapes into an Appendable. Shared instances
 * of each are exposed as static fields. The character tests at the end are used by the checkers,
 * and their escape ranges match the ranges the escapers write in hex. The loose checker quotes
 * anything that could be read as a number, a literal or structure. The number-like checker lets
 * plain words through but quotes numbers, literals and some special characters. The always checker
 * quotes everything.
 */
package json;

import java.io.IOException;

abstract class JsonUtils {

  public interface QuoteChecker {
    boolean needsQuotes(String value);
  }

  static class LooseQuoteChecker implements QuoteChecker {
    private LooseQuoteChecker() {
    }

    public boolean needsQuotes(String value) {
      if (value == null) {
        return false;
      }
      int length = value.length();
      if (length == 0) {
        return true;
      }
      // String.trim returns the same instance when nothing is removed, so this reference test is
      // true exactly when leading or trailing characters up to space were trimmed, as in " a".
      if (value.trim() != value) {
        return true;
      }
      char at0 = value.charAt(0);
      // A leading digit or minus quotes the value even when the rest is not numeric, as in "1abc".
      if ((at0 >= '0' && at0 <= '9') || at0 == '-') {
        return true;
      }
      for (int i = 0; i < length; i++) {
        char ch = value.charAt(i);
        if (isWhitespace(ch)) {
          return true;
        }
        if (isStructuralChar(ch)) {
          return true;
        }
        if (isControlEscapeChar(ch)) {
          return true;
        }
        if (needsUnicodeEscape(ch)) {
          return true;
        }
      }
      if (isLiteral(value)) {
        return true;
      }
      return false;
    }
  }

  /**
   * Quotes a value that parses as a number or literal, starts with a structural character, or
   * holds a terminator or a character needing an escape; other words, such as abc, pass unquoted.
   */
  static class NumberLikeChecker implements QuoteChecker {
    private NumberLikeChecker() {
    }

    public boolean needsQuotes(String value) {
      if (value == null) {
        return false;
      }
      int length = value.length();
      if (length == 0) {
        return true;
      }
      if (value.trim() != value) {
        return true;
      }
      int offset;
      char ch = value.charAt(0);
      if (isStructuralChar(ch)) {
        return true;
      }
      if (needsUnicodeEscape(ch)) {
        return true;
      }
      // After the first character only terminators and escape-needing characters matter, so a
      // value like a[b passes this loop.
      for (int i = 1; i < length; i++) {
        ch = value.charAt(i);
        if (isTerminator(ch)) {
          return true;
        }
        else if (needsUnicodeEscape(ch)) {
          return true;
        }
      }
      if (isLiteral(value)) {
        return true;
      }
      ch = value.charAt(0);
      // From here the value is matched as a number: an optional minus, digits, an optional
      // fraction and an optional exponent; true means it matches in full, as "-12.5e+3" does.
      if (!((ch >= '0' && ch <= '9') || ch == '-')) {
        return false;
      }
      for (offset = 1; offset < length; offset++) {
        ch = value.charAt(offset);
        if (ch < '0' || ch > '9') {
          break;
        }
      }
      // A bare integer such as 42, or a lone "-", ends here as a number.
      if (offset == length) {
        return true;
      }
      if (ch == '.') { // decimal included?
        offset++;
      }
      for (; offset < length; offset++) {
        ch = value.charAt(offset);
        if (ch < '0' || ch > '9') {
          break;
        }
      }
      if (offset == length) {
        return true;
      }
      // An exponent marker needs digits after it, so "1e" and "1e+" both return false.
      if (ch == 'E' || ch == 'e') { // scientific notation
        if (++offset == length) {
          return false;
        }
        ch = value.charAt(offset);
        if (ch == '+' || ch == '-') {
          offset++;
        }
      }
      if (offset == length) {
        return false;
      }
      for (; offset < length; offset++) {
        ch = value.charAt(offset);
        if (ch < '0' || ch > '9') {
          break;
        }
      }
      // Any other trailing character, as in "1.2x", makes the value a word and leaves it unquoted.
      return offset == length;
    }
  }

  static class AlwaysQuoteChecker implements QuoteChecker {
    private AlwaysQuoteChecker() {
    }

    public boolean needsQuotes(String value) {
      return true;
    }
  }

  public interface Escaper {
    void escape(String value, Appendable out);
  }

  /**
   * Writes the string body without surrounding quotes; the named escapes take priority over the
   * hex form for the characters they cover.
   */
  static class JsonEscaper implements Escaper {
    private JsonEscaper() {
    }

    public void escape(String value, Appendable out) {
      try {
        for (int i = 0, len = value.length(); i < len; i++) {
          char ch = value.charAt(i);
          switch (ch) {
            case '\\':
              out.append('\\').append('\\');
              break;
            case '"':
              out.append('\\').append('"');
              break;
            case '\n':
              out.append('\\').append('n');
              break;
            case '\r':
              out.append('\\').append('r');
              break;
            case '\t':
              out.append('\\').append('t');
              break;
            case '\b':
              out.append('\\').append('b');
              break;
            case '\f':
              out.append('\\').append('f');
              break;
            default:
              if ((ch >= 0 && ch <= 0x1F) ||
                (ch >= 0x7F && ch <= 0x9F) ||
                (ch >= 0x2000 && ch <= 0x20FF)) {
                out.append('\\').append('u').
                  append("0123456789ABCDEF".charAt((ch >> 12) & 0x0F)).
                  append("0123456789ABCDEF".charAt((ch >> 8) & 0x0F)).
                  append("0123456789ABCDEF".charAt((ch >> 4) & 0x0F)).
                  append("0123456789ABCDEF".charAt(ch & 0x0F));
              }
              else {
                out.append(ch);
              }
          }
        }
      }
      catch (IOException e) {
        // Appendable declares IOException, so it is rethrown unchecked.
        throw new RuntimeException("Impossible Exception");
      }
    }
  }

  /**
   * Gives the same output as JsonEscaper, except that a slash is also escaped.
   */
  static class HtmlEscaper implements Escaper {
    private HtmlEscaper() {
    }

    public void escape(String value, Appendable out) {
      try {
        for (int i = 0, len = value.length(); i < len; i++) {
          char ch = value.charAt(i);
          switch (ch) {
            case '\\':
              out.append('\\').append('\\');
              break;
            case '/':
              out.append('\\').append('/');
              break;
            case '"':
              out.append('\\').append('"');
              break;
            case '\n':
              out.append('\\').append('n');
              break;
            case '\r':
              out.append('\\').append('r');
              break;
            case '\t':
              out.append('\\').append('t');
              break;
            case '\b':
              out.append('\\').append('b');
              break;
            case '\f':
              out.append('\\').append('f');
              break;
            default:
              if ((ch >= 0 && ch <= 0x1F) ||
                (ch >= 0x7F && ch <= 0x9F) ||
                (ch >= 0x2000 && ch <= 0x20FF)) {
                out.append('\\').append('u').
                  append("0123456789ABCDEF".charAt((ch >> 12) & 0x0F)).
                  append("0123456789ABCDEF".charAt((ch >> 8) & 0x0F)).
                  append("0123456789ABCDEF".charAt((ch >> 4) & 0x0F)).
                  append("0123456789ABCDEF".charAt(ch & 0x0F));
              }
              else {
                out.append(ch);
              }
          }
        }
      }
      catch (IOException e) {
        throw new RuntimeException("Impossible Error");
      }
    }
  }

  public static final LooseQuoteChecker looseQuoteChecker = new LooseQuoteChecker();
  public static final AlwaysQuoteChecker alwaysQuoteChecker = new AlwaysQuoteChecker();
  public static final NumberLikeChecker numberLikeChecker = new NumberLikeChecker();
  public static final JsonEscaper jsonEscaper = new JsonEscaper();
  public static final HtmlEscaper htmlEscaper = new HtmlEscaper();

  /**
   * Only null, true, false and NaN count; the length check rejects anything shorter than the
   * three-letter NaN, and the first character then picks the one word to compare.
   */
  public static boolean isLiteral(String value) {
    if (value.length() < 3) {
      return false;
    }
    char ch = value.charAt(0);
    if (ch == 'n') {
      return value.equals("null");
    }
    else if (ch == 't') {
      return value.equals("true");
    }
    else if (ch == 'f') {
      return value.equals("false");
    }
    else if (ch == 'N') {
      return value.equals("NaN");
    }
    return false;
  }

  public static boolean isWhitespace(char ch) {
    return (ch == '\r' || ch == '\n' || ch == '\t' || ch == ' ');
  }

  public static boolean isStructuralChar(char ch) {
    return (ch == '{' || ch == '[' || ch == ',' ||
      ch == '}' || ch == ']' ||
      ch == ':' || ch == '\'' ||
      ch == '"');
  }

  public static boolean isControlEscapeChar(char ch) {
    // Tab and carriage return are not in this test; LooseQuoteChecker catches them as whitespace.
    return (ch == '\b' || ch == '\f' || ch == '\n');
  }

  /**
   * A subset of the structural characters without the opening brackets and quotes, which
   * NumberLikeChecker uses after the first character.
   */
  public static boolean isTerminator(char ch) {
    return (ch == '}' || ch == ']' || ch == ',' || ch == ':');
  }

  /**
   * Matches the ranges that the escapers write as hex escapes, so any character quoted for this
   * reason is also escaped when it is written.
   */
  public static boolean needsUnicodeEscape(char ch) {
    return (ch >= 0 && ch <= 0x1F) ||
      (ch >= 0x7F && ch <= 0x9F) ||
      (ch >= 0x2000 && ch <= 0x20FF);
  }

}
