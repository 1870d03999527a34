/*
 * Parses the hosts file off the UI thread and hands the result to the callback on the UI thread.
 * The caller passes one Pair of two Booleans, which become the parser's two flags. On any
 * exception the error is logged and reported, and an empty list is delivered instead, so
 * updateList is called after every run.
 */
package com.ixrotor.hosts.pro.tasks;

import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;

import com.ixrotor.hosts.pro.HostsCallback;
import com.ixrotor.hosts.pro.hostsfile.HostsParser;

import java.util.LinkedList;

public final class ParseHostsTask extends AsyncTask {

    private HostsCallback listener;

    public ParseHostsTask(final HostsCallback hostsCallback) {
        this.listener = hostsCallback;
    }

    private LinkedList parseHostsFile(Pair... params) {
        // Only the first Pair is read; any further ones are ignored.
        final Pair ignoreFlags = params[0];
        LinkedList list;
        try {
            list = HostsParser.parse((Boolean) ignoreFlags.first, (Boolean) ignoreFlags.second);
        } catch (Exception ex) {
            Log.d("Hosts", "Error parsing hosts file. " + ex.getMessage());
            // This error report runs on the background thread, unlike updateList, which runs in
            // onPostExecute.
            listener.showError("Error parsing hosts file. " + ex.getMessage());
            list = new LinkedList();
        }

        return list;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Only params[0] is passed on, so exactly one Pair is expected.
        return parseHostsFile((Pair) params[0]);
    }

    @Override
    protected final void onPostExecute(Object object) {
        final LinkedList hostEntries = (LinkedList) object;
        listener.updateList(hostEntries);
    }
}
