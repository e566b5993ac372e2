/*
 * Connects the inflated income source list layout to its fragment. Each required view is looked up
 * by id, and Utils throws if one is missing or has the wrong type, using the field text in its
 * message. Only profilePic, searchEt, partyLv and searchLv are stored on the target; the rest are
 * looked up into locals, so they are checked to exist but not kept. The floating action button
 * also gets a click handler that opens the contact search screen.
 */
package com.brarenix.smartpos.seller.account.income;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.nav.AppUtils;

public class IncomeSourceListFrag_ViewBinding implements Unbinder {
  /**
   * ButterKnife.bind calls this with the fragment and the root view inflated in onCreateView.
   */
  public IncomeSourceListFrag_ViewBinding(final IncomeSourceListFrag target, View source) {
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'profilePic'", CircleImageView.class);
    TextView textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    TextView currentDate = Utils.findRequiredViewAsType(source, R.id.current_date, "field 'currentDate'", TextView.class);
    TextView cashTv = Utils.findRequiredViewAsType(source, R.id.cashTv, "field 'cashTv'", TextView.class);
    TextView dueTv = Utils.findRequiredViewAsType(source, R.id.dueTv, "field 'dueTv'", TextView.class);
    TextView totalTv = Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
    ConstraintLayout constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    ImageView codeNumber = Utils.findRequiredViewAsType(source, R.id.codeNumber, "field 'codeNumber'", ImageView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    LinearLayout searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", LinearLayout.class);
    View view;
    // The button is fetched as a plain View so the click listener can be attached to it, and
    // castView then checks that it is a FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    FloatingActionButton fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Sets the bottom margin of MainActivity's shared frame layout to the action bar height
        // before switching screens, because the static params object is shared with other screens.
        // The search fragment is then added with a back stack entry.
        MainActivity.params.setMargins(0, 0, 0, MainActivity.actionBarHeight);
        MainActivity.frameLayout.setLayoutParams(MainActivity.params);
        AppUtils.replaceFragmentWithBackStack(target.getContext(), new IncomeSourceSearchFrag());
      }
    });
    target.partyLv = Utils.findRequiredViewAsType(source, R.id.customerLv, "field 'partyLv'", ListView.class);
    target.searchLv = Utils.findRequiredViewAsType(source, R.id.searchLv, "field 'searchLv'", ListView.class);
    TextView get = Utils.findRequiredViewAsType(source, R.id.get, "field 'get'", TextView.class);
    TextView textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
  }

  /**
   * Does nothing, so the views stay assigned to the fragment after unbinding.
   */
  @Override
  public void unbind() {

  }
}
