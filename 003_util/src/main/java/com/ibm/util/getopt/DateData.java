/*
 * Parses an argument into a Date by trying the configured date patterns in turn, or takes the
 * current time when the argument equals the default text. The parsed Date and its source string
 * travel together as a two-element array through getValue and setValue.
 */
package com.ibm.util.getopt;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Specifies an option argument in the form of a date. Also serves for dates with no parameter (use current date)
 *
 *
 * @see StringData
 */
public class DateData extends StringData {

    static final public String DEFAULT_PARSE_FORMATS = "";

    protected String format;
    protected Date date;

    public void setValue(Object value) {
        Object[] res = (Object[])value;
        date = (Date)res[0];
        strValue1 = (String)res[1];
    }

    public Object getValue() {
        return new Object[] {date, strValue1};
    }

    public Date getDate() {
        return date;
    }

    public long getTime() {
        // Needs date to have been set by parse or setValue; a null date throws
        // NullPointerException here.
        return date.getTime();
    }

    public Calendar getCalendar() {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(date);
        return cal;
    }

    public int parse(Vector argv, int current) throws GetOptException {

        current = super.parse(argv, current);

        if (strValue1.equals(GetOpt.option.format(""))) { // default value: use the current date
            date = new Date();
            return current;
        }

        // Each token of format is tried as a SimpleDateFormat pattern. The first one that parses
        // from position 0 wins, because parse with a ParsePosition returns null on failure.
        StringTokenizer st = new StringTokenizer(format, DEFAULT_PARSE_FORMATS);
        ParsePosition pp = new ParsePosition(0);

        String next;
        while (st.hasMoreTokens()) {
            next = st.nextToken();
            SimpleDateFormat df = new SimpleDateFormat(next);
            pp.setIndex(0);
            if ((date = df.parse(strValue1, pp)) != null) return current;
        }

        // No pattern matched; the message carries the whole format string.
        throw new GetOptException(GetOpt.option.format("", format));
    }

    public DateData(String longForm, String description, String parseFormat) {
        super(longForm == null ? GetOpt.option.format("") : longForm, description, GetOpt.option.format(""));
        format = parseFormat == null ? DEFAULT_PARSE_FORMATS : parseFormat;
    }
}
