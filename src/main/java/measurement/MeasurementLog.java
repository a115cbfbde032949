/*
 * Gives one LogChannel per Android priority, verbose to error, all under the same tag, so callers
 * pick a level by field, as in log.warn.logArg.
 */
package measurement;

import android.util.Log;

/** The measurement log, one channel per level. */
public class MeasurementLog {
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);
    public final LogChannel debug = new LogChannel(Log.DEBUG);
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel warn = new LogChannel(Log.WARN);
    public final LogChannel error = new LogChannel(Log.ERROR);
}
