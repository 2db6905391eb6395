// Stands in for at.grabner.circleprogress.Direction of Circle-Progress-View (com.github.jakob-grabner), not served.
// Which way the progress arc grows and the spinner turns.
package at.grabner.circleprogress;

public enum Direction {
    /** Clockwise. */
    CW,
    /** Counter-clockwise. */
    CCW
}
