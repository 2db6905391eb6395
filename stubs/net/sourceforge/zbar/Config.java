// Stands in for net.sourceforge.zbar.Config of the ZBar Android library (native JNI, not runnable on a JVM).
// Same constant values as ZBar; only the settings the app passes to ImageScanner.setConfig.
package net.sourceforge.zbar;

public class Config {
    /** Enables (1) or disables (0) a symbology. */
    public static final int ENABLE = 0;
    /** Scan density along x; accepted for compatibility, see ImageScanner. */
    public static final int X_DENSITY = 0x100;
    /** Scan density along y; accepted for compatibility, see ImageScanner. */
    public static final int Y_DENSITY = 0x101;
}
