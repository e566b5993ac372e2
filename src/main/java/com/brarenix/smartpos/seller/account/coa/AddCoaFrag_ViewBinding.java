/*
 * Connects an AddCoaFrag to its inflated layout. It finds each required view by ID, assigns the
 * dropdown and name field to the fragment's fields, and sends clicks on the dropdown and the
 * submit button to the single onViewClicked handler, which tells them apart by view ID.
 */
package com.brarenix.smartpos.seller.account.coa;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.smartpos.R;

public class AddCoaFrag_ViewBinding implements Unbinder {
    public AddCoaFrag_ViewBinding(final AddCoaFrag target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.coa_dropdown_auto_com, "field 'coaDropdownAutoCom' and method 'onViewClicked'");
        target.coaDropdownAutoCom = Utils.castView(view, R.id.coa_dropdown_auto_com, "field 'coaDropdownAutoCom'", MaterialAutoCompleteTextView.class);
        // DebouncingOnClickListener ignores a click that arrives while a click it already posted
        // is still pending, so two near-simultaneous taps on the dropdown run onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The type field and submit button are looked up only so their presence in the layout is
        // required. They are kept in locals, not in fields.
        TextInputLayout coaTypeDropDownTil = Utils.findRequiredViewAsType(source, R.id.coaTypeDropDownTil, "field 'coaTypeDropDownTil'", TextInputLayout.class);
        target.coaNameTil = Utils.findRequiredViewAsType(source, R.id.coaNameTil, "field 'coaNameTil'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
        MaterialButton submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", MaterialButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * The body is empty, so unbinding leaves the fragment's view fields assigned.
     */
    @CallSuper
    @Override
    public void unbind() {
    }
}
