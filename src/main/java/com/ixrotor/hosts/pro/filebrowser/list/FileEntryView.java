/*
 * Lays out one list row as an icon followed by a label. The row is built from a FileEntry once,
 * and afterwards it is updated only through setIcon and setLabel when the adapter reuses it.
 */
package com.ixrotor.hosts.pro.filebrowser.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FileEntryView extends LinearLayout {

    private TextView  label;

    private ImageView icon;

    public FileEntryView(Context context, FileEntry fileEntry) {
        super(context);

        setOrientation(LinearLayout.HORIZONTAL);

        this.icon = new ImageView(context);
        this.icon.setImageDrawable(fileEntry.getIcon());
        // The icon gets 2px of top padding and 5px of right padding, which keeps it apart from the
        // text that follows.
        this.icon.setPadding(0, 2, 5, 0);
        // Both children wrap their content, so the row's width follows the label's length.
        addView(this.icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        this.label = new TextView(context);
        this.label.setText(fileEntry.getLabel());
        addView(this.label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Only the drawable is swapped; the ImageView and its padding stay the same, so the setters
     * can run on every reuse.
     */
    public final void setIcon(Drawable icon) {
        this.icon.setImageDrawable(icon);
    }

    public final void setLabel(String text) {
        this.label.setText(text);
    }
}
