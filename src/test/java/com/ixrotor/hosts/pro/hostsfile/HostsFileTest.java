/*
 * Robolectric tests of HostsParser and HostsWriter against a temporary hosts file holding FILE.
 * parse(boolean, boolean) returns entries tagged with their line numbers and hides some by its two
 * flags. HostsWriter.write takes the shown list with the same flags and writes it back so the
 * hidden lines survive.
 */
package com.ixrotor.hosts.pro.hostsfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixrotor.hosts.pro.HostEntry;
import com.ixrotor.hosts.pro.util.RootChecker;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostsFileTest {
  private static final String FILE = "# my hosts\n\n127.0.0.1\tlocalhost\n"
      + "#  10.0.0.3   disabled.lan other.lan\n#note 10.0.0.4\n10.0.0.1 router.lan localhost\n"
      + "10.0.0.2 nas.lan\n";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private File hosts;

  @Before
  public void setUp() throws Exception {
    hosts = folder.newFile("hosts");
    Files.write(hosts.toPath(), FILE.getBytes());
    HostsParser.hostsFile = hosts.getPath();
    RootChecker.su = "su";
  }

  private static List<String> lines(List<HostEntry> entries) {
    List<String> lines = new ArrayList<String>();
    for (HostEntry entry : entries) {
      // A "line: text" prefix shows which file line each entry came from.
      lines.add(entry.getLineNumber() + ": " + entry);
    }
    return lines;
  }

  @Test
  public void parserTellsDisabledEntriesFromCommentsAndHidesByTheFlags() throws Exception {
    assertEquals(Arrays.asList("1: # my hosts", "3: 127.0.0.1 localhost",
        "4: #10.0.0.3 disabled.lan other.lan", "5: #note 10.0.0.4",
        "6: 10.0.0.1 router.lan localhost", "7: 10.0.0.2 nas.lan"),
        lines(HostsParser.parse(false, false)));
    // With both flags set, the plain comments (1, 5) and the entries naming localhost (3, 6) are
    // hidden.
    assertEquals(Arrays.asList("4: #10.0.0.3 disabled.lan other.lan", "7: 10.0.0.2 nas.lan"),
        lines(HostsParser.parse(true, true)));
  }

  @Test
  public void writerKeepsTheHiddenLinesInPlaceAndPutsNewEntriesLast() throws Exception {
    LinkedList<HostEntry> shown = HostsParser.parse(true, true);
    shown.getFirst().toggle();
    HostEntry added = new HostEntry(0);
    added.setIp("10.0.0.9");
    added.setHostNames(new String[] {"new.lan"});
    shown.add(added);
    assertTrue(HostsWriter.write(shown, true, true));
    // The blank line is dropped, the tab becomes a space, the hidden lines keep their order, and
    // the added entry comes last.
    assertEquals("# my hosts\n127.0.0.1 localhost\n10.0.0.3 disabled.lan other.lan\n"
        + "#note 10.0.0.4\n10.0.0.1 router.lan localhost\n10.0.0.2 nas.lan\n10.0.0.9 new.lan\n",
        new String(Files.readAllBytes(hosts.toPath())));
  }
}
