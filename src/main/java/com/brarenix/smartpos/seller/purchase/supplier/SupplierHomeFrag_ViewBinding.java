/*
 * Binds SupplierHomeFrag's views from an inflated layout through ButterKnife's Utils helpers and
 * clears them again on unbind. The constructor looks up each required view, which throws if one is
 * absent, and assigns profilePic, supplierLv, searchEt and searchLv on the target. It also
 * attaches a debounced click handler to the fab view that changes MainActivity's shared frame
 * margins and opens SupplierSearchFrag. Several views are kept only in locals, so their lookups
 * still require those views to be present in the layout.
 */
package com.brarenix.smartpos.seller.purchase.supplier;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.nav.AppUtils;

public class SupplierHomeFrag_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets this to null so a second call is detected.
     */
    private SupplierHomeFrag target;

    public SupplierHomeFrag_ViewBinding(SupplierHomeFrag target, View source) {
        this.target = target;
        target.profilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'profilePic'", CircleImageView.class);
        TextView textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
        TextView textView4 = Utils.findRequiredViewAsType(source, R.id.current_date, "field 'textView4'", TextView.class);
        ConstraintLayout constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
        View view;
        // The click listener is set on this found view; the cast that follows only checks its
        // type.
        view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
        FloatingActionButton fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                {
                    // Drops the top margin to 0 while keeping the bottom at the action bar height,
                    // then leaves for the search screen.
                    MainActivity.params.setMargins(0, 0, 0, MainActivity.actionBarHeight);
                    MainActivity.frameLayout.setLayoutParams(MainActivity.params);
                    AppUtils.replaceFragmentWithBackStack(target.getContext(), new SupplierSearchFrag());
                }
            }
        });
        target.supplierLv = Utils.findRequiredViewAsType(source, R.id.customerLv, "field 'supplierLv'", ListView.class);
        TextView get = Utils.findRequiredViewAsType(source, R.id.get, "field 'get'", TextView.class);
        TextView textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
        TextView textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
        target.searchLv = Utils.findRequiredViewAsType(source, R.id.searchLv, "field 'searchLv'", ListView.class);
    }

    @Override
    public void unbind() {
        SupplierHomeFrag target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the four fields assigned in the constructor are cleared; the fab listener stays on
        // its view.
        target.profilePic = null;
        target.supplierLv = null;
        target.searchEt = null;
        target.searchLv = null;
    }
}
