/*
 * Flips the state of every entry in one HostEntryGroup on a background thread, then asks the
 * callback to reload the list on the UI thread so the changes are shown.
 */
package com.ixrotor.hosts.pro.tasks;

import android.os.AsyncTask;

import com.ixrotor.hosts.pro.HostEntry;
import com.ixrotor.hosts.pro.HostEntryGroup;
import com.ixrotor.hosts.pro.HostsCallback;

import java.util.ArrayList;

public final class ToggleEntriesTask extends AsyncTask {

    private HostsCallback listener;

    public ToggleEntriesTask(final HostsCallback listener) {
        this.listener = listener;
    }

    @Override
    protected final Object doInBackground(Object[] groups) {
        // Only the first group passed to execute is handled.
        final ArrayList<HostEntry> list = ((HostEntryGroup) groups[0]).getEntries();
        for (final HostEntry entry : list) {
            // The entries are changed directly while the UI is running; they appear on screen only
            // after reloadList in onPostExecute.
            entry.toggle();
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object nothing) {
        listener.reloadList();
    }
}
