// Stand-in for the Facebook SDK's GraphObject: a JSON node of the stand-in's graph.
package com.facebook.model;

import org.json.JSONObject;

public class GraphObject {
	private final JSONObject json;

	public GraphObject(JSONObject json) {
		this.json = json;
	}

	/** The JSON value as it is (arrays as JSONArray), or null when absent. */
	public Object getProperty(String name) {
		return json.isNull(name) ? null : json.opt(name);
	}

	public JSONObject getInnerJSONObject() {
		return json;
	}
}
