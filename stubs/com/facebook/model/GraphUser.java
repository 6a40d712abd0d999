// Stand-in for the Facebook SDK's GraphUser: the "me" node of the stand-in's graph.
package com.facebook.model;

import org.json.JSONObject;

public class GraphUser extends GraphObject {
	public GraphUser(JSONObject json) {
		super(json);
	}
}
