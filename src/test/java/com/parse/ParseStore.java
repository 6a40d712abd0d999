package com.parse;

/** Test access to the Parse stand-in's store. */
public final class ParseStore {
	private ParseStore() {
	}

	public static void clear() {
		synchronized (ParseObject.tables) {
			ParseObject.tables.clear();
		}
		ParseInstallation.current = null;
		ParsePush.sent.clear();
	}

	/** Saves a new row at once and gives it back. */
	public static ParseObject row(String className, Object... keysAndValues) throws ParseException {
		ParseObject row = new ParseObject(className);
		for (int i = 0; i < keysAndValues.length; i += 2) {
			row.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		row.save();
		return row;
	}

	/** The stored row, or null. */
	public static ParseObject get(String className, String objectId) {
		try {
			return ParseQuery.<ParseObject>getQuery(className).get(objectId);
		} catch (ParseException e) {
			return null;
		}
	}
}
