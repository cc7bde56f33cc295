/*
 * Checks that DateUtils.parseDate reads the server's English date text while the default locale is
 * French. Empty and null input give null. The default locale is restored in finally, so other
 * tests keep their own.
 */
package com.zalmerel.mintcoins.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Date;
import java.util.Locale;

public class DateUtilsTest {

    @Test
    public void readsTheServersDateTextWhateverTheDeviceLanguage() {
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.FRANCE);
            // 1422750600000 ms after the epoch is 2015-02-01 00:30:00 UTC, the same instant the
            // text names.
            assertEquals(new Date(1422750600000L), DateUtils.parseDate("Sun Feb 01 00:30:00 UTC 2015"));
            assertNull(DateUtils.parseDate(""));
            assertNull(DateUtils.parseDate(null));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
