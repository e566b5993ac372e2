package com.brarenix.smartpos.seller.account.accounts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.brarenix.smartpos.R;

import f.b.b;
import f.b.c;

/**
 * Wires the fragment's fields and click handlers to the inflated fragment_accounts layout.
 */
public class AccountsFrag_ViewBinding implements Unbinder {

    /**
     * Each lookup is made against source, so every id used here must be present in the layout that
     * was passed in.
     */
    public AccountsFrag_ViewBinding(final AccountsFrag target, View source) {
        target.totalCashTv = c.c(source, R.id.cashValueTV, "field 'totalCashTv'", TextView.class);
        // These views are looked up but never stored on the target, so those lookups only confirm
        // the views are present.
        TextView toolbarName = c.c(source, R.id.toolbarName, "field 'toolbarName'", TextView.class);
        target.netBalanceTv = c.c(source, R.id.netBalanceTv, "field 'netBalanceTv'", TextView.class);
        target.totalBankTv = c.c(source, R.id.bankValueTV, "field 'totalBankTv'", TextView.class);
        target.totalWalletTv = c.c(source, R.id.mobileWalletValueTV, "field 'totalWalletTv'", TextView.class);
        // Each plus button is fetched once as a plain View for the click listener and then cast to
        // ImageView for the field, and all three route to the same onViewClicked.
        View view = c.b(source, R.id.plusButton, "field 'plusButton' and method 'onViewClicked'");
        target.plusButton = c.a(view, R.id.plusButton, "field 'plusButton'", ImageView.class);
        // The listener passes the clicked view through, so onViewClicked tells the buttons apart
        // by the view id.
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        Toolbar toolbar = c.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        LinearLayout tvHeaderPersional = c.c(source, R.id.tv_header_persional, "field 'tvHeaderPersional'", LinearLayout.class);
        ImageView imageView = c.c(source, R.id.imageView, "field 'imageView'", ImageView.class);
        TextView cashTv = c.c(source, R.id.cashTv, "field 'cashTv'", TextView.class);
        LinearLayout llSettings = c.c(source, R.id.ll_settings, "field 'llSettings'", LinearLayout.class);
        TextView bankTv = c.c(source, R.id.bankTv, "field 'bankTv'", TextView.class);
        view = c.b(source, R.id.plusBankBtn, "field 'plusBankBtn' and method 'onViewClicked'");
        target.plusBankBtn = c.a(view, R.id.plusBankBtn, "field 'plusBankBtn'", ImageView.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        TextView walletTv = c.c(source, R.id.walletTv, "field 'walletTv'", TextView.class);
        view = c.b(source, R.id.plusWalletBtn, "field 'plusWalletBtn' and method 'onViewClicked'");
        target.plusWalletBtn = c.a(view, R.id.plusWalletBtn, "field 'plusWalletBtn'", ImageView.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The binding keeps no references, so there is nothing to release.
    }
}
