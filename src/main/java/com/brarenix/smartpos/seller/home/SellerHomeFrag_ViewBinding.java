/*
 * Connects SellerHomeFrag's annotated fields to the views of its inflated layout by resource id,
 * and gives the fab a click handler. ButterKnife.bind in the fragment finds this class by its name
 * and runs this constructor, so each field is set before onCreateView uses it. Each lookup
 * requires its view to exist, so taking one of these ids out of the layout makes binding fail.
 */
package com.brarenix.smartpos.seller.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.seller.sale.customer.CustomerSearchFrag;

import app.nav.AppUtils;

public class SellerHomeFrag_ViewBinding implements Unbinder {
  public SellerHomeFrag_ViewBinding(final SellerHomeFrag frag, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    frag.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // The debouncing listener ignores rapid repeat taps. The handler gives the main activity's
    // frame layout a bottom margin equal to the action bar height before it opens customer search
    // with a back-stack entry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        MainActivity.params.setMargins(0, 0, 0, MainActivity.actionBarHeight);
        MainActivity.frameLayout.setLayoutParams(MainActivity.params);
        AppUtils.replaceFragmentWithBackStack(frag.getContext(), new CustomerSearchFrag());
      }
    });
    frag.customerLv = Utils.findRequiredViewAsType(source, R.id.customerLv, "field 'customerLv'", ListView.class);
    frag.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    frag.searchLv = Utils.findRequiredViewAsType(source, R.id.searchLv, "field 'searchLv'", ListView.class);
    frag.currentDate = Utils.findRequiredViewAsType(source, R.id.current_date, "field 'currentDate'", TextView.class);
    frag.cashTv = Utils.findRequiredViewAsType(source, R.id.cashTv, "field 'cashTv'", TextView.class);
    frag.dueTv = Utils.findRequiredViewAsType(source, R.id.dueTv, "field 'dueTv'", TextView.class);
    frag.totalTv = Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
  }

  /**
   * Releases nothing, so the fields keep their view references after unbind is called.
   */
  @Override
  public void unbind() {
  }
}
