// Small replacement for the PerfectDialog library (org.ankit.perfectdialog), which no registry serves: a plain AlertDialog.
package org.ankit.perfectdialog;

public interface EasyCustomDialogListener {
    void execute();
}
