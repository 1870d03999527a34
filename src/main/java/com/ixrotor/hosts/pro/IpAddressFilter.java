/*
 * Input filter for the IP field that rejects any keystroke that would leave text other than a
 * partial dotted quad.
 */
package com.ixrotor.hosts.pro;

import android.text.InputFilter;
import android.text.Spanned;

final class IpAddressFilter implements InputFilter {

  @Override
  public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    // Deletions, where end equals start, are always allowed.
    if (end > start) {
      String destTxt = dest.toString();
      // Checks the text as it would look after the edit, not just the typed characters.
      String resultingTxt = destTxt.substring(0, dstart) + source.subSequence(start, end) + destTxt.substring(dend);
      // Allows an optional leading '#' and up to four dot-separated groups of one to three digits,
      // so "192.168." passes while "1..2" does not.
      if (!resultingTxt.matches("^[#]?\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3})?)?)?)?)?)?")) {
        // Returning "" drops the typed text; returning null below keeps the input as typed.
        return "";
      } else {
        String[] splits = resultingTxt.split("[\\.#]");
        for (int i = 0; i < splits.length; i++) {
          // Splitting "#10.300" on '.' or '#' gives "", "10" and "300": the empty part is skipped
          // and 300 is rejected.
          if (splits[i].length() > 0 && Integer.valueOf(splits[i]) > 255) {
            // checking values between 0-255
            return "";
          }
        }
      }
    }
    return null;
  }
}
