package workruntime;

import android.content.Context;
import androidx.work.impl.WorkDatabase;

/** The app's work manager: owns the work database. */
public class WorkManagerCore {
    public final WorkDatabase database;

    public WorkManagerCore(Context context) {
        // Each core opens its own WorkDatabase on the given context.
        database = new WorkDatabase(context);
    }
}
