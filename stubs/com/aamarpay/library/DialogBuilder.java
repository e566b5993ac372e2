// Stand-in for the aamarPay SDK's DialogBuilder: holds the context and the popup AlertDialog the caller shows.
package com.aamarpay.library;

import android.app.AlertDialog;
import android.content.Context;

public class DialogBuilder {
    public Context context;
    public AlertDialog alertDialog;

    public DialogBuilder(Context context, AlertDialog alertDialog) {
        this.context = context;
        this.alertDialog = alertDialog;
    }

    public void dismissDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
