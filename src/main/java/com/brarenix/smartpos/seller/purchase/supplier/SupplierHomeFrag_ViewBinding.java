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

import f.b.b;
import f.b.c;

import app.nav.AppUtils;

public class SupplierHomeFrag_ViewBinding implements Unbinder {

    public SupplierHomeFrag_ViewBinding(SupplierHomeFrag target, View source) {
        target.profilePic = c.c(source, R.id.profile_pic, "field 'profilePic'", CircleImageView.class);
        TextView textView3 = c.c(source, R.id.textView3, "field 'textView3'", TextView.class);
        TextView textView4 = c.c(source, R.id.current_date, "field 'textView4'", TextView.class);
        ConstraintLayout constraintLayout = c.c(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
        View view;
        view = c.b(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
        FloatingActionButton fab = c.a(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                {
                    MainActivity.params.setMargins(0, 0, 0, MainActivity.actionBarHeight);
                    MainActivity.frameLayout.setLayoutParams(MainActivity.params);
                    AppUtils.replaceFragmentWithBackStack(target.i(), new SupplierSearchFrag());
                }
            }
        });
        target.supplierLv = c.c(source, R.id.customerLv, "field 'supplierLv'", ListView.class);
        TextView get = c.c(source, R.id.get, "field 'get'", TextView.class);
        TextView textView9 = c.c(source, R.id.textView9, "field 'textView9'", TextView.class);
        TextView textView10 = c.c(source, R.id.textView10, "field 'textView10'", TextView.class);
        target.searchEt = c.c(source, R.id.searchEt, "field 'searchEt'", EditText.class);
        target.searchLv = c.c(source, R.id.searchLv, "field 'searchLv'", ListView.class);
    }
}
