/*
 * Main screen that shows the hosts entries and drives every editing action. UI listeners and
 * background tasks all call back into performAction, which first closes whatever dialog
 * progressDialog holds and then shows a new progress dialog and starts a task, or asks for
 * confirmation. Startup loads the filter flags from preferences, then runs ROOT_CHECK, which on
 * success chains into LOAD. Tasks report back through the HostsCallback methods, which post
 * runnables to the UI thread; a successful save leads back into LOAD. The hosts list object is
 * created once and refilled in place, so the adapter built around it keeps that same object.
 */
package com.ixrotor.hosts.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrotor.hosts.pro.exception.HostsException;
import com.ixrotor.hosts.pro.tasks.ParseHostsTask;
import com.ixrotor.hosts.pro.tasks.SaveHostsTask;
import com.ixrotor.hosts.pro.tasks.SearchEntriesTask;
import com.ixrotor.hosts.pro.tasks.ToggleEntriesTask;
import com.ixrotor.hosts.pro.util.RootChecker;

import java.util.LinkedList;

public class HostsEditor extends Activity implements HostsCallback {

  /**
   * The same list object handed to the adapter in onCreate; updateList clears and refills it
   * rather than replacing it.
   */
  private LinkedList<HostEntry> hosts;
  /**
   * Overlay menu; each menu listener hides it again once its action has started.
   */
  LinearLayout menu;
  /**
   * Whatever dialog is currently up, a progress dialog or an error alert; dismissProgress closes
   * it only if it is showing.
   */
  Dialog progressDialog;
  /**
   * Starts false; set only by a successful ROOT_CHECK and checked by the new, toggle and delete
   * handlers.
   */
  boolean hasRoot = false;
  HostEntryGroup adapter;

  /**
   * Filter flags passed to ParseHostsTask on each load; they are read from and written to the
   * HostsEditorPrefsFile preferences.
   */
  boolean ignoreLocalHostEntries = false;
  boolean ignoreComments = true;
  /**
   * Last search text; null until the first search, and reused by the next, previous and search
   * dialog handlers.
   */
  String searchQuery = null;

