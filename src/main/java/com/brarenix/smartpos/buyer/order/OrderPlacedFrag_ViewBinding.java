/*
 * Wires OrderPlacedFrag's goBackBtn so that a tap starts MainActivity and finishes the activity
 * hosting the fragment.
 */
package com.brarenix.smartpos.buyer.order;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;

public class OrderPlacedFrag_ViewBinding implements Unbinder {

  public OrderPlacedFrag_ViewBinding(final OrderPlacedFrag target, View view) {
    View btnview = Utils.findRequiredView(view, R.id.goBackBtn, "field 'goBackBtn' and method 'onViewClicked'");
    target.goBackBtn = Utils.castView(btnview, R.id.goBackBtn, "field 'goBackBtn'", Button.class);
    btnview.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The new activity is started before the current one is finished. getActivity() is
        // non-null only while the fragment is attached.
        target.startActivity(new Intent(target.getContext(), MainActivity.class));
        target.getActivity().finish();
      }});
  }

  public void unbind() {
  }
}
