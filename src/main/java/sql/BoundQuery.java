package sql;

import android.database.sqlite.SQLiteProgram;

/** SQL with numbered {@code ?} slots whose values are bound as parameters, never spliced into the text. */
public final class BoundQuery {
    public final String sql;
    private String[] args;

    private BoundQuery(int argCount, String sql) {
        this.sql = sql;
        // Slots not bound stay null and are bound as SQL NULL.
        this.args = new String[argCount];
    }

    /**
     * acquire(2, "SELECT * FROM t WHERE a = ? AND b = ?") makes two slots, numbered 1 and 2.
     */
    public static BoundQuery acquire(int argCount, String sql) {
        return new BoundQuery(argCount, sql);
    }

    /** Slots count from 1, as in SQL. */
    public void bindString(int index, String value) {
        // Index 0 or an index above argCount throws ArrayIndexOutOfBoundsException.
        args[index - 1] = value;
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    void bindTo(SQLiteProgram program) {
        for (int i = 0; i < args.length; i++) {
            // Null is bound explicitly, since bindString does not take null.
            if (args[i] == null) {
                program.bindNull(i + 1);
            } else {
                program.bindString(i + 1, args[i]);
            }
        }
    }

    /** Drops the bound values; the query is not used after this. */
    public void release() {
        // After this, bindTo binds nothing.
        args = new String[0];
    }
}
