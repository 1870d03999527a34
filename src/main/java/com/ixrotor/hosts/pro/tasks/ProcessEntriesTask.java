/*
 * Removes every entry of one HostEntryGroup through the callback on a background thread, then asks
 * the callback to reload the list on the UI thread.
 */
package com.ixrotor.hosts.pro.tasks;

import android.os.AsyncTask;

import com.ixrotor.hosts.pro.HostEntry;
import com.ixrotor.hosts.pro.HostEntryGroup;
import com.ixrotor.hosts.pro.HostsCallback;

import java.util.ArrayList;

public final class ProcessEntriesTask extends AsyncTask {

    private HostsCallback listener;

    public ProcessEntriesTask(final HostsCallback listener) {
        this.listener = listener;
    }

    @Override
    protected final Object doInBackground(Object[] groups) {
        // Only the first group passed to execute is processed. An empty group still leads to a
        // reload.
        final ArrayList<HostEntry> list = ((HostEntryGroup) groups[0]).getEntries();
        for (final HostEntry entry : list) {
            listener.removeEntry(entry);
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object nothing) {
        listener.reloadList();
    }
}
