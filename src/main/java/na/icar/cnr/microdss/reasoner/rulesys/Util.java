/*
 * Static helpers for rule evaluation that classify RDF literal nodes (numeric, string, date,
 * dateTime, gDay, gMonth, gYear), choose the XSD datatype for the result of arithmetic, pull Date
 * or calendar fields out of literals, and compare nodes. getNodeXSDDatatype maps one operand to a
 * datatype, and the two result-datatype methods combine two such mappings. The class holds no
 * state, so calls may come in any order. Failures are reported in different ways: some methods
 * return false or -1, getDate returns null, and the rest throw IllegalArgumentException.
 */
package na.icar.cnr.microdss.reasoner.rulesys;

import android.util.Log;

import it.welletor.elet.contextaddict.microjena.datatypes.xsd.XSDDatatype;
import it.welletor.elet.contextaddict.microjena.graph.Node;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Util {

  /**
   * Check if node is number.
   * 
   * @param n
   *          Node to be checked
   * @return boolean , true if node is a literal with numeric value
   */
  public static boolean isNumeric(Node n) {
    // Starts false, so a non-literal node or any exception raised by the checks below yields
    // false.
    boolean nIsNumeric = false;
    if (n.isLiteral()) {
      Object value = n.getLiteralValue();
      try {
        // Each operand is accepted either by its parsed Java value or by the Java class its
        // datatype declares. The instanceof test comes first and short-circuits, so a literal
        // whose value is already a Number never calls getLiteralDatatype() for that type.
        if (value instanceof Double || n.getLiteralDatatype().getJavaClass() == Double.class || value instanceof Float
            || n.getLiteralDatatype().getJavaClass() == Float.class || value instanceof Integer
            || n.getLiteralDatatype().getJavaClass() == Integer.class || value instanceof Short
            || n.getLiteralDatatype().getJavaClass() == Short.class || value instanceof Long
            || n.getLiteralDatatype().getJavaClass() == Long.class) {
          nIsNumeric = true;
        }
      } catch (Exception ex) {
        // An exception, such as one from a literal without a datatype, is only logged at debug
        // level, and the method then reports the node as not numeric.
        Log.d(Util.class.getSimpleName(), ex.getMessage());
      }
    }

    return nIsNumeric;
  }

  /**
   * Get Datatype to be associated to the result of quotient (division) between n1 and n2
   * 
   * @param n1
   * @param n2
   * @return {@link XSDDatatype} to be associated to the result of division of n1/n2
   */
  public static XSDDatatype getQuotientResultXSDDatatype(Node n1, Node n2) {
    XSDDatatype outputXSDDatatype = null;

    try {
      XSDDatatype d1XSDDatatype = getNodeXSDDatatype(n1);
      XSDDatatype d2XSDDatatype = getNodeXSDDatatype(n2);

      // Double takes priority over float, and float over the rest, so the result is at least as
      // wide as the wider operand.
      if (d1XSDDatatype == na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDdouble
          || d2XSDDatatype == na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDdouble) {
        outputXSDDatatype = na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDdouble;
      } else if (d1XSDDatatype == na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDfloat
          || d2XSDDatatype == na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDfloat) {
        outputXSDDatatype = na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDfloat;
      } else {
        // Every other pair, including integer/integer, gives double so a fractional quotient
        // survives: 7 divided by 2 is typed double and can hold 3.5. A string operand reaches this
        // branch too, because getNodeXSDDatatype maps it to XSDstring instead of throwing.
        outputXSDDatatype = na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDdouble;
      }

    } catch (Exception e) {
      // Any failure in mapping either operand, including the IllegalArgumentException from
      // getNodeXSDDatatype for an unmapped literal, is replaced by this single exception.
      throw new IllegalArgumentException("Util.getResultNodeXSDDatatype(Node n1, Node n2): wrong arguments");
    }

    return outputXSDDatatype;
  }

  /**
   * Get Datatype to be associated to the result of Sum, Difference or Product between n1 and n2
   * 
   * @param n1
   * @param n2
   * @return {@link XSDDatatype} to be associated to the result of Sum, Difference or Product between n1/n2
   */
  public static XSDDatatype getSumDifferenceProdResultXSDDatatype(Node n1, Node n2) {
    XSDDatatype outputXSDDatatype = null;

    try {

      XSDDatatype d1XSDDatatype = getNodeXSDDatatype(n1);
      XSDDatatype d2XSDDatatype = getNodeXSDDatatype(n2);

      if (d1XSDDatatype == na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDdouble
          || d2XSDDatatype == na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDdouble) {
        outputXSDDatatype = na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDdouble;
      } else if (d1XSDDatatype == na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDfloat
          || d2XSDDatatype == na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDfloat) {
        outputXSDDatatype = na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDfloat;
      } else {
        // The result stays integer only when both operands map to integer. Long maps to double in
        // getNodeXSDDatatype, so int 2 plus long 3 is typed double, while int 2 plus int 3 is
        // typed integer.
        if (d1XSDDatatype == na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDinteger
            && d2XSDDatatype == na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDinteger)
          outputXSDDatatype = na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDinteger;
        else
          outputXSDDatatype = na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDdouble;
      }

    } catch (Exception e) {
      throw new IllegalArgumentException("Util.getResultNodeXSDDatatype(Node n1, Node n2): wrong arguments");
    }

    return outputXSDDatatype;
  }

  /**
   * The lexical form of a computed value for the datatype that
   * getSumDifferenceProdResultXSDDatatype gave: a double or float keeps its fraction, and an
   * integer is written without one, so 5.0 gives "5".
   */
  public static String getResultLexicalForm(double value, XSDDatatype datatype) {
    // For any datatype that does not match these two constants, the value is cast to long, which
    // drops the fraction toward zero: 5.7 gives "5" and -2.5 gives "-2".
    return datatype == XSDDatatype.XSDdouble || datatype == XSDDatatype.XSDfloat
        ? String.valueOf(value) : String.valueOf((long) value);
  }

  /**
   * Get {@link XSDDatatype} associated to the literal (if it exists)
   * 
   * @param n
   * @return {@link XSDDatatype} associated to the literal
   * @throws IllegalArgumentException
   *           if no datatype is found
   */
  public static XSDDatatype getNodeXSDDatatype(Node n) {
    // This call sits outside the try, so an exception thrown while reading the value propagates to
    // the caller instead of being logged.
    Object value = n.getLiteralValue();
    XSDDatatype valueXSDDatatype = null;
    try {

      // The branch order decides the result when a value and its declared class disagree, because
      // the first test that matches wins. Short widens to integer, and Long is mapped to double
      // rather than integer.
      if (value instanceof Integer || n.getLiteralDatatype().getJavaClass() == Integer.class)
        valueXSDDatatype = na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDinteger;
      else if (value instanceof Float || n.getLiteralDatatype().getJavaClass() == Float.class)
        valueXSDDatatype = na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDfloat;
      else if (value instanceof Short || n.getLiteralDatatype().getJavaClass() == Short.class) {
        valueXSDDatatype = na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDinteger;
      } else if (value instanceof Long || n.getLiteralDatatype().getJavaClass() == Long.class) {
        valueXSDDatatype = na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDdouble;
      } else if (value instanceof Double || n.getLiteralDatatype().getJavaClass() == Double.class) {
        valueXSDDatatype = na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDdouble;
      } else if (value instanceof String || n.getLiteralDatatype().getJavaClass() == String.class) {
        valueXSDDatatype = na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDstring;
      }
    } catch (Exception ex) {
      // A failed check is only logged. If no datatype was chosen before the failure, the null test
      // below turns it into an IllegalArgumentException.
      Log.d(Util.class.getSimpleName(), ex.getMessage());
    }

    if (valueXSDDatatype == null) {
      throw new IllegalArgumentException("Util.getNodeXSDDatatype(Node n): XSDDatatype not found");
    } else {
      return valueXSDDatatype;
    }

  }

  /**
   * Check if Node n is literal of type "string" (string or xsd:string)
   * 
   * @param n
   * @return boolean , true if node is a literal of type string
   */
  public static boolean isString(Node n) {
    // A literal counts as a string if its value is a Java String or if its datatype is the same
    // object as XSDstring. Unlike the date checks below, there is no fallback comparison by URI.
    return n.isLiteral()
        && (n.getLiteralValue() instanceof String
            || (n.getLiteral() != null
                && n.getLiteral().getDatatype() == na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDstring));
  }

  /**
   * Check if Node n is literal of type "Date" (xsd:date)
   * 
   * @param n
   * @return boolean , true if node is a literal of type date
   */
  public static boolean isDate(Node n) {
    // Accepts the datatype either as the same object as XSDdate or as any datatype object with the
    // same URI, so an equivalent datatype instance from another registry still matches.
    return n.isLiteral()
        && ((n.getLiteral() != null
            && n.getLiteral().getDatatype() == na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDdate)
            || (n.getLiteral() != null && n.getLiteral().getDatatype() != null
                && n.getLiteral().getDatatype().getURI()
                    .equals(na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDdate.getURI())));
  }

  /**
   * Check if Node n is literal of type DateTime (xsd:dateTime)
   * 
   * @param n
   * @return boolean , true if node is a literal of type DateTime
   */
  public static boolean isDateTime(Node n) {
    // Uses the same two-way test as isDate (same object, or same URI) against XSDdateTime.
    return n.isLiteral()
        && ((n.getLiteral() != null
            && n.getLiteral().getDatatype() == na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDdateTime)
            || (n.getLiteral() != null && n.getLiteral().getDatatype() != null
                && n.getLiteral().getDatatype().getURI()
                    .equals(na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDdateTime.getURI())));
  }

  /**
   * Get Date associated to node of type Date (xsd:date) or DateTime (xsd:dateTime)
   * 
   * @param n
   * @return Date associated to node
   */
  public static Date getDate(Node n) {
    // Stays null for a non-literal, for a literal that is neither date nor dateTime, and when
    // parsing fails, so callers must handle null.
    Date date = null;

    if (n.isLiteral()) {
      if ((n.getLiteral() != null
          && n.getLiteral().getDatatype() == na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDdate)
          || (n.getLiteral() != null && n.getLiteral().getDatatype() != null
              && n.getLiteral().getDatatype().getURI()
                  .equals(na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDdate.getURI()))) {
        String str_date = n.getLiteral().getLexicalForm();
        // The parse uses the device's default locale and time zone. DateFormat.parse(String) reads
        // from the start of the text and need not consume all of it, so trailing characters such
        // as a time-zone suffix are ignored.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
          date = formatter.parse(str_date);
        } catch (ParseException e) {
          // A parse failure is only printed, and the method then returns null. The broader catch
          // below also absorbs any other runtime failure in the same way.
          e.printStackTrace();
        } catch (Exception e) {
          e.printStackTrace();
        }

      } else if ((n.getLiteral() != null
          && n.getLiteral().getDatatype() == na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDdateTime)
          || (n.getLiteral() != null && n.getLiteral().getDatatype() != null
              && n.getLiteral().getDatatype().getURI()
                  .equals(na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDdateTime.getURI()))) {
        try {
          String str_date = n.getLiteral().getLexicalForm();
          // dateTime literals are parsed to whole seconds. Any fractional seconds or zone that
          // follow are not read, for the same reason as in the date branch.
          DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
          date = formatter.parse(str_date);
        } catch (ParseException e) {
          e.printStackTrace();
        }

      }
    }

    return date;
  }

  /**
   * Returns the day number of an xsd:gDay literal, or -1 when the node is not a gDay literal. Use
   * is_gDay first to tell those two cases apart.
   */
  public static int getDayOfMonths(Node n) {
    int dayOfMonth = -1;

    if (n.isLiteral() && ((n.getLiteral() != null
        && n.getLiteral().getDatatype() == na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDgDay)
        || (n.getLiteral() != null && n.getLiteral().getDatatype() != null
            && n.getLiteral().getDatatype().getURI()
                .equals(na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDgDay.getURI())))) {
      try {
        String str_date = n.getLiteral().getLexicalForm();
        // The pattern matches the gDay lexical form: three dashes, then two digits for the day.
        // The fields that are absent take the formatter's defaults, and only the day is read back.
        DateFormat formatter = new SimpleDateFormat("---dd", Locale.getDefault());
        Date date = formatter.parse(str_date);

        // Calendar.getInstance uses the same default time zone as the formatter, so the day read
        // back matches the parsed digits.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);

      } catch (ParseException e) {
        e.printStackTrace();
        // A malformed gDay throws instead of returning -1, because -1 already means "not a gDay
        // literal".
        throw new IllegalArgumentException("Wrong XSDgDay format (---dd) in Node " + (n != null ? n.toString() : ""));
      }

    }

    return dayOfMonth;
  }

  /**
   * Returns the month number (1 to 12) of an xsd:gMonth literal, or -1 when the node is not a
   * gMonth literal.
   */
  public static int getMonths(Node n) {
    int month = -1;

    if (n.isLiteral() && ((n.getLiteral() != null
        && n.getLiteral().getDatatype() == na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDgMonth)
        || (n.getLiteral() != null && n.getLiteral().getDatatype() != null
            && n.getLiteral().getDatatype().getURI()
                .equals(na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDgMonth.getURI())))) {
      try {
        String str_date = n.getLiteral().getLexicalForm();
        DateFormat formatter = new SimpleDateFormat("--MM", Locale.getDefault());
        Date date = formatter.parse(str_date);

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.MONTH counts from zero, so one is added: "--03" parses to MONTH 2 and is
        // returned as 3.
        month = c.get(Calendar.MONTH) + 1;

      } catch (ParseException e) {
        e.printStackTrace();
        throw new IllegalArgumentException("Wrong XSDgMonth format (--MM) in Node " + (n != null ? n.toString() : ""));
      }

    }

    return month;
  }

  /**
   * Returns the year of an xsd:gYear literal, or -1 when the node is not a gYear literal. A parse
   * failure throws IllegalArgumentException.
   */
  public static int getYears(Node n) {
    int year = -1;

    if (n.isLiteral() && ((n.getLiteral() != null
        && n.getLiteral().getDatatype() == na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDgYear)
        || (n.getLiteral() != null && n.getLiteral().getDatatype() != null
            && n.getLiteral().getDatatype().getURI()
                .equals(na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDgYear.getURI())))) {
      try {
        String str_date = n.getLiteral().getLexicalForm();
        DateFormat formatter = new SimpleDateFormat("yyyy", Locale.getDefault());
        Date date = formatter.parse(str_date);

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        year = c.get(Calendar.YEAR);

      } catch (ParseException e) {
        e.printStackTrace();
        throw new IllegalArgumentException("Wrong XSDgYear format (yyyy) in Node " + (n != null ? n.toString() : ""));
      }

    }

    return year;
  }

  /**
   * These three predicates use the same same-object-or-same-URI test as the matching getters, so a
   * true result means the getter will not return -1.
   */
  public static boolean is_gDay(Node n) {
    return n.isLiteral() && ((n.getLiteral() != null
        && n.getLiteral().getDatatype() == na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDgDay)
        || (n.getLiteral() != null && n.getLiteral().getDatatype() != null
            && n.getLiteral().getDatatype().getURI()
                .equals(na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDgDay.getURI())));
  }

  public static boolean is_gMonth(Node n) {
    return n.isLiteral() && ((n.getLiteral() != null
        && n.getLiteral().getDatatype() == na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDgMonth)
        || (n.getLiteral() != null && n.getLiteral().getDatatype() != null
            && n.getLiteral().getDatatype().getURI()
                .equals(na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDgMonth.getURI())));
  }

  public static boolean is_gYear(Node n) {
    return n.isLiteral() && ((n.getLiteral() != null
        && n.getLiteral().getDatatype() == na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDgYear)
        || (n.getLiteral() != null && n.getLiteral().getDatatype() != null
            && n.getLiteral().getDatatype().getURI()
                .equals(na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDgYear.getURI())));
  }

  /**
   * 
   * @param n1
   * @param n2
   * @return boolean , true if node n1 is equals to node n2 as URI nodes
   */
  public static boolean compareUriNodes(Node n1, Node n2) {
    // Any exception raised while reading the nodes is swallowed, so an error and a non-URI operand
    // both produce false.
    try {
      if (n1.isURI() && n2.isURI()) {

        return n1.getURI().equals(n2.getURI());
      }
    } catch (Exception e) {
    }
    return false;
  }

  /**
   * 
   * @param n1
   *          , left string
   * @param n2
   *          right string
   * @return boolean , true if node 1 is equals to String 2
   * @throws IllegalArgumentException
   *           if one or both nodes are not string literal
   */
  public static boolean compareStrings(Node n1, Node n2) {
    // Each side is read either as its String value or as the lexical form of an XSDstring literal,
    // and the two are then compared for exact, case-sensitive equality.
    if (isString(n1) && isString(n2)) {
      String l1 = null;
      String l2 = null;
      Object v1 = n1.getLiteralValue();
      if (v1 instanceof String) {
        l1 = (String) v1;
      } else if (n1.getLiteral() != null
          && n1.getLiteral().getDatatype() == na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDstring) {
        l1 = n1.getLiteral().getLexicalForm();
      } else {
        throw new IllegalArgumentException("Non-string literal (n1) in compareStrings");
      }

      Object v2 = n2.getLiteralValue();
      if (v2 instanceof String) {
        l2 = (String) v2;
      } else if (n2.getLiteral() != null
          && n2.getLiteral().getDatatype() == na.icar.cnr.microdss.datatypes.xsd.XSDDatatype.XSDstring) {
        l2 = n2.getLiteral().getLexicalForm();
      } else {
        throw new IllegalArgumentException("Non-string literal (n2) in compareStrings");
      }

      if (l1 != null && l2 != null) {
        return l1.equals(l2);
      }

    }

    // Reached when either node is not a string literal, so a mismatch in type is always an
    // exception and never a plain false.
    throw new IllegalArgumentException("Non-string literal in compareStrings");
  }

  /**
   * 
   * @param n1
   * @param n2
   * @return 0 if Node 1 is equals to Node 2 < 0 if Node 1 is less than Node 2 > 0 if Node 1 is greater than Node 2
   * @throws IllegalArgumentException
   *           if one or both node are not numeric
   */
  public static int compareNumbers(Node n1, Node n2) {
    // Both operands must pass isNumeric. The return value is always -1, 0 or 1.
    if (!isNumeric(n1) || !isNumeric(n2)) {
      throw new IllegalArgumentException("Non-numeric literal in compareNumbers");
    } else {
      Object v1 = n1.getLiteralValue();
      Object v2 = n2.getLiteralValue();

      // Two longs are compared as longs because converting to double loses precision above 2^53.
      // For example, 9007199254740993 and 9007199254740992 compare as 1 here but would be equal as
      // doubles.
      if (v1 instanceof Long && v2 instanceof Long) {
        long l1 = ((Long) v1).longValue();
        long l2 = ((Long) v2).longValue();

        return (l1 < l2) ? -1 : ((l1 == l2) ? 0 : 1);
      } else if (n1.getLiteralDatatype().getJavaClass() == Long.class
          && n2.getLiteralDatatype().getJavaClass() == Long.class) {
        // Values whose datatype declares Long but whose value is not a Long are read back from the
        // lexical form. Long.valueOf throws NumberFormatException for text it cannot parse, and
        // that exception is not caught.
        long l1 = Long.valueOf(n1.getLiteralLexicalForm());
        long l2 = Long.valueOf(n2.getLiteralLexicalForm());

        return (l1 < l2) ? -1 : ((l1 == l2) ? 0 : 1);
      } else {
        // Every mixed or non-long pair is widened to double. The chain tests each type by value
        // first and then by its declared class, and it keeps 0 if nothing matches.
        double d1 = 0;
        if (v1 instanceof Float) {
          d1 = ((Float) v1).doubleValue();
        } else if (n1.getLiteralDatatype().getJavaClass() == Float.class) {
          d1 = Float.valueOf(n1.getLiteralLexicalForm());
        } else if (v1 instanceof Double) {
          d1 = ((Double) v1).doubleValue();
        } else if (n1.getLiteralDatatype().getJavaClass() == Double.class) {
          d1 = Double.valueOf(n1.getLiteralLexicalForm());
        } else if (v1 instanceof Integer) {
          d1 = ((Integer) v1).doubleValue();
        } else if (n1.getLiteralDatatype().getJavaClass() == Integer.class) {
          d1 = Integer.valueOf(n1.getLiteralLexicalForm());
        } else if (v1 instanceof Long || v1 instanceof Short) {
          d1 = ((Number) v1).doubleValue();
        } else if (n1.getLiteralDatatype().getJavaClass() == Long.class || n1.getLiteralDatatype().getJavaClass() == Short.class) {
          // A Short declared only through its datatype is parsed with Long.valueOf, which accepts
          // any short lexical form.
          d1 = Long.valueOf(n1.getLiteralLexicalForm());
        }

        double d2 = 0;
        if (v2 instanceof Float) {
          d2 = ((Float) v2).doubleValue();
        } else if (n2.getLiteralDatatype().getJavaClass() == Float.class) {
          d2 = Float.valueOf(n2.getLiteralLexicalForm());
        } else if (v2 instanceof Double) {
          d2 = ((Double) v2).doubleValue();
        } else if (n2.getLiteralDatatype().getJavaClass() == Double.class) {
          d2 = Double.valueOf(n2.getLiteralLexicalForm());
        } else if (v2 instanceof Integer) {
          d2 = ((Integer) v2).doubleValue();
        } else if (n2.getLiteralDatatype().getJavaClass() == Integer.class) {
          d2 = Integer.valueOf(n2.getLiteralLexicalForm());
        } else if (v2 instanceof Long || v2 instanceof Short) {
          d2 = ((Number) v2).doubleValue();
        } else if (n2.getLiteralDatatype().getJavaClass() == Long.class || n2.getLiteralDatatype().getJavaClass() == Short.class) {
          d2 = Long.valueOf(n2.getLiteralLexicalForm());
        }

        // The comparison uses primitive doubles, so a NaN on either side makes both tests false,
        // and the result is 1.
        return (d1 < d2) ? -1 : ((d1 == d2) ? 0 : 1);
      }
    }
  }

  /**
   * 
   * @param n
   *          node to be cast in int format
   * @return n in int format
   */
  public static int getIntValue(Node n) {
    // Unboxing the literal value requires an Integer. A Long or Short value raises
    // ClassCastException, and a null value raises NullPointerException.
    return (Integer) n.getLiteralValue();
  }
}
