package com.applovin.exoplayer2.a;

import android.database.sqlite.SQLiteDatabase;
import java.util.function.Function;
import metrics.DropReason;

// Stand-in: step adding to a dropped-event count.
public final class d_2 implements Function<SQLiteDatabase, Object> {
	private final long count;
	private final String name;
	private final DropReason reason;

	public d_2(long count, String name, DropReason reason) {
		this.count = count;
		this.name = name;
		this.reason = reason;
	}

	@Override
	public Object apply(SQLiteDatabase db) {
		db.execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?) ON CONFLICT (log_source, reason)"
				+ " DO UPDATE SET events_dropped_count = events_dropped_count + excluded.events_dropped_count",
				new Object[] {name, reason.ordinal(), count});
		return null;
	}
}
