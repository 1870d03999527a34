/*
 * Builds a directory listing for the current folder and moves through the file system as rows are
 * tapped. onCreate picks the first folder, navigateTo either refreshes the listing for a directory
 * or ends the activity for a file, and populateList rebuilds the shared entries list and a new
 * adapter around it. onListItemClick reads that same list by position, so currentDir and entries
 * must always describe the folder on screen.
 */
package com.ixrotor.hosts.pro.filebrowser;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ixrotor.hosts.pro.R;
import com.ixrotor.hosts.pro.filebrowser.list.FileEntry;
import com.ixrotor.hosts.pro.filebrowser.list.FileEntryAdapter;
import com.ixrotor.hosts.pro.util.BackupManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user walk directories, starting at the backups folder, or at the root while it is
 * missing. Picking a file returns its Uri as result data with RESULT_OK and closes the activity.
 */
public class AndroidFileBrowser extends ListActivity {

    /**
     * Folder whose contents are listed. It starts at "/" so that onCreate has a fallback, and
     * navigateTo only ever replaces it with a directory.
     */
    private File        currentDir;

    /**
     * Rows currently shown, rebuilt by populateList. The adapter receives this same list object,
     * so the click positions in onListItemClick index into exactly the rows displayed.
     */
    private List        entries;

    public AndroidFileBrowser() {
        entries = new ArrayList();
        currentDir = new File("/");
    }

    private void navigateTo(File newdir) {
        // The title is set before the directory check, so for a picked file it briefly shows that
        // file's path before the activity finishes.
        setTitle(newdir.getAbsolutePath() + " :: " + getString(R.string.app_name));
        if (newdir.isDirectory()) {
            currentDir = newdir;
            populateList(newdir.listFiles());
        } else {
            Intent intent = new Intent();
            intent.setData(Uri.fromFile(newdir));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void populateList(File[] files) {
        entries.clear();

        // The "current directory" and "up one level" rows store their label string as their path
        // as well. onListItemClick recognizes them by comparing the path with the same strings.
        entries.add(new FileEntry(getString(R.string.current_dir), getString(R.string.current_dir),
                getResources().getDrawable(R.drawable.folder)));

        // The parent row is offered only when a parent exists, so the listing for "/" has no way
        // up.
        if (currentDir.getParent() != null) {
            entries.add(new FileEntry(getString(R.string.up_one_level),
                    getString(R.string.up_one_level), getResources()
                            .getDrawable(R.drawable.uponelevel)));
        }

        // listFiles() returns null for directories that cannot be read
        if (files != null) {
            for (File file : files) {
                Drawable icon = (file.isDirectory()) ? getResources().getDrawable(R.drawable.folder)
                        : getResources().getDrawable(R.drawable.text);

                // The label drops the folder's path prefix. In /sdcard, /sdcard/hosts.bak is shown
                // as "/hosts.bak" because the prefix has no trailing slash, while in "/" (length
                // 1) /etc is shown as "etc".
                int dirPathLength = currentDir.getAbsolutePath().length();
                entries.add(new FileEntry(file.getAbsolutePath(), file.getAbsolutePath().substring(
                        dirPathLength), icon));
            }
        }
        // The two special rows are sorted together with the files by their path strings. Their
        // place in the list therefore depends on how those strings compare with the absolute
        // paths.
        Collections.sort(entries);

        // A fresh adapter is made on every refresh; it holds the entries list itself rather than a
        // copy.
        final FileEntryAdapter fileList = new FileEntryAdapter(this);
        fileList.setItems(entries);
        setListAdapter(fileList);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        File start = BackupManager.getBackupFolder();
        // isDirectory is false both when the backups folder is missing and when it is a plain
        // file, and either case falls back to root.
        navigateTo(start.isDirectory() ? start : currentDir);

        setSelection(0);

    }

    @Override
    protected void onListItemClick(ListView lv, View v, int position, long id) {
        super.onListItemClick(lv, v, position, id);

        final String selection = ((FileEntry) entries.get(position)).getPath();

        if (selection.equals(getString(R.string.current_dir))) {
            // Navigating to currentDir again re-reads the folder, so this row works as a refresh.
            navigateTo(currentDir);
        } else if (selection.equals(getString(R.string.up_one_level))) {
            // The parent row only exists when getParent is non-null, so this check guards against
            // a root folder.
            if (currentDir.getParent() != null) {
                navigateTo(currentDir.getParentFile());
            }
        } else {
            // Every other row holds an absolute path, and navigateTo decides whether to descend
            // into it or return it.
            File sel = new File(selection);
            navigateTo(sel);
        }

    }
}
