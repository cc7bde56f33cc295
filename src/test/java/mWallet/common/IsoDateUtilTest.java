/*
 * Exercises IsoDateUtil's round trip of text like 2015-01-09T12:05:30, other patterns, and
 * validity checks that throw IllegalArgumentException. It also covers local-to-UTC text conversion
 * and query split and build. The default time zone is pinned before each test and restored after
 * it.
 */
package mWallet.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

/** The thread's formatter keeps the zone it was made in, so every test here runs in one fixed zone. */
public class IsoDateUtilTest {

    /**
     * Captured when the test instance is created, before fixZone changes the default, so
     * restoreZone can put it back.
     */
    final TimeZone zone = TimeZone.getDefault();

    @Before
    public void fixZone() {
        // With the zone at GMT+02:00, local text is two hours ahead of UTC, as
        // convertsBetweenLocalAndUtcText relies on.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void formatsAndParsesTheIsoPatternAndPutsItBackAfterOthers() {
        String text = "2015-01-09T12:05:30";
        assertEquals(text, IsoDateUtil.format(IsoDateUtil.parse(text)));
        assertEquals("09/01/2015", IsoDateUtil.formatWithPattern("dd/MM/yyyy", IsoDateUtil.parse(text)));
        assertEquals(true, IsoDateUtil.isValidWithPattern("09/01/2015", "dd/MM/yyyy"));
        // The month is zero-based: 0 builds a January date, matching the parsed 2015-01-09 text.
        assertEquals(text, IsoDateUtil.format(IsoDateUtil.buildDate(2015, 0, 9, 12, 5, 30)));
        // Month 13, text in another pattern and null must each throw; if isValid returns instead,
        // fail names the input that passed.
        for (String bad : new String[] {"2015-13-01T00:00:00", "09/01/2015", null}) {
            try {
                IsoDateUtil.isValid(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void convertsBetweenLocalAndUtcText() {
        // Worked example: 10:00 local at GMT+02:00 minus two hours gives 08:00 UTC, and
        // toLocalString adds the two hours back.
        assertEquals("2015-01-09T08:00:00", IsoDateUtil.toUtcString("2015-01-09T10:00:00"));
        assertEquals("2015-01-09T10:00:00", IsoDateUtil.toLocalString("2015-01-09T08:00:00"));
    }

    @Test
    public void splitsAndBuildsQueries() {
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("a", "1");
        expected.put("c", "2");
        // The pair "b" has no '=', so it is dropped rather than mapped to an empty value.
        assertEquals(expected, IsoDateUtil.splitToMap("a=1&b&c=2", '=', '&'));
        assertEquals("?a=1&c=2", IsoDateUtil.buildQuery(expected));
        // An empty map gives an empty string, not a lone "?".
        assertEquals("", IsoDateUtil.buildQuery(new LinkedHashMap<String, String>()));
    }
}
