/*
 * Binds the editor's entry list to hostrow rows and reuses each row's views through an
 * EntryViewHolder kept in the row's tag. Every bind points the holder at the entry for that
 * position, so the long-click and check-box listeners act on whatever entry a recycled row now
 * shows. The search text is lowercased once when it is set and marks rows whose names contain it.
 * getEntries gathers the ticked entries for the editor's bulk actions.
 */
package com.ixrotor.hosts.pro;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list's adapter over the editor's own list of entries. A long click on a row edits its
 * entry, and rows whose names hold the search text are marked.
 */
public final class HostEntryGroup extends ArrayAdapter<HostEntry> implements View.OnLongClickListener {
  private static final int SEARCH_MARK = 0xFF604800;

  private final Activity activity;
  private final HostsEditor editor;
  private String searchText;

  public HostEntryGroup(Activity activity, HostsEditor editor, List<HostEntry> hosts) {
    super(activity, R.layout.hostrow, hosts);
    this.activity = activity;
    this.editor = editor;
  }

  @Override
  public View getView(int position, View row, ViewGroup parent) {
    // Only a fresh row gets a holder and listeners. A recycled row keeps both and is just rebound
    // below.
    if (row == null) {
      row = activity.getLayoutInflater().inflate(R.layout.hostrow, parent, false);
      EntryViewHolder holder = new EntryViewHolder();
      holder.ipView = (TextView) row.findViewById(R.id.hostRow_ip);
      holder.entriesView = (TextView) row.findViewById(R.id.hostRow_names);
      holder.checkBox = (CheckBox) row.findViewById(R.id.hostRow_selected);
      // The check box carries the holder so its listener can reach the entry the row currently
      // shows.
      holder.checkBox.setTag(holder);
      holder.checkBox.setOnCheckedChangeListener(new ItemCheckListener(this));
      row.setTag(holder);
      row.setOnLongClickListener(this);
    }

    EntryViewHolder holder = (EntryViewHolder) row.getTag();
    // Rebinding on every call keeps a recycled row's listeners pointed at this position's entry,
    // not at the one it showed before.
    holder.host = getItem(position);
    holder.ipView.setText(holder.host.getIp());
    holder.entriesView.setText(holder.host.getHostNamesString());
    holder.checkBox.setChecked(holder.host.isSelected());
    // Both sides are lowercase, so the search "aDS" marks a row named "Ads5".
    boolean match = searchText != null && holder.host.getName().toLowerCase().contains(searchText);
    row.setBackgroundColor(match ? SEARCH_MARK : Color.TRANSPARENT);
    return row;
  }

  @Override
  public boolean onLongClick(View row) {
    editor.editEntry(((EntryViewHolder) row.getTag()).host);
    return true;
  }

  public void setSearchText(String text) {
    // Lowercasing once here spares getView doing it for each row. notifyDataSetChanged redraws
    // every row with the new marks.
    searchText = text.toLowerCase();
    notifyDataSetChanged();
  }

  public void clearSearchText() {
    searchText = null;
    notifyDataSetChanged();
  }

  /**
   * The entries whose check box is ticked.
   */
  public ArrayList<HostEntry> getEntries() {
    ArrayList<HostEntry> selected = new ArrayList<HostEntry>();
    // Walks the adapter's items in list order, so the result keeps the order of the shown list.
    for (int i = 0; i < getCount(); i++) {
      if (getItem(i).isSelected()) {
        selected.add(getItem(i));
      }
    }
    return selected;
  }
}
