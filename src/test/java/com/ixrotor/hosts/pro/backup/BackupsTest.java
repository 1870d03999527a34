/*
 * Robolectric tests that drive the Backups screen and the AndroidFileBrowser against a temporary
 * hosts file and the folder returned by BackupManager.getBackupFolder(). setUp points the static
 * HostsParser.hostsFile at the temporary file and seeds the backup folder with one backup named
 * "first", so every test starts with exactly one list row. Each check that follows a screen action
 * goes through await, which polls and drains the main looper until its condition holds. Dialogs
 * opened from a row are read back through ShadowDialog and ShadowAlertDialog so their buttons can
 * be clicked.
 */
package com.ixrotor.hosts.pro.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrotor.hosts.pro.R;
import com.ixrotor.hosts.pro.filebrowser.AndroidFileBrowser;
import com.ixrotor.hosts.pro.hostsfile.HostsParser;
import com.ixrotor.hosts.pro.util.BackupManager;
import com.ixrotor.hosts.pro.util.RootChecker;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackupsTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private File backups;
  private File hosts;
  private Backups screen;

  @Before
  public void setUp() throws IOException {
    hosts = folder.newFile("hosts");
    write(hosts, "127.0.0.1 localhost\n");
    // The field is static and some tests repoint it, so it is reset here before every test.
    HostsParser.hostsFile = hosts.getPath();
    RootChecker.su = "su";
    // The backup folder does not come from the TemporaryFolder rule, so mkdirs is needed; the
    // file-browser test deletes the folder, and the next test recreates it here.
    backups = BackupManager.getBackupFolder();
    backups.mkdirs();
    // The seed mixes a comment, an active entry and a commented-out entry, and the preview and
    // load checks compare against this exact text.
    write(new File(backups, "first"), "# first\n10.0.0.1 one.lan\n#10.0.0.2 two.lan\n");
  }

  private static void write(File file, String text) throws IOException {
    Files.write(file.toPath(), text.getBytes());
  }

  private static String read(File file) throws IOException {
    return new String(Files.readAllBytes(file.toPath()));
  }

  /** Backups runs its actions from a thread of its own; waits until they reach the screen. */
  private static void await(BooleanSupplier done) throws InterruptedException {
    // Up to 200 passes of 10 ms give a condition about two seconds; idling the main looper on each
    // pass lets posted UI updates run before the next check.
    for (int i = 0; !done.getAsBoolean(); i++) {
      assertTrue("timed out", i < 200);
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  private ListView list() {
    return (ListView) screen.findViewById(R.id.backupsList);
  }

  private void open(Intent intent) throws InterruptedException {
    screen = Robolectric.buildActivity(Backups.class, intent).setup().get();
    // setup() runs create, start and resume, but the adapter only appears once the list is loaded,
    // so a non-null adapter marks the screen as ready.
    await(() -> list().getAdapter() != null);
  }

  private void awaitRows(int count) throws InterruptedException {
    // Both counts must match so that getChildAt in rowText has a laid-out view for every row, not
    // just an adapter entry.
    await(() -> list().getAdapter().getCount() == count && list().getChildCount() == count);
  }

  private String rowText(int position, int id) {
    // position is a child index, which equals the adapter position only while every row fits on
    // screen.
    return ((TextView) list().getChildAt(position).findViewById(id)).getText().toString();
  }

  private Dialog manage(int position) {
    list().getChildAt(position).performClick();
    // The row click is expected to show the manage dialog, and getLatestDialog returns whichever
    // dialog was shown last.
    return ShadowDialog.getLatestDialog();
  }

  @Test
  public void listShowsTheBackupsAndSaveCurrentCopiesTheHostsFile() throws Exception {
    open(new Intent());
    awaitRows(1);
    assertEquals("first", rowText(0, R.id.backupRow_backupFileName));
    // The row shows the file's lastModified time in the "MM/dd/yy hh:mm" pattern, where hh is the
    // 12-hour clock.
    assertEquals(DateFormat.format("MM/dd/yy hh:mm", new Date(new File(backups, "first").lastModified())),
        rowText(0, R.id.backupRow_backupSaveDate));

    shadowOf(screen).clickMenuItem(R.id.backupMenu_saveCurrent);
    awaitRows(2);
    // The saved name is read from the new row rather than predicted, and its content must equal
    // the hosts file byte for byte.
    String saved = rowText(1, R.id.backupRow_backupFileName);
    assertEquals("127.0.0.1 localhost\n", read(new File(backups, saved)));
  }

  @Test
  public void importFileCopiesTheFilePickedInTheBrowser() throws Exception {
    // A subfolder holding one file gives the browser a folder to enter before picking.
    new File(backups, "sub").mkdir();
    write(new File(backups, "sub/picked"), "10.0.0.5 five.lan\n");
    open(new Intent());
    shadowOf(screen).clickMenuItem(R.id.backupMenu_importFile);
    // A one-slot array holds the request because the lambda can only capture effectively final
    // locals.
    IntentForResult[] request = new IntentForResult[1];
    await(() -> (request[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);

    AndroidFileBrowser browser =
        Robolectric.buildActivity(AndroidFileBrowser.class, request[0].intent).setup().get();
    ListView rows = browser.getListView();
    assertEquals(". .. /first /sub", labels(rows));
    // Row 3 is "/sub", which enters the folder; in its listing ". .. /picked", row 2 is the file,
    // and picking it finishes the browser.
    shadowOf(rows).performItemClick(3);
    shadowOf(rows).performItemClick(2);
    assertTrue(browser.isFinishing());
    // receiveResult hands the browser's result code and intent back to Backups as if the browser
    // had returned.
    shadowOf(screen).receiveResult(request[0].intent, shadowOf(browser).getResultCode(),
        shadowOf(browser).getResultIntent());
    awaitRows(2);
    assertEquals("picked", rowText(1, R.id.backupRow_backupFileName));
    assertEquals("10.0.0.5 five.lan\n", read(new File(backups, "picked")));
  }

  @Test
  public void aFileOpenedWithTheAppIsImported() throws Exception {
    File opened = folder.newFile("opened hosts");
    write(opened, "10.0.0.6 six.lan\n");
    // A VIEW intent with a file URI at launch imports that file, and the imported name keeps its
    // space.
    open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(opened)));
    awaitRows(2);
    assertEquals("opened hosts", rowText(1, R.id.backupRow_backupFileName));
    assertEquals("10.0.0.6 six.lan\n", read(new File(backups, "opened hosts")));
  }

  @Test
  public void manageBackupPreviewsAndLoadsIt() throws Exception {
    open(new Intent());
    awaitRows(1);
    Dialog manage = manage(0);
    manage.findViewById(R.id.backupDialog_preview).performClick();
    Dialog preview = ShadowDialog.getLatestDialog();
    assertEquals("# first\n10.0.0.1 one.lan\n#10.0.0.2 two.lan\n",
        ((TextView) preview.findViewById(R.id.backupDialogPreview_Text)).getText().toString());
    // Opening the preview closes the manage dialog, which is why later steps open a fresh one with
    // manage(0).
    assertFalse(manage.isShowing());

    manage(0).findViewById(R.id.backupDialog_load).performClick();
    assertEquals("# first\n10.0.0.1 one.lan\n#10.0.0.2 two.lan\n", read(hosts));

    // The parent folder "missing" does not exist, so writing the backup to the hosts path fails
    // and a toast reports it.
    HostsParser.hostsFile = new File(folder.getRoot(), "missing/hosts").getPath();
    manage(0).findViewById(R.id.backupDialog_load).performClick();
    assertEquals("Unable to load the backup", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void manageBackupRenamesDeletesAndSharesIt() throws Exception {
    open(new Intent());
    awaitRows(1);
    manage(0).findViewById(R.id.backupDialog_rename).performClick();
    AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) shadowOf(rename).getView()).setText("renamed");
    rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    await(() -> "renamed".equals(rowText(0, R.id.backupRow_backupFileName)));
    assertTrue(new File(backups, "renamed").exists());

    manage(0).findViewById(R.id.backupDialog_share).performClick();
    Intent chooser = shadowOf(screen).getNextStartedActivity();
    // Sharing goes through a chooser that wraps an ACTION_SEND intent whose stream is the renamed
    // file's URI.
    Intent share = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals(Uri.fromFile(new File(backups, "renamed")), share.getParcelableExtra(Intent.EXTRA_STREAM));

    manage(0).findViewById(R.id.backupDialog_delete).performClick();
    await(() -> list().getAdapter().getCount() == 0);
    assertFalse(new File(backups, "renamed").exists());
  }

  @Test
  public void fileBrowserStartsInTheBackupsFolderAndMovesThroughFolders() throws Exception {
    AndroidFileBrowser browser = Robolectric.buildActivity(AndroidFileBrowser.class).setup().get();
    ListView rows = browser.getListView();
    assertEquals(". .. /first", labels(rows));
    // Row 0 is ".", which keeps the same folder.
    shadowOf(rows).performItemClick(0);
    assertEquals(". .. /first", labels(rows));

    // Row 1 is "..", which moves to the parent; the title starts with the current path followed by
    // " :: ".
    shadowOf(rows).performItemClick(1);
    assertTrue(browser.getTitle().toString().startsWith(backups.getParent() + " :: "));
    String parent = labels(rows);
    assertTrue(parent, parent.contains(" /hostsEditor"));
    // The row index is found from the labels because the parent's other entries vary; a label with
    // a space in it would shift this index.
    int row = Arrays.asList(parent.split(" ")).indexOf("/hostsEditor");
    shadowOf(rows).performItemClick(row);
    assertEquals(". .. /first", labels(rows));
    assertFalse(browser.isFinishing());

    // Without the backups folder it starts at the root instead of returning the missing folder.
    new File(backups, "first").delete();
    // The folder must be empty before delete can succeed, which is why "first" is removed before
    // it.
    backups.delete();
    browser = Robolectric.buildActivity(AndroidFileBrowser.class).setup().get();
    assertFalse(browser.isFinishing());
    assertTrue(browser.getTitle().toString().startsWith("/ :: "));
  }

  /**
   * Builds the rows' text joined by single spaces, taking each row's second child, for example ".
   * .. /first".
   */
  private static String labels(ListView rows) {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < rows.getAdapter().getCount(); i++) {
      // Asking the adapter for fresh views covers every row, not only those the ListView has laid
      // out.
      View row = rows.getAdapter().getView(i, null, rows);
      text.append(i == 0 ? "" : " ").append(((TextView) ((android.view.ViewGroup) row).getChildAt(1)).getText());
    }
    return text.toString();
  }
}
