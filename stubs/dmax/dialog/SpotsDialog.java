// Stand-in for SpotsDialog (dmax.dialog): a plain AlertDialog showing the progress message.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class SpotsDialog extends AlertDialog {

    /**
     * Shows only the message in a plain AlertDialog, without the animated progress spots the
     * library draws.
     */
    private SpotsDialog(Context context, String message, boolean cancelable) {
        super(context);
        setMessage(message);
        setCancelable(cancelable);
    }

    public static class Builder {
        private Context context;
        private String message;
        private boolean cancelable = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog build() {
            return new SpotsDialog(context, message, cancelable);
        }
    }
}
