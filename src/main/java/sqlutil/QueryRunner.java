/*
 * Runs a bound query on the database and returns its cursor. When copyRows is false the live
 * cursor goes back as is. Otherwise each row is copied into an in-memory MatrixCursor with the
 * same column names, and the database cursor is closed.
 */
package sqlutil;

import android.database.Cursor;
import android.database.MatrixCursor;
import sql.BoundQuery;
import sql.Database;

public final class QueryRunner {
    private QueryRunner() {
    }

    /**
     * Runs the query; with copyRows the rows are read into memory at once and the database cursor
     * closed, so the result holds no connection window.
     */
    public static Cursor query(Database database, BoundQuery query, boolean copyRows) {
        Cursor cursor = database.query(query);
        if (!copyRows) {
            return cursor;
        }
        try {
            // The count only sizes the copy's initial capacity. Rows are still added one by one
            // below.
            MatrixCursor copy = new MatrixCursor(cursor.getColumnNames(), cursor.getCount());
            while (cursor.moveToNext()) {
                Object[] row = new Object[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER: row[i] = cursor.getLong(i); break;
                        case Cursor.FIELD_TYPE_FLOAT: row[i] = cursor.getDouble(i); break;
                        case Cursor.FIELD_TYPE_STRING: row[i] = cursor.getString(i); break;
                        case Cursor.FIELD_TYPE_BLOB: row[i] = cursor.getBlob(i); break;
                        // FIELD_TYPE_NULL lands here, so the slot stays null and the copied row
                        // holds a null in that column.
                        default: break;
                    }
                }
                copy.addRow(row);
            }
            return copy;
        } finally {
            // Runs even when copying throws, so the database cursor is closed in both cases.
            cursor.close();
        }
    }
}