  /**
   * Central dispatcher. Any open dialog is dismissed first, so a new progress dialog never stacks
   * on an old one; a null action stops after that step.
   */
  void performAction(final EditorAction action) {
    dismissProgress();
    showDialog(1, new Bundle());

    if (action != null) {
      switch (action) {
        case ROOT_CHECK: {
          try {
            progressDialog = ProgressDialog.show(this, "", "Checking for root access.", false);
            // The root check runs synchronously on the calling thread. On success the recursive
            // LOAD call dismisses this progress dialog and starts parsing; on failure
            // showRootRequired closes it and shows an alert whose Ok button still triggers LOAD.
            if (RootChecker.hasRootAccess()) {
              hasRoot = true;
              this.performAction(EditorAction.LOAD);
            } else {
              showRootRequired();
              hasRoot = false;
            }
          } catch (HostsException e) {
            showRootRequired();
            hasRoot = false;
          }

          break;
        }
        // Writes the whole in-memory hosts list through SaveHostsTask; the editor's onSaveResult
        // callback then decides whether to reload or report an error.
        case SAVE_AND_LOAD: {
          progressDialog = ProgressDialog.show(this, "", "Saving Host Entries", false);
          new SaveHostsTask(this).execute(hosts);
          break;
        }
        // Only asks for confirmation here; the delete itself starts in DeleteConfirmListener, and
        // No just closes the dialog.
        case DELETE_SELECTED: {
          AlertDialog.Builder confirmDeleteBuilder = new AlertDialog.Builder(this);
          confirmDeleteBuilder.setTitle("Confirm Delete");
          confirmDeleteBuilder.setPositiveButton("Yes", new DeleteConfirmListener(this));
          confirmDeleteBuilder.setNegativeButton("No", null);
          confirmDeleteBuilder.show();
          break;
        }
        case TOGGLE_SELECTED: {
          progressDialog = ProgressDialog.show(this, "", "Disabling Host Entries", false);
          new ToggleEntriesTask(this).execute(adapter);
          break;
        }
        // These actions start nothing here: their screens are opened directly by their own
        // listeners.
        case MANAGE_BACKUPS:
        case SEARCH:
          break;
        // LOAD also serves as the fallback for actions without a case, UPDATE_ENTRY among them.
        // The pair passes (ignoreLocalHostEntries, ignoreComments) in that order.
        case LOAD:
        default: {
          progressDialog = ProgressDialog.show(this, "", "Loading Host Entries", false);
          new ParseHostsTask(this).execute(new Pair<Boolean, Boolean>(ignoreLocalHostEntries, ignoreComments));
          break;
        }
      }
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.hosts);

    try {
      // Loads the AsyncTask class on the thread running onCreate before any task is created; a
      // failure is only logged.
      Class.forName("android.os.AsyncTask");
    } catch (ClassNotFoundException e) {
      Log.e("HostsEditor", "Error trying to init the Aysnc Task");
    }

    // The list and adapter must exist before any action runs, because every task result is written
    // into this list.
    hosts = new LinkedList<HostEntry>();
    adapter = new HostEntryGroup(this, this, hosts);

    ListView hostsList = (ListView) findViewById(R.id.hostsList);
    hostsList.setAdapter(adapter);

    TextView emptyView = (TextView) findViewById(R.id.emptyHostsList);
    // Blank while the first load runs; updateList replaces it with a message when a load returns
    // no entries.
    emptyView.setText("");
    hostsList.setEmptyView(emptyView);

    Button searchNavigationNext = (Button) findViewById(R.id.searchNavigationNext);
    Button searchNavigationPrevious = (Button) findViewById(R.id.searchNavigationPrevious);
    Button searchNavigationClose = (Button) findViewById(R.id.searchNavigationClose);

    searchNavigationNext.setOnClickListener(new SearchNextListener(this));
    searchNavigationPrevious.setOnClickListener(new PreviousMatchListener(this));
    searchNavigationClose.setOnClickListener(new SearchCloseListener(this));

    menu = (LinearLayout) findViewById(R.id.menu);
    TextView toggleLocalhostText = (TextView) findViewById(R.id.menuText_ToggleLocalhost);
    TextView toggleCommentsText = (TextView) findViewById(R.id.menuText_ToggleComments);

    final ImageButton menuButton = (ImageButton) findViewById(R.id.menuButton);
    menuButton.setOnClickListener(new MenuToggleListener(this, toggleLocalhostText, toggleCommentsText));

    ImageButton searchButton = (ImageButton) findViewById(R.id.searchButton);
    searchButton.setOnClickListener(new SearchOpenListener(this));

    LinearLayout newEntry = (LinearLayout) findViewById(R.id.menu_newEntry);
    newEntry.setOnClickListener(new NewEntryListener(this));

    LinearLayout toggleSelected = (LinearLayout) findViewById(R.id.menu_ToggleSelected);
    toggleSelected.setOnClickListener(new ToggleSelectedListener(this));

    LinearLayout deleteSelected = (LinearLayout) findViewById(R.id.menu_DeleteSelected);
    deleteSelected.setOnClickListener(new DeleteSelectedListener(this));

    LinearLayout backup = (LinearLayout) findViewById(R.id.menu_Backups);
    backup.setOnClickListener(new BackupsListener(this));

    LinearLayout refresh = (LinearLayout) findViewById(R.id.menu_Refresh);
    refresh.setOnClickListener(new RefreshListener(this));

    LinearLayout toggleLocalHost = (LinearLayout) findViewById(R.id.menu_ToggleLocalhost);
    toggleLocalHost.setOnClickListener(new ToggleLocalhostListener(this));

    LinearLayout toggleComments = (LinearLayout) findViewById(R.id.menu_ToggleComments);
    toggleComments.setOnClickListener(new ToggleCommentsListener(this));

    // Defaults: localhost entries shown (false) and comments hidden (true), matching
    // savePreferences' keys.
    SharedPreferences prefs = getSharedPreferences("HostsEditorPrefsFile", MODE_PRIVATE);
    ignoreLocalHostEntries = prefs.getBoolean("ignoreLocalHostEntries", false);
    ignoreComments = prefs.getBoolean("ignoreComments", true);
    final boolean initialMessageDisplayed = prefs.getBoolean("initialMessageDisplayed", false);
    // The welcome dialog appears once: the flag is committed right after showing it, whether or
    // not the user reads it.
    if (!initialMessageDisplayed) {
      (new InitialMessageDialog(this)).show();
      final SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean("initialMessageDisplayed", true);
      editor.commit();
    }

    // Starts the root check, which leads into the first load.
    performAction(EditorAction.ROOT_CHECK);
  }

