/*
 * Fetches Tournament rows with no filter or explicit limit and hands the result to
 * TournamentFindCallback.
 */
package com.velneren.parse;

import com.parse.ParseObject;
import com.parse.ParseQuery;

class TournamentQueryTask implements Runnable {

    @Override
    public void run() {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Tournament");
        query.findInBackground(new TournamentFindCallback());
    }
}
