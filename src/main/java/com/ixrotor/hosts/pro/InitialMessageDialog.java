/*
 * First-launch welcome dialog: a scrollable text about the editor's features, an Ok button that
 * dismisses it and a button that hands the context to RateAppListener. HostsEditor shows it only
 * while its initialMessageDisplayed preference is unset.
 */
package com.ixrotor.hosts.pro;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.TextView;

public final class InitialMessageDialog extends Dialog {

  public InitialMessageDialog(Context context) {
    super(context);
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.initialmessage);
    setTitle("Hosts Editor");

    final TextView text = (TextView) findViewById(R.id.initialMessage_Text);
    // Lets the long message scroll inside the TextView rather than being cut off on small screens.
    text.setMovementMethod(ScrollingMovementMethod.getInstance());
    text.setText("Thank you for purchasing HostsEditor.\n"
        + "---------------------------------------------------\n"
        + "HostsEditor allows you to add, remove, disable and "
        + "edit your hosts file.\n"
        + "\n"
        + "* With recent changes backups of your hosts file can be made, "
        + "shared and imported.\n"
        + "\n" + "* Long Clicking on any host entry will allow for editing of it."
        + "\n" + "\n" + "* By default the entries for localhost or comments only "
        + "are hidden (toggled through the menu).\n"
        + "\n"
        + "Please contact me with any problems or suggestions: support@mail.example"
        + "\n\n\n");

    final Button okButton = (Button) findViewById(R.id.initialMessage_okButton);
    // DismissListener only closes this dialog; the shown-once flag has already been saved by
    // HostsEditor.
    okButton.setOnClickListener(new DismissListener(this));

    final Button rateButton = (Button) findViewById(R.id.initialMessage_rateButton);
    // Receives the dialog's context so the listener can start from the same screen.
    rateButton.setOnClickListener(new RateAppListener(getContext())); 
  }
}
