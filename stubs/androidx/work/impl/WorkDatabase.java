// Stand-in for WorkManager's Room work database: a real SQLite file with the main code's schema.
package androidx.work.impl;

import android.content.Context;
import sql.Database;
import workdb.WorkSpecDao;

public class WorkDatabase extends Database {
    private final WorkSpecDao workSpecDao = new WorkSpecDao(this);

    public WorkDatabase(Context context) {
        super(context, "androidx.work.workdb", WorkSpecDao.SCHEMA);
    }

    public WorkSpecDao workSpecDao() {
        return workSpecDao;
    }
}
