// Stand-in for the Parse SDK's ParseQuery: real filters, order, limit, key selection and
// counting over the stand-in's in-memory store (ParseObject.tables).
package com.parse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ParseQuery<T extends ParseObject> {
	private interface Condition {
		boolean matches(Map<String, Object> row);
	}

	private final String className;
	private final List<Condition> conditions = new ArrayList<Condition>();
	private final List<String> order = new ArrayList<String>();
	private int limit = 100;
	private Set<String> keys;

	ParseQuery(String className) {
		this.className = className;
	}

	public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
		return new ParseQuery<T>(className);
	}

	/** Numbers of any type and dates compare by value; -2 when the two cannot be compared. */
	static int compare(Object a, Object b) {
		if (a instanceof Number && b instanceof Number) {
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		}
		if (a instanceof Date && b instanceof Date) {
			return Integer.signum(((Date) a).compareTo((Date) b));
		}
		if (a instanceof String && b instanceof String) {
			return Integer.signum(((String) a).compareTo((String) b));
		}
		return a != null && a.equals(b) ? 0 : -2;
	}

	private ParseQuery<T> where(final String key, final Object value, final int... results) {
		conditions.add(new Condition() {
			public boolean matches(Map<String, Object> row) {
				int result = compare(row.get(key), value);
				for (int expected : results) {
					if (result == expected) {
						return true;
					}
				}
				return false;
			}
		});
		return this;
	}

	public ParseQuery<T> whereEqualTo(String key, Object value) {
		// Unlike Parse, where an equal-to test on an array field matches when the array holds the
		// value, a list field here matches only a value equal to the whole list.
		return where(key, value, 0);
	}

	/** A missing field counts as not equal. */
	public ParseQuery<T> whereNotEqualTo(String key, Object value) {
		return where(key, value, -2, -1, 1);
	}

	public ParseQuery<T> whereGreaterThan(String key, Object value) {
		return where(key, value, 1);
	}

	public ParseQuery<T> whereGreaterThanOrEqualTo(String key, Object value) {
		return where(key, value, 0, 1);
	}

	public ParseQuery<T> whereLessThan(String key, Object value) {
		return where(key, value, -1);
	}

	public ParseQuery<T> whereLessThanOrEqualTo(String key, Object value) {
		return where(key, value, -1, 0);
	}

	public ParseQuery<T> whereContainedIn(final String key, final Collection<? extends Object> values) {
		conditions.add(new Condition() {
			public boolean matches(Map<String, Object> row) {
				for (Object value : values) {
					if (compare(row.get(key), value) == 0) {
						return true;
					}
				}
				return false;
			}
		});
		return this;
	}

	public ParseQuery<T> orderByDescending(String key) {
		order.clear();
		return addDescendingOrder(key);
	}

	public ParseQuery<T> orderByAscending(String key) {
		order.clear();
		return addAscendingOrder(key);
	}

	public ParseQuery<T> addAscendingOrder(String key) {
		order.add(key);
		return this;
	}

	public ParseQuery<T> addDescendingOrder(String key) {
		order.add("-" + key);
		return this;
	}

	public ParseQuery<T> setLimit(int limit) {
		this.limit = limit;
		return this;
	}

	public ParseQuery<T> selectKeys(Collection<String> keys) {
		this.keys = new HashSet<String>(keys);
		return this;
	}

	private List<Map<String, Object>> rows() {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : ParseObject.table(className).values()) {
			boolean matches = true;
			for (Condition condition : conditions) {
				matches &= condition.matches(row);
			}
			if (matches) {
				rows.add(row);
			}
		}
		Collections.sort(rows, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				for (String key : order) {
					boolean descending = key.startsWith("-");
					String name = descending ? key.substring(1) : key;
					int result = ParseQuery.compare(a.get(name), b.get(name));
					if (result == -2) {
						// a missing value sorts as the lowest
						result = a.get(name) == null ? (b.get(name) == null ? 0 : -1) : 1;
					}
					if (result != 0) {
						return descending ? -result : result;
					}
				}
				return 0;
			}
		});
		return rows;
	}

	@SuppressWarnings("unchecked")
	private T object(Map<String, Object> row) {
		T object = (T) ("_Installation".equals(className) ? new ParseInstallation() : new ParseObject(className));
		for (Map.Entry<String, Object> value : row.entrySet()) {
			String key = value.getKey();
			if (keys == null || keys.contains(key) || key.equals("objectId") || key.equals("createdAt") || key.equals("updatedAt")) {
				object.values.put(key, value.getValue());
			}
		}
		return object;
	}

	List<T> find() {
		synchronized (ParseObject.tables) {
			List<T> objects = new ArrayList<T>();
			for (Map<String, Object> row : rows()) {
				if (objects.size() < limit) {
					objects.add(object(row));
				}
			}
			return objects;
		}
	}

	public T getFirst() throws ParseException {
		List<T> objects = find();
		if (objects.isEmpty()) {
			throw new ParseException(ParseException.OBJECT_NOT_FOUND, "no results found for query");
		}
		return objects.get(0);
	}

	T get(String objectId) throws ParseException {
		synchronized (ParseObject.tables) {
			Map<String, Object> row = ParseObject.table(className).get(objectId);
			if (row == null) {
				throw new ParseException(ParseException.OBJECT_NOT_FOUND, "no object " + objectId);
			}
			return object(row);
		}
	}

	/**
	 * The query runs on the main thread when the post comes due, not on a background thread as in
	 * Parse.
	 */
	public void findInBackground(final FindCallback<T> callback) {
		Parse.later(new Runnable() {
			public void run() {
				callback.done(find(), null);
			}
		});
	}

	public void getInBackground(final String objectId, final GetCallback<T> callback) {
		Parse.later(new Runnable() {
			public void run() {
				try {
					callback.done(get(objectId), null);
				} catch (ParseException e) {
					callback.done(null, e);
				}
			}
		});
	}

	public void countInBackground(final CountCallback callback) {
		Parse.later(new Runnable() {
			public void run() {
				synchronized (ParseObject.tables) {
					callback.done(rows().size(), null);
				}
			}
		});
	}
}
