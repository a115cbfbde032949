/*
 * Gives each log level its own writer, all writing under the "FA" tag; notice writes at the WARN
 * priority, the same as warning.
 */
package app.measurement.init;

import android.util.Log;

public final class AppLogger {
    public final LogWriter error = new LogWriter(Log.ERROR);
    public final LogWriter warning = new LogWriter(Log.WARN);
    public final LogWriter notice = new LogWriter(Log.WARN);
    public final LogWriter info = new LogWriter(Log.INFO);
    public final LogWriter debug = new LogWriter(Log.DEBUG);
    public final LogWriter verbose = new LogWriter(Log.VERBOSE);
}
