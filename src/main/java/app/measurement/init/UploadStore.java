/*
 * Upload component backed by SQLite. setUp opens the app database and runs each schema statement,
 * reusing tables from earlier launches. Later access goes through getDatabase, which throws until
 * setUp has finished. deleteExpired prunes the queue by creation time, and putProperty replaces a
 * user property row with a delete followed by an optional insert.
 */
package app.measurement.init;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/** The upload database: user properties, queued events (expire after 60 days) and trigger uris. */
public final class UploadStore extends UploadComponent {
    /**
     * Every statement runs on each setUp. The primary key on user_attributes allows one value per
     * app and name.
     */
    static final String[] SCHEMA = {
        "CREATE TABLE IF NOT EXISTS user_attributes (app_id TEXT, name TEXT, value TEXT, PRIMARY KEY (app_id, name))",
        "CREATE TABLE IF NOT EXISTS queue (app_id TEXT, data BLOB, creation_timestamp INTEGER)",
        "CREATE TABLE IF NOT EXISTS trigger_uris (app_id TEXT, trigger_uri TEXT, timestamp_millis INTEGER, source INTEGER)"};
    SQLiteDatabase database;

    public UploadStore(UploadService owner) {
        super(owner);
    }

    @Override
    public void setUp() {
        database = owner.context.appContext.openOrCreateDatabase("google_app_measurement.db", 0, null);
        for (String sql : SCHEMA) {
            database.execSQL(sql);
        }
        // The component is marked ready only after the schema exists, so getDatabase never returns
        // a database that lacks its tables.
        super.setUp();
    }

    public boolean isDatabaseReady() {
        return database != null && database.isOpen();
    }

    public SQLiteDatabase getDatabase() {
        ensureInitialized();
        return database;
    }

    public void deleteExpired() {
        assertRunning();
        long now = getClock().currentTimeMillis();
        // 5184000000 ms is 60 × 86,400,000, or 60 days. At now = 6,000,000,000, rows with
        // creation_timestamp below 816,000,000 are deleted.
        getDatabase().delete("queue", "creation_timestamp < ?", new String[]{String.valueOf(now - 5184000000L)});
    }

    public void putProperty(String appId, String name, String value) {
        // Deleting first lets a null value just clear the row, and keeps a non-null insert from
        // clashing with the primary key.
        getDatabase().delete("user_attributes", "app_id = ? AND name = ?", new String[]{appId, name});
        if (value != null) {
            ContentValues values = new ContentValues();
            values.put("app_id", appId);
            values.put("name", name);
            values.put("value", value);
            // This uses the field directly because getDatabase above has already checked
            // initialization.
            database.insert("user_attributes", null, values);
        }
    }
}
