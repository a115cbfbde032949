package sql;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

/** A SQLite file under the app's context, its schema created when it opens. */
public class Database {
    public final SQLiteDatabase db;

    /** Each schema statement must be idempotent (IF NOT EXISTS): it runs on every open. */
    public Database(Context context, String name, String... schema) {
        // MODE_PRIVATE keeps the file readable only by this app. The database is created if it
        // does not exist.
        db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        for (String statement : schema) {
            // A statement that fails stops construction, and later statements do not run.
            db.execSQL(statement);
        }
    }

    /** Queries may block for long, so the UI thread is refused. */
    public void assertNotMainThread() {
        // Throws IllegalStateException on the main looper's thread.
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access the database on the main thread");
        }
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        // Without setTransactionSuccessful first, ending the transaction rolls back its changes.
        db.endTransaction();
    }

    public Cursor query(BoundQuery query) {
        // The values are bound through the factory, so no selection args are passed; the SQL text
        // stays as given.
        return db.rawQueryWithFactory((d, driver, table, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, table, program);
        }, query.sql, null, null);
    }
}
