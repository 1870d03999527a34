package com.ixrotor.hosts.pro;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Screen for creating or editing one entry. Typing in the IP field only accepts partial or complete
 * dotted quads.
 */
public class NewHost extends Activity {

  HostEntry hostEntry = null;

  /**
   * Builds a host entry from the IP and host name fields of the given screen.
   */
  static HostEntry buildHostEntry(NewHost host) {
    TextView ipView = (TextView) host.findViewById(R.id.hostIp);
    TextView entriesView = (TextView) host.findViewById(R.id.hostEntries);
    HostEntry entry = new HostEntry(0);
    entry.setIp(ipView.getText().toString());
    entry.clearHostNames();
    // Spaces and newlines both separate names. Each separator splits, so "a  b" gives "a", "",
    // "b", and an empty field gives one empty name.
    String[] names = entriesView.getText().toString().split(" |\n");
    ArrayList<String> nameList = new ArrayList<String>();
    for (int i = 0; i < names.length; i++) {
      nameList.add(names[i]);
    }
    entry.setHostNames(nameList.toArray(new String[nameList.size()]));
    return entry;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.newhost);

    final EditText ipText = (EditText) findViewById(R.id.hostIp);
    final EditText entriesText = (EditText) findViewById(R.id.hostEntries);

    Bundle bundle = getIntent().getExtras();
    if (bundle != null && bundle.containsKey("host")) {
      Serializable serializable = bundle.getSerializable("host");
      if (serializable != null) {
        if (serializable instanceof HostEntry) {
          HostEntry entry = (HostEntry) serializable;
          ipText.setText(entry.getIp());
          // Names are shown one per line. buildHostEntry splits on newlines too, so they read back
          // unchanged.
          entriesText.setText(entry.getHostNamesString().replace(" ", "\n"));
          // Stays null when creating a new entry.
          hostEntry = entry;
        }
      }
    }
    // Set after the edited entry's address, so an IPv6 address is shown too; typing still only
    // takes dotted quads.
    ipText.setFilters(new InputFilter[]{new IpAddressFilter()});
    
    Button cancel = (Button) findViewById(R.id.cancelNewHost);
    cancel.setOnClickListener(new CancelListener(this));

    Button confirm = (Button) findViewById(R.id.saveNewHost);
    confirm.setOnClickListener(new SaveHostListener(this));
  }
}
