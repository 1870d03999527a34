/*
 * Holds the data for one browser row: a path used for navigation and ordering, the label that is
 * displayed, and an icon. Entries order themselves by path so that Collections.sort can arrange
 * the listing.
 */
package com.ixrotor.hosts.pro.filebrowser.list;

import android.graphics.drawable.Drawable;

public final class FileEntry implements Comparable {

    private String   path;

    private Drawable icon;

    private String   label;

    private boolean  enabled;

    public FileEntry(final String path, final String label, final Drawable icon) {
        this.enabled = true;
        this.icon = icon;
        this.path = path;
        this.label = label;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    @SuppressWarnings("unchecked")
	@Override
    public final int compareTo(Object other) {
        FileEntry fe = (FileEntry) other;
        if (this.path == null) { throw new IllegalArgumentException(); }
        return this.path.compareTo(fe.path);
    }
}
