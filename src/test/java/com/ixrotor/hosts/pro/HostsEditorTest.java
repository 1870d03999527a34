/*
 * Drives HostsEditor under Robolectric against a hosts file in a temporary folder, pointing
 * HostsParser at that file before each test. Each test starts the activity, acts through its views
 * and menu, and lets the background tasks settle. It then checks both the file on disk and the
 * lines the adapter shows. NewHost is built from the intent the editor recorded, and its result is
 * fed back by hand.
 */
package com.ixrotor.hosts.pro;

import static com.ixrotor.hosts.pro.StartHostsEditor.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrotor.hosts.pro.hostsfile.HostsParser;
import com.ixrotor.hosts.pro.util.RootChecker;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HostsEditorTest {
  /**
   * A comment, a localhost entry, an enabled entry and a disabled one. The default filters hide
   * only the first.
   */
  private static final String FILE =
      "# my hosts\n127.0.0.1 localhost\n10.0.0.1 router.lan\n#10.0.0.2 old.lan\n";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private File hosts;
  private ActivityController<HostsEditor> controller;
  private HostsEditor editor;

  @Before
  public void setUp() throws IOException {
    hosts = folder.newFile("hosts");
    write(FILE);
    // The path is static, so every test sets it again and one test's change never reaches the
    // next.
    HostsParser.hostsFile = hosts.getPath();
    // One test points su at a missing program. Resetting it here keeps that out of the other
    // tests.
    RootChecker.su = "su";
  }

  private void write(String text) throws IOException {
    Files.write(hosts.toPath(), text.getBytes());
  }

  private String file() throws IOException {
    return new String(Files.readAllBytes(hosts.toPath()));
  }

  private void start() throws Exception {
    // setup() runs create, start and resume. settle then lets the root check and the first parse
    // finish.
    controller = Robolectric.buildActivity(HostsEditor.class).setup();
    editor = controller.get();
    settle();
  }

  private List<String> shown() {
    List<String> lines = new ArrayList<String>();
    for (int i = 0; i < editor.adapter.getCount(); i++) {
      lines.add(editor.adapter.getItem(i).toString());
    }
    return lines;
  }

  private View row(int position) {
    ListView list = (ListView) editor.findViewById(R.id.hostsList);
    // getChildAt counts from the first visible row, so the position is shifted by it. A row
    // scrolled out of view gives null.
    return list.getChildAt(position - list.getFirstVisiblePosition());
  }

  private void check(int position) {
    ((EntryViewHolder) row(position).getTag()).checkBox.performClick();
  }

  private void click(int id) throws Exception {
    editor.findViewById(id).performClick();
    settle();
  }

  private void menu(int id) throws Exception {
    // Menu items live in a panel that the menu button opens, so every action opens it first.
    click(R.id.menuButton);
    click(id);
  }

  private String text(int id) {
    return ((TextView) editor.findViewById(id)).getText().toString();
  }

  /** Opens NewHost as the editor asked, lets the test fill it, and hands its result back. */
  private NewHost openNewHost() {
    // Robolectric records the launch but starts nothing, so the test builds NewHost from the
    // recorded intent.
    IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
    assertEquals(NewHost.class.getName(), request.intent.getComponent().getClassName());
    return Robolectric.buildActivity(NewHost.class, request.intent).setup().get();
  }

  private void close(NewHost newHost, int button) throws Exception {
    newHost.findViewById(button).performClick();
    assertTrue(newHost.isFinishing());
    // Returns the result with NewHost's own intent, so the editor receives it as the answer to its
    // request.
    shadowOf(editor).receiveResult(newHost.getIntent(), shadowOf(newHost).getResultCode(),
        shadowOf(newHost).getResultIntent());
    settle();
  }

  @Test
  public void startChecksRootAndListsTheFileWithCommentsHidden() throws Exception {
    start();
    // Only "# my hosts" is hidden, and the other three lines keep their file order.
    assertTrue(editor.hasRoot);
    assertEquals(Arrays.asList("127.0.0.1 localhost", "10.0.0.1 router.lan", "#10.0.0.2 old.lan"),
        shown());
    EntryViewHolder row = (EntryViewHolder) row(2).getTag();
    // A disabled entry shows its "#" as part of the IP.
    assertEquals("#10.0.0.2", row.ipView.getText().toString());
    assertEquals("old.lan", row.entriesView.getText().toString());
    assertFalse(row.checkBox.isChecked());
  }

  @Test
  public void withoutRootTheReadOnlyNoticeShowsAndItsOkLoads() throws Exception {
    // With su pointing at a program that does not exist, the root check fails and hasRoot stays
    // false.
    RootChecker.su = new File(folder.getRoot(), "no-su").getPath();
    start();
    assertFalse(editor.hasRoot);
    // Without root, nothing is listed until the notice's OK loads the file.
    assertTrue(shown().isEmpty());
    AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Hosts Editor requires root access and will operate in Read-Only mode.",
        shadowOf(notice).getMessage().toString());
    notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    assertEquals(3, shown().size());

    // Changes need root: New Entry shows the notice again and opens nothing.
    menu(R.id.menu_newEntry);
    // A different dialog object shows that the notice was raised again.
    assertTrue(ShadowAlertDialog.getLatestAlertDialog() != notice);
    assertNull(shadowOf(editor).getNextStartedActivity());
  }

  private int welcomesShown() {
    int count = 0;
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      // Counts only welcome dialogs among all the dialogs shown so far in this test.
      count += dialog instanceof InitialMessageDialog ? 1 : 0;
    }
    return count;
  }

  @Test
  public void welcomeShowsOnTheFirstStartOnlyAndRateOpensTheStore() throws Exception {
    start();
    assertEquals(1, welcomesShown());
    Dialog welcome = ShadowDialog.getShownDialogs().get(0);
    welcome.findViewById(R.id.initialMessage_rateButton).performClick();
    Intent store = shadowOf(editor).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=com.ixrotor.hosts.pro", store.getDataString());
    welcome.findViewById(R.id.initialMessage_okButton).performClick();
    assertFalse(welcome.isShowing());

    // Shown dialogs pile up across both starts, so a count still at 1 means the second start
    // showed no welcome.
    start();
    assertEquals(1, welcomesShown());
  }

  @Test
  public void menuOpensAndClosesAndItsLabelsNameTheOtherState() throws Exception {
    start();
    click(R.id.menuButton);
    assertEquals(View.VISIBLE, editor.menu.getVisibility());
    // Each label names the action, not the state: localhost is shown, so it reads "Hide
    // Localhost", and comments are hidden, so it reads "Show Comments".
    assertEquals("Hide Localhost", text(R.id.menuText_ToggleLocalhost));
    assertEquals("Show Comments", text(R.id.menuText_ToggleComments));
    click(R.id.menuButton);
    assertEquals(View.GONE, editor.menu.getVisibility());
  }

  @Test
  public void newEntryTakesOnlyDottedQuadsAndSaveAppendsItWhileCancelChangesNothing()
      throws Exception {
    start();
    menu(R.id.menu_newEntry);
    NewHost newHost = openNewHost();
    EditText ip = (EditText) newHost.findViewById(R.id.hostIp);
    for (String refused : new String[] {"10.0.0.256", "1.2.3.4.5"}) {
      ip.setText(refused);
      assertEquals(refused, "", ip.getText().toString());
    }
    // A leading "#" is accepted, so the new entry is saved disabled.
    ip.setText("#10.0.0.9");
    ((EditText) newHost.findViewById(R.id.hostEntries)).setText("nine.lan\nneun.lan");
    close(newHost, R.id.saveNewHost);
    // The new line is appended after every existing line, including the hidden comment, and names
    // typed on separate lines are joined by single spaces.
    assertEquals(FILE + "#10.0.0.9 nine.lan neun.lan\n", file());
    assertTrue(shown().contains("#10.0.0.9 nine.lan neun.lan"));

    menu(R.id.menu_newEntry);
    newHost = openNewHost();
    ((EditText) newHost.findViewById(R.id.hostIp)).setText("10.0.0.10");
    // Cancel hands back no entry, so the file stays as the earlier save left it.
    close(newHost, R.id.cancelNewHost);
    assertEquals(FILE + "#10.0.0.9 nine.lan neun.lan\n", file());
  }

  @Test
  public void longClickEditsTheEntryAndSaveReplacesItsLine() throws Exception {
    start();
    row(1).performLongClick();
    settle();
    NewHost newHost = openNewHost();
    assertEquals("10.0.0.1", ((EditText) newHost.findViewById(R.id.hostIp)).getText().toString());
    EditText names = (EditText) newHost.findViewById(R.id.hostEntries);
    assertEquals("router.lan", names.getText().toString());
    names.setText("gateway.lan");
    close(newHost, R.id.saveNewHost);
    // The edited line moves to the end of the file, after the hidden comment and the disabled
    // entry.
    assertEquals("# my hosts\n127.0.0.1 localhost\n#10.0.0.2 old.lan\n10.0.0.1 gateway.lan\n",
        file());

    // An IPv6 address is shown and kept, though only dotted quads can be typed.
    write("::1 ip6-localhost\n");
    menu(R.id.menu_Refresh);
    row(0).performLongClick();
    settle();
    newHost = openNewHost();
    assertEquals("::1", ((EditText) newHost.findViewById(R.id.hostIp)).getText().toString());
    close(newHost, R.id.saveNewHost);
    // Saving without changes writes the IPv6 line back unchanged.
    assertEquals("::1 ip6-localhost\n", file());
  }

  @Test
  public void toggleSelectedFlipsTheCheckedEntries() throws Exception {
    start();
    // Rows 1 and 2 are router.lan and old.lan. Toggling swaps their "#" and saves at once.
    check(1);
    check(2);
    menu(R.id.menu_ToggleSelected);
    assertEquals("# my hosts\n127.0.0.1 localhost\n#10.0.0.1 router.lan\n10.0.0.2 old.lan\n",
        file());
    assertEquals(Arrays.asList("127.0.0.1 localhost", "#10.0.0.1 router.lan", "10.0.0.2 old.lan"),
        shown());
  }

  @Test
  public void deleteSelectedRemovesTheCheckedEntriesAfterYesOnly() throws Exception {
    start();
    check(1);
    menu(R.id.menu_DeleteSelected);
    // The negative button is No, so the file must stay exactly as it was.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    settle();
    assertEquals(FILE, file());

    menu(R.id.menu_DeleteSelected);
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    // Only router.lan is gone, and the hidden comment is written back at the top.
    assertEquals("# my hosts\n127.0.0.1 localhost\n#10.0.0.2 old.lan\n", file());
    assertEquals(2, shown().size());
  }

  @Test
  public void filtersReloadTheListAndAreKeptAcrossStarts() throws Exception {
    start();
    // Comments are now shown and localhost is hidden, so the list holds the comment and the two
    // 10.0.0.x lines.
    menu(R.id.menu_ToggleComments);
    menu(R.id.menu_ToggleLocalhost);
    List<String> filtered = Arrays.asList("# my hosts", "10.0.0.1 router.lan", "#10.0.0.2 old.lan");
    assertEquals(filtered, shown());

    // A new activity instance shows the same list, so the filter choice was stored, not just held
    // by the old instance.
    controller.pause().stop().destroy();
    start();
    assertEquals(filtered, shown());
  }

  @Test
  public void refreshReparsesTheFile() throws Exception {
    start();
    // The file is rewritten behind the editor's back, and only Refresh picks the change up.
    write("10.0.0.7 seven.lan\n");
    menu(R.id.menu_Refresh);
    assertEquals(Arrays.asList("10.0.0.7 seven.lan"), shown());
  }

  private int mark(int position) {
    return ((ColorDrawable) row(position).getBackground()).getColor();
  }

  @Test
  public void searchScrollsToMatchesMarksThemAndMovesOn() throws Exception {
    StringBuilder lines = new StringBuilder();
    // Forty rows with "Ads" only at rows 5 and 20, so each hit is reached by scrolling.
    for (int i = 0; i < 40; i++) {
      lines.append("10.0.0.").append(i).append(i == 5 || i == 20 ? " Ads" : " host").append(i).append('\n');
    }
    write(lines.toString());
    start();
    ListView list = (ListView) editor.findViewById(R.id.hostsList);

    click(R.id.searchButton);
    Dialog search = ShadowDialog.getLatestDialog();
    ((EditText) search.findViewById(R.id.searchEntriesText)).setText("aDS");
    search.findViewById(R.id.searchEntriesOkButton).performClick();
    settle();
    assertEquals(View.VISIBLE, editor.findViewById(R.id.searchNavigationLayout).getVisibility());
    // The first hit is scrolled to the top of the list.
    assertEquals(5, list.getFirstVisiblePosition());
    assertTrue(mark(5) != Color.TRANSPARENT);
    // Only matching rows are marked, so the next row stays transparent.
    assertEquals(Color.TRANSPARENT, mark(6));

    click(R.id.searchNavigationNext);
    assertEquals(20, list.getFirstVisiblePosition());
    click(R.id.searchNavigationPrevious);
    assertEquals(5, list.getFirstVisiblePosition());

    click(R.id.searchNavigationClose);
    assertEquals(View.GONE, editor.findViewById(R.id.searchNavigationLayout).getVisibility());
    // Closing the search bar also clears the marks.
    assertEquals(Color.TRANSPARENT, mark(5));

    // Calls the search directly instead of going through the dialog.
    editor.searchEntry("nothing", true);
    settle();
    assertEquals("No results found", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aFailedSaveShowsTheErrorDialogWhoseOkReloads() throws Exception {
    start();
    // Points the file into a missing folder, so the save fails and the reload after it cannot
    // parse.
    HostsParser.hostsFile = new File(folder.getRoot(), "missing/hosts").getPath();
    check(1);
    menu(R.id.menu_ToggleSelected);
    AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("An error occurred in saving the entries.  Please try again",
        shadowOf(error).getMessage().toString());
    error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    // OK reloads from the missing path, which fails, so the list is empty and an error toast
    // follows.
    assertTrue(shown().isEmpty());
    assertEquals("No Hosts Entries To Show.", text(R.id.emptyHostsList));
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error parsing hosts file. "));
  }
}
