package com.pelterel.amrannet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The current clock as whole numbers. Both values fit an int, because callers use them as
 * notification ids and as the stamp in export file names.
 */
public class DateUtil {

    /**
     * The time of day as HHmmss, for example 14:05:09 gives 140509. Callers add a record index to
     * it for notification ids.
     */
    public Integer CurrentTimeInInteger() {
        return toInteger("HHmmss");
    }

    /**
     * The date and time to the second as MMddHHmmss, for example 14 Oct 09:30:05 gives
     * 1014093005. Exports a second or more apart get different file names. The year is left out
     * because yyMMddHHmmss exceeds Integer.MAX_VALUE; the largest value here is 1231235959.
     */
    public Integer CurrentFullDateInInteger() {
        return toInteger("MMddHHmmss");
    }

    private static Integer toInteger(String pattern) {
        // Locale.US keeps the digits ASCII, so parseInt works under an Arabic locale too.
        String vNow = new SimpleDateFormat(pattern, Locale.US).format(new Date());
        return Integer.valueOf(vNow);
    }
}
