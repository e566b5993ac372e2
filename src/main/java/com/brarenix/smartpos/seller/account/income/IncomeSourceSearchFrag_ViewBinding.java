/*
 * Binds the new-customer card of the contact search screen and gives it a click handler. A click
 * opens IncomeSourceAddFrag with an empty contact name and phone and with "from" set to
 * "custom_add". A missing or wrongly typed card view makes the lookup throw.
 */
package com.brarenix.smartpos.seller.account.income;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;

import app.nav.AppUtils;

import java.util.HashMap;

public class IncomeSourceSearchFrag_ViewBinding implements Unbinder {
  public IncomeSourceSearchFrag_ViewBinding(final IncomeSourceSearchFrag target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.newCustomerCv, "field 'newCustomerCv' and method 'onViewClicked'");
    target.newCustomerCv = Utils.castView(view, R.id.newCustomerCv, "field 'newCustomerCv'", CardView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // These three keys are handed to the new fragment as arguments through
        // AppUtils.replaceFragmentWithArgs.
        HashMap<String, String> map = new HashMap<>();
        map.put("contact_name", "");
        map.put("contact_phone", "");
        map.put("from", "custom_add");
        AppUtils.replaceFragmentWithArgs(target.getContext(), new IncomeSourceAddFrag(), map);
      }
    });
  }

  @Override
  public void unbind() {

  }
}
