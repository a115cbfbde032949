/*
 * Declares the work database's tables and loads tags or progress for many work spec ids at once.
 * Each load builds one IN query with one placeholder per map key and binds the keys as strings. It
 * then appends every returned row's value to the list that the caller's map holds for that row's
 * id.
 */
package workdb;

import android.database.Cursor;
import java.util.List;
import java.util.Map;
import sql.BoundQuery;
import sql.Database;
import sqlutil.QueryRunner;
import workmodel.WorkData;

/** Reads work specs' tags and progress from the work database. */
public final class WorkSpecDao {
    /**
     * Goes between a column name and its default. For example, "run_attempt_count" + INT + "0"
     * becomes "run_attempt_count INTEGER NOT NULL DEFAULT 0".
     */
    private static final String INT = " INTEGER NOT NULL DEFAULT ";

    /** The work database's tables, created when it opens; only the columns the code reads. */
    public static final String[] SCHEMA = {
        "CREATE TABLE IF NOT EXISTS workspec (id TEXT NOT NULL PRIMARY KEY, state INTEGER NOT NULL, output BLOB,"
            + " run_attempt_count" + INT + "0, generation" + INT + "0, required_network_type" + INT + "0,"
            + " requires_charging" + INT + "0, requires_device_idle" + INT + "0, requires_battery_not_low" + INT + "0,"
            + " requires_storage_not_low" + INT + "0, trigger_content_update_delay" + INT + "-1,"
            + " trigger_max_content_delay" + INT + "-1, content_uri_triggers BLOB, initial_delay" + INT + "0,"
            + " interval_duration" + INT + "0, flex_duration" + INT + "0, backoff_policy" + INT + "0,"
            + " backoff_delay_duration" + INT + "30000, last_enqueue_time" + INT + "-1, period_count" + INT + "0,"
            // No override: Long.MAX_VALUE; not stopped: -256.
            + " next_schedule_time_override" + INT + "9223372036854775807, stop_reason" + INT + "-256)",
        "CREATE TABLE IF NOT EXISTS worktag (tag TEXT NOT NULL, work_spec_id TEXT NOT NULL REFERENCES workspec(id)"
            + " ON DELETE CASCADE, PRIMARY KEY (tag, work_spec_id))",
        "CREATE INDEX IF NOT EXISTS index_worktag_work_spec_id ON worktag (work_spec_id)",
        "CREATE TABLE IF NOT EXISTS workprogress (work_spec_id TEXT NOT NULL PRIMARY KEY REFERENCES workspec(id)"
            + " ON DELETE CASCADE, progress BLOB NOT NULL)"
    };

    public final Database database;

    public WorkSpecDao(Database database) {
        this.database = database;
    }

    /** Adds each id's tags to its list in the map, in one query. */
    public void loadTags(Map<String, List<String>> tagsById) {
        load(tagsById, "SELECT tag, work_spec_id FROM worktag WHERE work_spec_id IN (", false);
    }

    /** Adds each id's progress data to its list in the map, in one query. */
    public void loadProgress(Map<String, List<WorkData>> progressById) {
        load(progressById, "SELECT progress, work_spec_id FROM workprogress WHERE work_spec_id IN (", true);
    }

    /**
     * Every key in byId must already map to a list, because rows are added straight into it. Only
     * keys are bound, so each row's id is a key. The progress flag picks how column 0 is read: a
     * blob decoded by WorkData.fromByteArray, or a plain string tag.
     */
    private void load(Map byId, String select, boolean progress) {
        // With no ids there is nothing to look up, so no query is built, bound or run.
        if (byId.isEmpty()) {
            return;
        }
        // One placeholder per id. Three ids give "... IN (?,?,?)" once the closing parenthesis is
        // added.
        StringBuilder sql = new StringBuilder(select).append('?');
        for (int i = 1; i < byId.size(); i++) {
            sql.append(",?");
        }
        BoundQuery query = BoundQuery.acquire(byId.size(), sql.append(')').toString());
        // Placeholders are numbered from 1 and filled in the map's key-iteration order.
        int slot = 1;
        for (Object id : byId.keySet()) {
            query.bindString(slot++, (String) id);
        }
        // false keeps the live cursor: the rows are read right here and the cursor closed straight
        // after, so no in-memory copy is needed.
        Cursor cursor = QueryRunner.query(database, query, false);
        try {
            // Column 1 is the work spec id used to find the list; column 0 holds the tag or the
            // progress blob.
            while (cursor.moveToNext()) {
                ((List) byId.get(cursor.getString(1))).add(progress ? WorkData.fromByteArray(cursor.getBlob(0)) : cursor.getString(0));
            }
        } finally {
            // The cursor is closed before the bound query is released, whether reading succeeded
            // or threw.
            cursor.close();
            query.release();
        }
    }
}