  /**
   * Persists only the two filter flags; the initial-message flag is written in onCreate.
   */
  private void savePreferences() {
    // We need an Editor object to make preference changes.
    SharedPreferences settings = getSharedPreferences("HostsEditorPrefsFile", MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();
    editor.putBoolean("ignoreLocalHostEntries", ignoreLocalHostEntries);
    editor.commit();

    editor.putBoolean("ignoreComments", ignoreComments);
    editor.commit();
  }

  @Override
  protected void onDestroy() {
    // Called from onStop as well, so flag changes survive even if onDestroy never runs.
    savePreferences();
    super.onDestroy();
  }

  @Override
  protected void onStop() {
    savePreferences();
    super.onStop();
  }

  final void dismissProgress() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  /**
   * Posts to the UI thread, so background code can call it safely; the posted runnable also closes
   * any progress dialog.
   */
  final void showRootRequired() {
    runOnUiThread(new RootDeniedRunnable(this));
  }

  @Override
  public final void scrollToPosition(int position) {
    ListView list = (ListView) findViewById(R.id.hostsList);
    list.setSelection(position);
  }

  /**
   * The UPDATE_ENTRY action falls through to LOAD, so a reload starts before the edit screen
   * opens. Request code 0 tags the launch, and the saved result returns through onActivityResult.
   */
  public final void editEntry(HostEntry updatedEntry) {
    performAction(EditorAction.UPDATE_ENTRY);
    // Open the entry in the new host screen
    final Intent newHostIntent = new Intent(this, NewHost.class);
    newHostIntent.putExtra("host", updatedEntry);
    startActivityForResult(newHostIntent, 0);
  }

  @Override
  public final void onSaveResult(Boolean result) {
    this.runOnUiThread(new SaveResultRunnable(this, result));
  }

  @Override
  public final void showError(String message) {
    // Shows the message as a toast on the UI thread after closing any progress dialog.
    runOnUiThread(new ToastRunnable(this, message));
  }

  /**
   * Highlights the query in the adapter and keeps it for the next and previous buttons.
   */
  public final void searchEntry(final String query, final boolean forward) {
    adapter.setSearchText(query);
    searchQuery = query;

    // Now scroll to the first instance following the current scroll position.
    ListView list = (ListView) findViewById(R.id.hostsList);
    // The search starts one row past the first visible row in the chosen direction: with row 10 at
    // the top, forward searches from 11 and backward from 9; at row 0 backward passes -1.
    int start = list.getFirstVisiblePosition();
    if (forward) {
      start++;
    } else {
      start--;
    }
    new SearchEntriesTask(this, hosts, start, forward).execute(searchQuery);

    RelativeLayout searchLayout = (RelativeLayout) findViewById(R.id.searchNavigationLayout);
    // Shows the next, previous and close bar on the first search only, then redraws the main
    // layout to fit it.
    if (searchLayout.getVisibility() != View.VISIBLE) {
      searchLayout.setVisibility(View.VISIBLE);
      RelativeLayout hostsEditor = (RelativeLayout) findViewById(R.id.hostsEditorMainLayout);
      hostsEditor.invalidate();
    }
  }

  @Override
  public final void updateList(LinkedList<HostEntry> newHosts) {
    try {
      hosts.clear();
      if (newHosts.isEmpty()) {
        TextView emptyHosts = (TextView) findViewById(R.id.emptyHostsList);
        emptyHosts.setText("No Hosts Entries To Show.");
      }
      hosts.addAll(newHosts);
      runOnUiThread(new NotifyDataChangedRunnable(this));
    } catch (Exception e) {
      Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
      Log.e("HostsEditor", "Unable to update list", e);
    }
    dismissProgress();
  }

  @Override
  public final boolean isIgnoreLocalHostEntries() {
    return ignoreLocalHostEntries;
  }

  @Override
  public final void removeEntry(HostEntry entry) {
    hosts.remove(entry);
  }

  @Override
  public final boolean isIgnoreComments() {
    return ignoreComments;
  }

  @Override
  public final void reloadList() {
    runOnUiThread(new SaveAndReloadRunnable(this));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Switches on the result code, not the request code, so the new-entry, edit and backup screens
    // all land here. Only 100 is handled; a cancel or any other code is ignored apart from the
    // super call.
    switch (resultCode) {
      case 100:
        final HostEntry newHostEntry = (HostEntry) data.getSerializableExtra("HostEntry");
        final HostEntry oldHostEntry = (HostEntry) data.getSerializableExtra("OldHostEntry");
        // An edit replaces the old entry: it is removed from the list and the adapter, the new one
        // is appended, and SAVE_AND_LOAD writes the file and reloads it.
        hosts.remove(oldHostEntry);
        adapter.remove(oldHostEntry);
        hosts.add(newHostEntry);
        performAction(EditorAction.SAVE_AND_LOAD);
        break;
    }

    super.onActivityResult(requestCode, resultCode, data);
  }
}
