/*
 * Runs the editor once against a hosts file named by the hosts system property. It prints each
 * laid-out row as a check mark, IP and names, and draws the window to a PNG under target. settle
 * is shared with HostsEditorTest, which imports it statically.
 */
package com.ixrotor.hosts.pro;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ixrotor.hosts.pro.hostsfile.HostsParser;

import java.io.FileOutputStream;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the host would: mvn test -Dtest=StartHostsEditor -Dhosts=FILE
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHostsEditor {

  /**
   * Lets the tasks finish. They run on AsyncTask's serial executor, and their results wait on the
   * main looper; a result may start the next task.
   */
  public static void settle() throws Exception {
    // Three rounds let a result posted by one task start another task and still see it finish. A
    // longer chain would need more rounds.
    for (int i = 0; i < 3; i++) {
      FutureTask<Void> done = new FutureTask<Void>(() -> null);
      // The serial executor runs one task at a time in order, so this empty task completes only
      // after every task queued before it.
      AsyncTask.SERIAL_EXECUTOR.execute(done);
      done.get();
      // idle runs the results that those tasks posted to the main looper.
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Test
  public void start() throws Exception {
    // Keeps the current path when no hosts property is given.
    HostsParser.hostsFile = System.getProperty("hosts", HostsParser.hostsFile);
    HostsEditor editor = Robolectric.buildActivity(HostsEditor.class).setup().get();
    settle();

    ListView list = (ListView) editor.findViewById(R.id.hostsList);
    // Only rows the list has laid out are children, so rows below the screen are not printed.
    for (int i = 0; i < list.getChildCount(); i++) {
      EntryViewHolder row = (EntryViewHolder) list.getChildAt(i).getTag();
      System.out.println((row.checkBox.isChecked() ? "[x] " : "[ ] ") + row.ipView.getText()
          + "  " + row.entriesView.getText());
    }

    View screen = editor.getWindow().getDecorView();
    // The bitmap takes the laid-out window size, and NATIVE graphics mode makes draw produce real
    // pixels.
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/hostseditor.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screen: target/hostseditor.png");
  }
}
