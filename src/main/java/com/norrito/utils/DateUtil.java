/*
 * Formats millisecond timestamps and calendar dates into fixed text patterns and reparses the
 * date-time pattern into the short display form. It also turns free-text dates into year-month
 * prefixes. The formatters are per-instance SimpleDateFormat fields using the default locale and
 * time zone. The KP conversions return arrays of strings ending in a dash or shaped as year-month.
 * changeStringDateToKPDate looks the month name up in English, then in French, and returns the
 * month together with its neighbours.
 */
package com.norrito.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class DateUtil {

    private final String FILE_FORMAT = "yyyyMMddHHmmss";
    private final String YEAR_MONTH_DATE_FORMAT = "yyyy-MM";
    private final String BASIC_DATE_FORMAT = "dd MMM\nyyyy";
    /**
     * The quoted Z is literal text: times are formatted in the default time zone and simply get a
     * Z appended.
     */
    private final String DATE_WITH_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private final String DOUBLE_DOT_HEX = "%3A";
    private final String HOUR_FORMAT = "HH:mm";

    /**
     * Month abbreviations follow the default locale, and the pattern puts a line break between
     * month and year.
     */
    private SimpleDateFormat simpleFormat = new SimpleDateFormat(BASIC_DATE_FORMAT);
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat(DATE_WITH_TIME_FORMAT);
    private SimpleDateFormat yearMonthFormat = new SimpleDateFormat(YEAR_MONTH_DATE_FORMAT);
    private SimpleDateFormat fileFormat = new SimpleDateFormat(FILE_FORMAT);
    private SimpleDateFormat hourFormat = new SimpleDateFormat(HOUR_FORMAT);

    /**
     * Index 0 is blank so that month n sits at index n, from 1 to 12.
     */
    public static final String[] engMonths = {"", "January", "February", "March", "April", "May", "June", "July", "August", "September", "October",
            "November", "December"};
    public static final String[] frMonths = {"", "janvier", "fevrier", "mars", "avril", "mai", "juin", "juillet", "aout", "septembre", "octobre",
            "novembre", "decembre"};
    public static final String[] romeMonths = {"", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X", "XI", "XII"};

    public String parseBasicDate(long timeInMillis) {
        return simpleFormat.format(new Date(timeInMillis));
    }

    public String parseDateWithTime(long timeInMillis) {
        return dateTimeFormat.format(new Date(timeInMillis));
    }

    public String parseFileDate(long timeInMillis) {
        return fileFormat.format(new Date(timeInMillis));
    }

    public String parseKPDate(String dateWithTime) {
        // Percent-encodes every colon, so 10:20:30 becomes 10%3A20%3A30.
        return dateWithTime.replace(":", DOUBLE_DOT_HEX);
    }

    public String[] changeECHRDateToKPDate(String ECHRDate) {
        // Removes the ECHR marker and all spaces, splits on dashes, and keeps the first two parts,
        // each with a dash appended: 'ECHR 12-34' gives ['12-', '34-']. Fewer than two parts gives
        // an empty array.
        ECHRDate = ECHRDate.replace("ECHR", "");
        ECHRDate = ECHRDate.replace(" ", "");
        String[] splited = ECHRDate.split("-");
        if(splited == null || splited.length < 2){
            return new String[]{};
        }else{
            return new String[]{splited[0] + "-", splited[1] + "-"};
        }
    }

    public String[] changeStringDateToKPDate(String stringDate) {
        String[] splited = stringDate.split(" ");
        if(splited == null || splited.length < 3){
            return new String[]{};
        }else{
            // The last two space-separated words are taken as month and year, so '5 March <year>'
            // is looked up as month 'March'.
            String[] months = getMonthNumber(splited[splited.length - 1], splited[splited.length - 2], engMonths);
            // A single entry ending in %% means the English lookup failed, so the French names are
            // tried. If that fails too, the '<year>-%%' result is returned.
            if(months.length == 1 && months[0].endsWith("%%")){
                return getMonthNumber(splited[splited.length - 1], splited[splited.length - 2], frMonths);
            }
            return months;            
        }
    }

    private String[] getMonthNumber(String year, String month, String[] monthValuse) {
        List<String> result = new ArrayList<String>();
        // Matching is exact and case-sensitive. March (index 3) gives <year>-02, <year>-04,
        // <year>-03: previous, next, then the month itself. January has no previous entry and
        // December no next, so each of them yields two entries.
        for(int i = 0; i < monthValuse.length; i ++){
            if(month != null && month.equals(monthValuse[i])){
                if(i > 1){
                    result.add(year + "-" + genMonthByNumber(i - 1));
                }
                if(i < 12){
                    result.add(year + "-" + genMonthByNumber(i + 1));
                }
                result.add(year + "-" + genMonthByNumber(i));
                break;
            }
        }
        if(result.isEmpty()){
            // An unmatched month yields one '<year>-%%' entry, which the caller treats as not
            // found.
            result.add(year + "-" + "%%");
        }
        return result.toArray(new String[result.size()]);
    }
    
    private String genMonthByNumber(int monthNumber){
        // Zero-pads to two digits: 4 becomes '04' and 11 stays '11'.
        return monthNumber < 10 ? "0" + monthNumber : monthNumber + "";
    }
    
    public String parseFromDateWitTime2BasicDate(String dateString) {
        Date date = new Date();
        try {
            // If parsing fails, the current time is formatted instead, so bad input yields today's
            // date rather than an error.
            date = dateTimeFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return simpleFormat.format(date);
    }

    public String parseBasicDate(int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = new GregorianCalendar();
        // Calendar months are zero-based (0 is January), and set keeps the hour, minute and second
        // of the current time of day.
        calendar.set(year, monthOfYear, dayOfMonth);
        return simpleFormat.format(calendar.getTime());
    }

    public Long getTimeFromCalendar(int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = new GregorianCalendar();
        calendar.set(year, monthOfYear, dayOfMonth);
        // Because only the date fields were set, the returned milliseconds still include the
        // current time of day.
        return calendar.getTime().getTime();
    }
}
