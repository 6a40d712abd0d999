// Stand-in for the Parse SDK's ParseObject, over the stand-in's in-memory store: one table of
// rows per class name, for the process's life, in place of the Parse server.
package com.parse;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ParseObject {
	/** The store: class name to rows by object id; each row maps keys to values. */
	static final Map<String, Map<String, Map<String, Object>>> tables = new HashMap<String, Map<String, Map<String, Object>>>();
	private static long lastTime;
	private static long lastId;

	final String className;
	final Map<String, Object> values = new HashMap<String, Object>();
	/** Keys put or incremented since the last fetch or save; an increment keeps its amount. */
	private final Map<String, Object> changed = new LinkedHashMap<String, Object>();
	private final Map<String, Integer> increments = new HashMap<String, Integer>();

	public ParseObject(String className) {
		this.className = className;
	}

	static Map<String, Map<String, Object>> table(String className) {
		Map<String, Map<String, Object>> table = tables.get(className);
		if (table == null) {
			table = new LinkedHashMap<String, Map<String, Object>>();
			tables.put(className, table);
		}
		return table;
	}

	/** The store's clock: strictly increasing, so rows saved one after another keep their order. */
	static Date now() {
		lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
		return new Date(lastTime);
	}

	public void put(String key, Object value) {
		values.put(key, value);
		changed.put(key, value);
		increments.remove(key);
	}

	public Object get(String key) {
		return values.get(key);
	}

	public int getInt(String key) {
		Object value = values.get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String key) {
		Object value = values.get(key);
		return value instanceof String ? (String) value : null;
	}

	public Date getDate(String key) {
		Object value = values.get(key);
		return value instanceof Date ? (Date) value : null;
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> getList(String key) {
		Object value = values.get(key);
		return value instanceof List ? (List<T>) value : null;
	}

	public ParseFile getParseFile(String key) {
		Object value = values.get(key);
		return value instanceof ParseFile ? (ParseFile) value : null;
	}

	public void increment(String key) {
		increment(key, 1);
	}

	public void increment(String key, Number amount) {
		values.put(key, getInt(key) + amount.intValue());
		changed.put(key, values.get(key));
		Integer before = increments.get(key);
		increments.put(key, before == null ? amount.intValue() : before + amount.intValue());
	}

	public String getObjectId() {
		return (String) values.get("objectId");
	}

	public Date getCreatedAt() {
		return getDate("createdAt");
	}

	public Date getUpdatedAt() {
		return getDate("updatedAt");
	}

	public void save() throws ParseException {
		synchronized (tables) {
			Map<String, Map<String, Object>> table = table(className);
			Map<String, Object> row = getObjectId() == null ? null : table.get(getObjectId());
			if (row == null) {
				if (getObjectId() != null) {
					throw new ParseException(ParseException.OBJECT_NOT_FOUND, "no object " + getObjectId());
				}
				row = new HashMap<String, Object>();
				// Object ids here are sequential ten-digit numbers, such as 0000000001, not the
				// random letters and digits that Parse assigns.
				row.put("objectId", String.format("%010d", ++lastId));
				row.put("createdAt", now());
				table.put((String) row.get("objectId"), row);
			}
			for (Map.Entry<String, Object> change : changed.entrySet()) {
				Integer amount = increments.get(change.getKey());
				Object stored = row.get(change.getKey());
				if (amount != null && stored instanceof Number) {
					row.put(change.getKey(), ((Number) stored).intValue() + amount);
				} else {
					row.put(change.getKey(), change.getValue());
				}
			}
			if (!changed.containsKey("updatedAt")) {
				row.put("updatedAt", now());
			}
			for (String key : changed.keySet()) {
				values.put(key, row.get(key));
			}
			values.put("objectId", row.get("objectId"));
			values.put("createdAt", row.get("createdAt"));
			values.put("updatedAt", row.get("updatedAt"));
			changed.clear();
			increments.clear();
		}
	}

	public void saveInBackground() {
		saveInBackground(null);
	}

	public void saveInBackground(final SaveCallback callback) {
		// The save itself runs on the main thread when the post comes due, not on a background
		// thread as in Parse.
		Parse.later(new Runnable() {
			public void run() {
				ParseException error = null;
				try {
					save();
				} catch (ParseException e) {
					error = e;
				}
				if (callback != null) {
					callback.done(error);
				}
			}
		});
	}

	public void deleteInBackground() {
		Parse.later(new Runnable() {
			public void run() {
				synchronized (tables) {
					table(className).remove(getObjectId());
				}
			}
		});
	}
}
