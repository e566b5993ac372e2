/*
 * Wires AddUserFrag's views from an inflated layout. Four text-input containers are looked up by
 * id and stored on the fragment. The submit button gets a debounced click listener that calls the
 * fragment's onViewClicked. The button and a linear layout are fetched only into locals, so they
 * are checked to exist but not kept, and unbind clears only the four stored fields.
 */
package com.brarenix.smartpos.seller.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.smartpos.R;

public class AddUserFrag_ViewBinding implements Unbinder {
    private AddUserFrag target;
    public AddUserFrag_ViewBinding(final AddUserFrag target, View source) {
        this.target = target;
        target.empNameTil = Utils.findRequiredViewAsType(source, R.id.empNameTil, "field 'empNameTil'", TextInputLayout.class);
        target.empDesigTil = Utils.findRequiredViewAsType(source, R.id.empDesigTil, "field 'empDesigTil'", TextInputLayout.class);
        target.empMobTil = Utils.findRequiredViewAsType(source, R.id.empMobTil, "field 'empMobTil'", TextInputLayout.class);
        target.empPinTil = Utils.findRequiredViewAsType(source, R.id.empPinTil, "field 'empPinTil'", TextInputLayout.class);
        // findRequiredView throws when the id is absent from source, and the quoted description
        // goes into the error message.
        View view = Utils.findRequiredView(source, R.id.empSubmitBtn, "field 'empSubmitBtn' and method 'onViewClicked'");
        MaterialButton empSubmitBtn = Utils.castView(view, R.id.empSubmitBtn, "field 'empSubmitBtn'", MaterialButton.class);
        // The debouncing listener drops further clicks that arrive before the current one has been
        // handled, so quick double taps submit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        LinearLayout linearLayout4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'linearLayout4'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddUserFrag target = this.target;
        // The first unbind sets target to null, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.empNameTil = null;
        target.empDesigTil = null;
        target.empMobTil = null;
        target.empPinTil = null;
    }
}
