// Stand-in for the Facebook SDK's WebDialog (a sign-in service, not rebuilt): show() shows the
// dialog and then completes it. A feed posts its parameters to me/feed and answers post_id; a
// requests dialog keeps a new request at its id in the graph, answers that id and, as "to", the ids given in "to", or else every
// friend in me/friends.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebDialog extends Dialog {
	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class Builder {
		final Context context;
		final Session session;
		final String action;
		final Bundle parameters;
		OnCompleteListener listener;

		public Builder(Context context, Session session, String action, Bundle parameters) {
			this.context = context;
			this.session = session;
			this.action = action;
			this.parameters = parameters;
		}

		public Builder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(this);
		}
	}

	public static class RequestsDialogBuilder extends Builder {
		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			super(context, session, "apprequests", parameters);
		}
	}

	private final Builder builder;

	WebDialog(Builder builder) {
		super(builder.context);
		this.builder = builder;
	}

	@Override
	public void show() {
		super.show();
		final Bundle values = new Bundle();
		if ("feed".equals(builder.action)) {
			new Request(builder.session, "me/feed", builder.parameters, HttpMethod.POST, new Request.Callback() {
				public void onCompleted(Response response) {
					values.putString("post_id", (String) response.getGraphObject().getProperty("id"));
					complete(values);
				}
			}).executeAsync();
			return;
		}
		String to = builder.parameters.getString("to");
		if (to == null) {
			JSONObject friends = Request.graph.optJSONObject("me/friends");
			JSONArray data = friends == null ? new JSONArray() : friends.optJSONArray("data");
			StringBuilder ids = new StringBuilder();
			for (int i = 0; data != null && i < data.length(); i++) {
				ids.append(i == 0 ? "" : ",").append(data.optJSONObject(i).optString("id"));
			}
			to = ids.toString();
		}
		String id = Request.newId();
		try {
			Request.graph.put(id, new JSONObject().put("to", to).put("message", builder.parameters.getString("message")));
		} catch (JSONException e) {
			throw new FacebookException(e.getMessage());
		}
		values.putString("request", id);
		values.putString("to", to);
		complete(values);
	}

	private void complete(Bundle values) {
		dismiss();
		if (builder.listener != null) {
			builder.listener.onComplete(values, null);
		}
	}
}
