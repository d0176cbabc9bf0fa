/*
 * Stateless arithmetic that shows player progress as a time label and as a percentage.
 */
package appp.developeer.helee.GaneshMantraChalisha;

/**
 * Turns player positions into the elapsed and total labels and into a percentage.
 */
public class DurationFormatter {

    /**
     * m:ss under an hour, h:mm:ss from an hour on: 65000 gives 1:05, 3725000 gives 1:02:05.
     */
    public String formatDuration(long milliseconds) {
        long hours = milliseconds / 3600000;
        long minutes = milliseconds % 3600000 / 60000;
        long seconds = milliseconds % 60000 / 1000;
        // Seconds are always padded to two digits, minutes only once hours show: 3725000 gives 1
        // hour, 2 minutes and 5 seconds, read as 1:02:05.
        String text = (seconds < 10 ? ":0" : ":") + seconds;
        if (hours > 0) {
            return hours + (minutes < 10 ? ":0" : ":") + minutes + text;
        }
        return minutes + text;
    }

    /**
     * The whole percentage of total that current has reached, or 0 when total is 0.
     */
    public int getProgressPercentage(long current, long total) {
        if (total == 0) {
            return 0;
        }
        // Multiplying before dividing keeps the precision, and integer division then truncates:
        // 1000 of 3000 gives 33.
        return (int) (current * 100 / total);
    }
}
