package persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import guard.GuardedAction;
import java.util.StringJoiner;
import java.util.function.Function;

// Stand-in: transport event store on SQLite.
public final class SqliteEventStore extends SQLiteOpenHelper {
	public SqliteEventStore(Context context) {
		super(context, "events.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, name TEXT)");
		db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER,"
				+ " PRIMARY KEY (log_source, reason))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

	public SQLiteDatabase getDb() {
		return getWritableDatabase();
	}

	public static String toInClause(Iterable<?> ids) {
		StringJoiner clause = new StringJoiner(",", "(", ")");
		ids.forEach(id -> clause.add(String.valueOf(id)));
		return clause.toString();
	}

	public Object inTransaction(Function<SQLiteDatabase, Object> step) {
		SQLiteDatabase db = getDb();
		db.beginTransaction();
		try {
			Object result = step.apply(db);
			db.setTransactionSuccessful();
			return result;
		} finally {
			db.endTransaction();
		}
	}

	public synchronized Object runCriticalSection(GuardedAction action) {
		return inTransaction(db -> action.execute());
	}
}
