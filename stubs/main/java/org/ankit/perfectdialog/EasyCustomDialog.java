// Small replacement for the PerfectDialog library (org.ankit.perfectdialog), which no registry serves: a plain AlertDialog.
package org.ankit.perfectdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class EasyCustomDialog {

    public static class Builder {
        private final Activity activity;
        private final String message;
        private String header;
        private String positiveText = "OK";
        private String negativeText = "Cancel";
        private EasyCustomDialogListener confirm;
        private EasyCustomDialogListener cancel;

        public Builder(Activity activity, String message) {
            this.activity = activity;
            this.message = message;
        }

        public Builder setHeader(String header) {
            this.header = header;
            return this;
        }

        public Builder setPositiveBtnText(String text) {
            positiveText = text;
            return this;
        }

        public Builder setNegativeBtnText(String text) {
            negativeText = text;
            return this;
        }

        public Builder onConfirm(EasyCustomDialogListener listener) {
            confirm = listener;
            return this;
        }

        public Builder onCancel(EasyCustomDialogListener listener) {
            cancel = listener;
            return this;
        }

        /** Shows the dialog; each button closes it and calls its listener. */
        public void build() {
            new AlertDialog.Builder(activity).setTitle(header).setMessage(message)
                    .setPositiveButton(positiveText, call(confirm))
                    .setNegativeButton(negativeText, call(cancel))
                    .show();
        }

        private static DialogInterface.OnClickListener call(final EasyCustomDialogListener listener) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.execute();
                    }
                }
            };
        }
    }
}
