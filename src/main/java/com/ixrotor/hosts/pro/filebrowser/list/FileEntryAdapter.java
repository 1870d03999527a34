/*
 * Feeds a list of FileEntry rows to a ListView. When no recycled view is supplied it builds a new
 * FileEntryView; otherwise it rewrites the label and icon of the recycled one. setItems keeps the
 * caller's list by reference, so later changes to that list change the count and the rows.
 */
package com.ixrotor.hosts.pro.filebrowser.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public final class FileEntryAdapter extends BaseAdapter {

    private Context context;

    private List    fileEntries;

    public FileEntryAdapter(Context context) {
        // Starting with an empty list makes getCount return 0 if the ListView asks before setItems
        // has been called.
        this.fileEntries = new ArrayList();
        this.context = context;
    }

    public final void setItems(List items) {
        this.fileEntries = items;
    }

    @Override
    public final int getCount() {
        return fileEntries.size();
    }

    @Override
    public final Object getItem(int position) {
        return fileEntries.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // A row's id is simply its position; no stable id is kept across refreshes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FileEntryView fev;

        if (convertView == null) {
            fev = new FileEntryView(this.context, ((FileEntry) fileEntries.get(position)));
        } else {
            // The ListView only hands back views this adapter created, so the cast holds, and only
            // the content needs resetting for the new position.
            fev = (FileEntryView) convertView;
            fev.setLabel(((FileEntry) fileEntries.get(position)).getLabel());
            fev.setIcon(((FileEntry) fileEntries.get(position)).getIcon());
        }

        return fev;
    }

}
