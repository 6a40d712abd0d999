// Stand-in for the Facebook SDK's Request (a sign-in service, not rebuilt): the graph is one
// JSON document keyed by graph path ("me", "me/friends", "me/likes/ID", ...), empty until a test
// or run loads one into graph. GET answers the node (offset/limit page its "data" array), POST
// appends the parameters under the path and answers a new id, DELETE removes the path. A request
// whose session is no longer open answers an error.
// Callbacks come later on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Request {
	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public static JSONObject graph = new JSONObject();
	private static int lastId;

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod method;
	private final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod method, Callback callback) {
		this.session = session;
		this.graphPath = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
		this.parameters = parameters == null ? new Bundle() : parameters;
		this.method = method;
		this.callback = callback;
	}

	public static Request newGraphPathRequest(Session session, String graphPath, Callback callback) {
		return new Request(session, graphPath, null, HttpMethod.GET, callback);
	}

	public static void executeMeRequestAsync(Session session, final GraphUserCallback callback) {
		newGraphPathRequest(session, "me", new Callback() {
			public void onCompleted(Response response) {
				GraphObject me = response.getGraphObject();
				callback.onCompleted(me == null ? null : new GraphUser(me.getInnerJSONObject()), response);
			}
		}).executeAsync();
	}

	public static void executeBatchAsync(Request... requests) {
		for (Request request : requests) {
			request.executeAsync();
		}
	}

	public static synchronized String newId() {
		return Long.toString(1000000000L + ++lastId);
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Response response;
				try {
					response = new Response(execute(), null);
				} catch (JSONException e) {
					response = new Response(null, new FacebookRequestError(100, e.getMessage()));
				}
				if (callback != null) {
					callback.onCompleted(response);
				}
			}
		});
	}

	private GraphObject execute() throws JSONException {
		synchronized (Request.class) {
			if (session != null && !session.isOpened()) {
				throw new JSONException("Session provided to a Request in un-opened state.");
			}
			if (method == HttpMethod.POST) {
				JSONObject posted = new JSONObject();
				for (String key : parameters.keySet()) {
					posted.put(key, parameters.get(key));
				}
				String id = newId();
				posted.put("id", id);
				JSONArray list = graph.optJSONArray(graphPath);
				graph.put(graphPath, (list == null ? new JSONArray() : list).put(posted));
				return new GraphObject(new JSONObject().put("id", id));
			}
			if (!graph.has(graphPath)) {
				throw new JSONException("Unknown path " + graphPath);
			}
			if (method == HttpMethod.DELETE) {
				graph.remove(graphPath);
				return new GraphObject(new JSONObject().put("success", true));
			}
			JSONObject node = new JSONObject(graph.getJSONObject(graphPath).toString());
			JSONArray data = node.optJSONArray("data");
			if (data != null && parameters.containsKey("offset")) {
				int offset = Integer.parseInt(parameters.getString("offset"));
				int limit = Integer.parseInt(parameters.getString("limit", "" + data.length()));
				JSONArray page = new JSONArray();
				for (int i = offset; i < data.length() && i < offset + limit; i++) {
					page.put(data.get(i));
				}
				node.put("data", page);
			}
			return new GraphObject(node);
		}
	}
}
