/*
 * Plain JUnit tests, needing no Android runtime, of the duration labels and the progress
 * percentage.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DurationFormatterTest {
    private final DurationFormatter formatter = new DurationFormatter();

    @Test
    public void minutesUnderAnHourAndHoursFromOne() {
        assertEquals("0:00", formatter.formatDuration(0));
        assertEquals("1:05", formatter.formatDuration(65000));
        // One millisecond short of an hour stays in m:ss, and the leftover 999 ms are dropped.
        assertEquals("59:59", formatter.formatDuration(3599999));
        assertEquals("1:00:00", formatter.formatDuration(3600000));
        assertEquals("1:02:05", formatter.formatDuration(3725000));
    }

    @Test
    public void percentageIsWholeAndZeroWithoutATotal() {
        // 1000 of 3000 is truncated to 33, not rounded.
        assertEquals(33, formatter.getProgressPercentage(1000, 3000));
        assertEquals(100, formatter.getProgressPercentage(3000, 3000));
        assertEquals(0, formatter.getProgressPercentage(1000, 0));
    }
}
