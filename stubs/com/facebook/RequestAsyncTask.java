// Stand-in for the Facebook SDK's RequestAsyncTask: runs its requests (see Request).
package com.facebook;

public class RequestAsyncTask {
	private final Request[] requests;

	public RequestAsyncTask(Request... requests) {
		this.requests = requests;
	}

	public void execute() {
		Request.executeBatchAsync(requests);
	}
}
