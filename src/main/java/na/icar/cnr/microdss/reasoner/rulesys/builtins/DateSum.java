/*
 * Shifts a date or dateTime by a day, month or year offset in a three-argument rule builtin and
 * binds the shifted moment to the third argument. Both bodyCall variants call sumDate, which takes
 * the date from either of the first two positions, hands the other argument to
 * getDelayedCalendarFromDateAndNode, and formats the result as an xsd:dateTime literal.
 */
package na.icar.cnr.microdss.reasoner.rulesys.builtins;

import it.welletor.elet.contextaddict.microjena.graph.Node;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import na.icar.cnr.microdss.datatypes.xsd.XSDDatatype;
import na.icar.cnr.microdss.reasoner.rulesys.RuleContext;
import na.icar.cnr.microdss.reasoner.rulesys.Util;
import na.icar.cnr.microdss.util.List;

public class DateSum extends BaseBuiltin {

    @Override
    public String getName() {
        return "dateSum";
    }

    @Override
    public int getArgLength() {
        return 3;
    }

    @Override
    public boolean bodyCall(Node[] args, int length, RuleContext context) {
        return sumDate(args, length);
    }

    @Override
    public boolean bodyCall(Node[] args, int length, List facts) {
        return sumDate(args, length);
    }

    /**
     * Fails when neither operand is a date or dateTime, or when the offset reads as -1. Any
     * exception on the way is rethrown as IllegalArgumentException naming the builtin.
     */
    private boolean sumDate(Node[] args, int length) {
        boolean result = true;
        Node first = args[0];
        Node second = args[1];

        try {
            Calendar delayedCalendar = null;
            Date date;
            // If both arguments are dates, the first is the start and the second is treated as the
            // offset.
            if(Util.isDate(first) || Util.isDateTime(first)) { //first
                date = Util.getDate(first);
                delayedCalendar = getDelayedCalendarFromDateAndNode(date, second);
            } else if(Util.isDate(second) || Util.isDateTime(second)) { //second
                date = Util.getDate(second);
                delayedCalendar = getDelayedCalendarFromDateAndNode(date, first);
            }
            if(delayedCalendar != null) {
                DateFormat df =
                        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                String reportDate = df.format(delayedCalendar.getTime());
                args[2] = Node.createLiteral(reportDate,"",XSDDatatype.XSDdateTime);
            } else {
                result = false;
            }
         } catch (Exception e) {
            throw new IllegalArgumentException("Wrong arguments for builtin " + getName());
        }
        return result;
    }

    /**
     * Returns null when the offset getter yields -1. Returns the start date unchanged when the
     * node is not gDay, gMonth or gYear. Calendar.add carries over, so a gDay offset of 3 from the
     * 30th of a 31-day month lands on the 2nd of the next month.
     */
    public Calendar getDelayedCalendarFromDateAndNode(Date startingDate, Node offsetNode) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startingDate);
        if(Util.is_gDay(offsetNode)) {
           int day = Util.getDayOfMonths(offsetNode);
           if(day != -1) {
                calendar.add(Calendar.DAY_OF_MONTH,day);
           } else {
                calendar = null;
           }
         }
        else if(Util.is_gMonth(offsetNode)) {
            int month = Util.getMonths(offsetNode);
            if(month != -1) {
                calendar.add(Calendar.MONTH,month);
            } else {
                calendar = null;
            }
        } else if(Util.is_gYear(offsetNode)) {
            int year = Util.getYears(offsetNode);
            if(year != -1) {
                calendar.add(Calendar.YEAR,year);
            } else {
                calendar = null;
            }
        }
        return calendar;
    }

    /**
     * Returns the current moment in the same format and ignores any rule arguments.
     */
    public Node compute() {
        DateFormat df =
                        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        Date today = Calendar.getInstance().getTime();
        String reportDate = df.format(today);
        return Node.createLiteral(reportDate,"",XSDDatatype.XSDdateTime);
    }
}
