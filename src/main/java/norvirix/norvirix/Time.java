package norvirix.norvirix;

/**
 * Formats lengths of time for the scoreboard.
 */
public class Time {

    public static class LongTime {

        //Format milliseconds as HH:MM:SS
        public static String setHMSFormat(Long millis) {

            long seconds = millis / 1000;

            return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);

        }

    }

}
