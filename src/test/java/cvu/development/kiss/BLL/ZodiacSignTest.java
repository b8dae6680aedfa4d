/*
 * Checks ZodiacSign at the edges of sign ranges, including the December to January wrap, where
 * both ends of the sign table read Capricorn.
 */
package cvu.development.kiss.BLL;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class ZodiacSignTest {

    private static String signOf(int month, int day) {
        // This calendar and the one inside ZodiacSign both use the default time zone, so the day
        // of month reads back unchanged.
        return new ZodiacSign(new GregorianCalendar(1990, month, day, 12, 0).getTimeInMillis())
                .findZodiacSignFromDate();
    }

    @Test
    public void signsChangeOnTheFirstDayOfTheirRange() {
        // March changes on day 21, so the 20th still takes SIGNS[2] and the 21st takes SIGNS[3].
        assertEquals("Pisces", signOf(Calendar.MARCH, 20));
        assertEquals("Aries", signOf(Calendar.MARCH, 21));
        assertEquals("Aries", signOf(Calendar.APRIL, 19));
        assertEquals("Taurus", signOf(Calendar.APRIL, 20));
        assertEquals("Sagittarius", signOf(Calendar.DECEMBER, 21));
        // December 22 reaches SIGN_CHANGE_DAY[11] = 22 and takes SIGNS[12], the second Capricorn,
        // so no index has to wrap.
        assertEquals("Capricorn", signOf(Calendar.DECEMBER, 22));
        assertEquals("Capricorn", signOf(Calendar.JANUARY, 19));
        assertEquals("Aquarius", signOf(Calendar.JANUARY, 20));
        assertEquals("Pisces", signOf(Calendar.FEBRUARY, 19));
    }
}
