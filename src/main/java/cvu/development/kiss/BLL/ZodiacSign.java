package cvu.development.kiss.BLL;

import java.util.Calendar;

/**
 * Finds the western star sign of a date of birth.
 */
public class ZodiacSign {

    // SIGNS[m] is the sign at the start of month m (0 = January); from day SIGN_CHANGE_DAY[m] of
    // that month on it is SIGNS[m + 1].
    private static final String[] SIGNS = { "Capricorn", "Aquarius", "Pisces", "Aries", "Taurus",
            "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn" };
    /**
     * Day from which the next sign applies: 21 March onward is Aries, 22 December onward is
     * Capricorn, which is why SIGNS has 13 entries.
     */
    private static final int[] SIGN_CHANGE_DAY = { 20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22 };

    /**
     * Uses the default time zone, so the millis are read as a local date.
     */
    private final Calendar dateOfBirth = Calendar.getInstance();

    /**
     * @param dateOfBirthMillis the date of birth, in milliseconds as a Calendar gives it
     */
    public ZodiacSign(long dateOfBirthMillis) {
        dateOfBirth.setTimeInMillis(dateOfBirthMillis);
    }

    /**
     * @return the star sign of the date of birth, spelled as in raw/starsign
     */
    public String findZodiacSignFromDate() {
        int month = dateOfBirth.get(Calendar.MONTH);
        // For 19 April, 19 < 20 gives Aries; for 20 April it gives Taurus.
        boolean changed = dateOfBirth.get(Calendar.DAY_OF_MONTH) >= SIGN_CHANGE_DAY[month];
        return SIGNS[changed ? month + 1 : month];
    }
}
