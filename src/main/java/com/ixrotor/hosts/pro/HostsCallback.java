/*
 * Lets the background tasks reach the editor. They read its two filter flags, hand back parsed
 * lists, save results and errors, and ask it to scroll, remove an entry or reload.
 */
package com.ixrotor.hosts.pro;

import java.util.LinkedList;

/**
 * What the background tasks call back on. HostsEditor implements it.
 */
public interface HostsCallback {

  void scrollToPosition(int position);

  void onSaveResult(Boolean result);

  void showError(String message);

  void updateList(LinkedList<HostEntry> newHosts);

  boolean isIgnoreLocalHostEntries();

  void removeEntry(HostEntry entry);

  boolean isIgnoreComments();

  void reloadList();
}
