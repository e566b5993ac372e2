/*
 * Binds FundTransferFrag's layout: it looks up required views, assigns the two dropdowns and
 * amountTil to the fragment, sends dropdown clicks to onViewClicked, and holds the whole transfer
 * logic in the submit button's listener. That listener parses the amount into transferAmount,
 * rejects a same-account pair and non-positive amounts, and then, for six fixed source and
 * destination pairs, checks the source balance. When the balance suffices it records the out entry
 * before the in entry, shows a toast and opens CashFlowFrag. Account codes are 1 for Cash, 2 for
 * Bank and 3 for Mobile Wallet.
 */
package com.brarenix.smartpos.seller.account.fund;

import android.view.View;
import android.widget.Toast;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.seller.cashflow.CashFlowFrag;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.nav.AppUtils;
import common.helper.SqlHelper;

public class FundTransferFrag_ViewBinding implements Unbinder {
  public FundTransferFrag_ViewBinding(final FundTransferFrag target, View source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout; the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.from_exposed_dropdown, "field 'fromExposedDropdown' and method 'onViewClicked'");
    target.fromExposedDropdown = Utils.castView(view, R.id.from_exposed_dropdown, "field 'fromExposedDropdown'", MaterialAutoCompleteTextView.class);
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap on a bound view triggers doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fromTil, toTil and descTil are looked up only so a missing view fails at bind time; they are
    // never stored.
    Utils.findRequiredViewAsType(source, R.id.fromTil, "field 'fromTil'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.to_exposed_dropdown, "field 'toExposedDropdown' and method 'onViewClicked'");
    target.toExposedDropdown = Utils.castView(view, R.id.to_exposed_dropdown, "field 'toExposedDropdown'", MaterialAutoCompleteTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    Utils.findRequiredViewAsType(source, R.id.toTil, "field 'toTil'", TextInputLayout.class);
    target.amountTil = Utils.findRequiredViewAsType(source, R.id.amountTil, "field 'amountTil'", TextInputLayout.class);
    Utils.findRequiredViewAsType(source, R.id.descTil, "field 'descTil'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.fundSubmitBtn, "field 'fundSubmitBtn' and method 'onViewClicked'");
    // The cast only checks that the view is a MaterialButton; the button itself is not kept, only
    // its listener.
    Utils.castView(view, R.id.fundSubmitBtn, "field 'fundSubmitBtn'", MaterialButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        String amount = SqlHelper.getInputText(target.amountTil);
        String from = target.fromExposedDropdown.getText().toString();
        String to = target.toExposedDropdown.getText().toString();

        // The amount must be non-empty before parsing. Text that is not numeric, such as "1.2.3",
        // is reported as an invalid amount.
        if (AppUtils.validateNotEmpty(target.getContext(), amount, target.amountTil)) {

          try {
            // Parsing sets transferAmount before any other check, so "50" becomes 50.0. If parsing
            // fails, the field keeps its previous value and the click ends here.
            target.transferAmount = Double.parseDouble(amount);
          } catch (NumberFormatException e) {
            target.amountTil.setError("Please input a valid amount");
            target.amountTil.requestFocus();
            return;
          }

          // Runs before the amount check. If neither dropdown has a choice, both texts are empty
          // and equal, so this error appears; the second requestFocus leaves focus on the To
          // dropdown.
          if (from.equals(to)) {
            target.fromExposedDropdown.setError("From and To can't be same!!");
            target.toExposedDropdown.setError("From and To can't be same!!");
            target.fromExposedDropdown.requestFocus();
            target.toExposedDropdown.requestFocus();
          } else if (target.transferAmount <= 0) {
            target.amountTil.setError("Please input a valid amount");
            target.amountTil.requestFocus();
          } else {
            // The check uses >=, so the full balance can be moved: a cash balance of 100 allows a
            // transfer of 100. A pair not listed, such as a source with the destination left
            // empty, matches no branch, and the click does nothing.
            if (from.equals("Cash") && to.equals("Bank")) {
              if (target.cashBalance >= target.transferAmount) {
                // The out record is written for the source before the in record for the
                // destination, in every branch.
                target.recordCashFlowOut(1);
                target.recordCashFlowIn(2);
                Toast.makeText(target.getContext(), "Transferred Successfully", Toast.LENGTH_SHORT).show();
                // The toast and navigation follow right after the record calls return, without
                // waiting for their writes to finish.
                AppUtils.replaceFragmentWithBackStack(target.getContext(), new CashFlowFrag());
              } else {
                target.amountTil.setError("Insufficient Balance");
                target.amountTil.requestFocus();
              }
            } else if (from.equals("Cash") && to.equals("Mobile Wallet")) {
              if (target.cashBalance >= target.transferAmount) {
                target.recordCashFlowOut(1);
                target.recordCashFlowIn(3);
                Toast.makeText(target.getContext(), "Transferred Successfully", Toast.LENGTH_SHORT).show();
                AppUtils.replaceFragmentWithBackStack(target.getContext(), new CashFlowFrag());
              } else {
                target.amountTil.setError("Insufficient Balance");
                target.amountTil.requestFocus();
              }
            } else if (from.equals("Bank") && to.equals("Cash")) {
              if (target.bankBalance >= target.transferAmount) {
                target.recordCashFlowOut(2);
                target.recordCashFlowIn(1);
                Toast.makeText(target.getContext(), "Transferred Successfully", Toast.LENGTH_SHORT).show();
                AppUtils.replaceFragmentWithBackStack(target.getContext(), new CashFlowFrag());
              } else {
                target.amountTil.setError("Insufficient Balance");
                target.amountTil.requestFocus();
              }
            } else if (from.equals("Bank") && to.equals("Mobile Wallet")) {
              if (target.bankBalance >= target.transferAmount) {
                target.recordCashFlowOut(2);
                target.recordCashFlowIn(3);
                Toast.makeText(target.getContext(), "Transferred Successfully", Toast.LENGTH_SHORT).show();
                AppUtils.replaceFragmentWithBackStack(target.getContext(), new CashFlowFrag());
              } else {
                target.amountTil.setError("Insufficient Balance");
                target.amountTil.requestFocus();
              }
            } else if (from.equals("Mobile Wallet") && to.equals("Bank")) {
              // Wallet transfers check walletBalance, the value loaded for account 3.
              if (target.walletBalance >= target.transferAmount) {
                target.recordCashFlowOut(3);
                target.recordCashFlowIn(2);
                Toast.makeText(target.getContext(), "Transferred Successfully", Toast.LENGTH_SHORT).show();
                AppUtils.replaceFragmentWithBackStack(target.getContext(), new CashFlowFrag());
              } else {
                target.amountTil.setError("Insufficient Balance");
                target.amountTil.requestFocus();
              }
            } else if (from.equals("Mobile Wallet") && to.equals("Cash")) {
              if (target.walletBalance >= target.transferAmount) {
                target.recordCashFlowOut(3);
                target.recordCashFlowIn(1);
                Toast.makeText(target.getContext(), "Transferred Successfully", Toast.LENGTH_SHORT).show();
                AppUtils.replaceFragmentWithBackStack(target.getContext(), new CashFlowFrag());
              } else {
                target.amountTil.setError("Insufficient Balance");
                target.amountTil.requestFocus();
              }
            }
          }
        }
      }
    });
  }

  /**
   * Does nothing: the fragment fields stay assigned and the click listeners stay attached after
   * unbind.
   */
  @Override
  public void unbind() {

  }
}
