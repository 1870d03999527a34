/*
 * Searches the entries, ignoring case, for the first one at or after startIndex (or at or before
 * it when searching backward) whose name contains the given text. The resulting index is returned
 * to the UI thread, where it is either scrolled to or reported as "No results found". The search
 * never wraps around the ends of the list.
 */
package com.ixrotor.hosts.pro.tasks;

import android.os.AsyncTask;

import com.ixrotor.hosts.pro.HostEntry;
import com.ixrotor.hosts.pro.HostsCallback;

import java.util.List;

public final class SearchEntriesTask extends AsyncTask {

    private HostsCallback             listener;

    private List                      entries;

    /**
     * The index is inclusive. A backward search needs startIndex below entries.size(), or get
     * throws; a forward search from size or beyond simply finds nothing.
     */
    private int                       startIndex;

    private boolean                   forward;

    public SearchEntriesTask(final HostsCallback hostsCallback, final List entries,
            final int startIndex, final boolean next) {
        this.listener = hostsCallback;
        this.entries = entries;
        this.startIndex = startIndex;
        this.forward = next;
    }

    @Override
    protected final Object doInBackground(Object[] text) {
        // Both sides are lowercased, so searching for "Ads" matches a name such as "myADS.host".
        final String searchText = ((String) text[0]).toLowerCase();

        Integer pos = null;
        if (forward) {
            // With 5 entries and startIndex 2, indices 2, 3 and 4 are checked; a match at 0 or 1
            // is not found.
            for (int i = startIndex; i < entries.size(); i++) {
                final HostEntry entry = (HostEntry) entries.get(i);
                if (entry.getName().toLowerCase().contains(searchText)) {
                    pos = i;
                    break;
                }
            }
        } else {
            // With startIndex 2, indices 2, 1 and 0 are checked, in that order.
            for (int i = startIndex; i >= 0; i--) {
                final HostEntry entry = (HostEntry) entries.get(i);
                if (entry.getName().toLowerCase().contains(searchText)) {
                    pos = i;
                    break;
                }
            }
        }

        // The result is null when nothing matches, and also for an empty list.
        return pos;
    }

    @Override
    protected final void onPostExecute(Object object) {
        Integer pos = (Integer) object;

        if (pos == null) {
            listener.showError("No results found");
        } else {
            listener.scrollToPosition(pos);
        }

    }

}
