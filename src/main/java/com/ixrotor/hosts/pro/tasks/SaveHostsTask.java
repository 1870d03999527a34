/*
 * Writes a list of host entries in the background, using the callback's settings for ignoring
 * localhost entries and comments. It then reports success or failure to onSaveResult on the UI
 * thread.
 */
package com.ixrotor.hosts.pro.tasks;

import android.os.AsyncTask;

import com.ixrotor.hosts.pro.HostsCallback;
import com.ixrotor.hosts.pro.exception.HostsException;
import com.ixrotor.hosts.pro.hostsfile.HostsWriter;

import java.util.LinkedList;

public final class SaveHostsTask extends AsyncTask {

    private HostsCallback listener;

    public SaveHostsTask(final HostsCallback hostsCallback) {
        this.listener = hostsCallback;
    }

    private Boolean saveHosts(LinkedList[] lists) {
        Boolean savedOk;
        try {
            // Both settings are read from the listener on the background thread at the moment of
            // saving, not when the task was created.
            savedOk = HostsWriter.write(lists[0], listener.isIgnoreLocalHostEntries(),
                    listener.isIgnoreComments());
        } catch (HostsException e) {
            listener.showError(e.getMessage());
            savedOk = false;
        }

        return savedOk;
    }

    @Override
    protected final Object doInBackground(Object[] lists) {
        // Only the first list passed to execute is saved; it is wrapped in a one-element array for
        // saveHosts.
        return saveHosts(new LinkedList[] {(LinkedList) lists[0]});
    }

    @Override
    protected final void onPostExecute(Object object) {
        final Boolean done = (Boolean) object;
        listener.onSaveResult(done);
    }
}
