// Stand-in for an unidentified dialog library: a Builder (title, message, custom view with spacing) whose show() builds and shows an AlertDialog.
package lib.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class LibDialog {
    public final Builder builder;

    LibDialog(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        public final Context context;
        public String title;
        public String message;
        public View view;
        public int viewSpacingLeft;
        public int viewSpacingTop;
        public int viewSpacingRight;
        public int viewSpacingBottom;
        public Dialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public LibDialog show() {
            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .create();
            alertDialog.setView(view, viewSpacingLeft, viewSpacingTop, viewSpacingRight, viewSpacingBottom);
            alertDialog.show();
            dialog = alertDialog;
            return new LibDialog(this);
        }
    }
}
