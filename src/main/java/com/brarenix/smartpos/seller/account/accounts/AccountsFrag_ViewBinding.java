/*
 * Connects the fragment to its inflated layout. Each required view is looked up by id and assigned
 * to the matching fragment field. Debouncing click listeners are attached to the three plus
 * buttons, and each one forwards to onViewClicked. The binding must run before the fragment reads
 * any of those fields, because they stay null until then.
 */
package com.brarenix.smartpos.seller.account.accounts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.brarenix.smartpos.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountsFrag_ViewBinding implements Unbinder {

    public AccountsFrag_ViewBinding(final AccountsFrag target, View source) {
        // findRequiredViewAsType throws if the id is absent from source or the view has a
        // different type. The description string names the field in that error.
        target.totalCashTv = Utils.findRequiredViewAsType(source, R.id.cashValueTV, "field 'totalCashTv'", TextView.class);
        TextView toolbarName = Utils.findRequiredViewAsType(source, R.id.toolbarName, "field 'toolbarName'", TextView.class);
        target.netBalanceTv = Utils.findRequiredViewAsType(source, R.id.netBalanceTv, "field 'netBalanceTv'", TextView.class);
        target.totalBankTv = Utils.findRequiredViewAsType(source, R.id.bankValueTV, "field 'totalBankTv'", TextView.class);
        target.totalWalletTv = Utils.findRequiredViewAsType(source, R.id.mobileWalletValueTV, "field 'totalWalletTv'", TextView.class);
        // The view is looked up and cast in separate steps because the same view needs both a
        // field assignment and a click listener.
        View view = Utils.findRequiredView(source, R.id.plusButton, "field 'plusButton' and method 'onViewClicked'");
        target.plusButton = Utils.castView(view, R.id.plusButton, "field 'plusButton'", ImageView.class);
        // ButterKnife's debouncing listener drops a click that arrives while another click is
        // still being handled. A quick double tap therefore opens only one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        Toolbar toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        LinearLayout tvHeaderPersional = Utils.findRequiredViewAsType(source, R.id.tv_header_persional, "field 'tvHeaderPersional'", LinearLayout.class);
        ImageView imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        TextView cashTv = Utils.findRequiredViewAsType(source, R.id.cashTv, "field 'cashTv'", TextView.class);
        LinearLayout llSettings = Utils.findRequiredViewAsType(source, R.id.ll_settings, "field 'llSettings'", LinearLayout.class);
        TextView bankTv = Utils.findRequiredViewAsType(source, R.id.bankTv, "field 'bankTv'", TextView.class);
        // The local view variable is reused for each button before its listener is attached.
        view = Utils.findRequiredView(source, R.id.plusBankBtn, "field 'plusBankBtn' and method 'onViewClicked'");
        target.plusBankBtn = Utils.castView(view, R.id.plusBankBtn, "field 'plusBankBtn'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        TextView walletTv = Utils.findRequiredViewAsType(source, R.id.walletTv, "field 'walletTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.plusWalletBtn, "field 'plusWalletBtn' and method 'onViewClicked'");
        target.plusWalletBtn = Utils.castView(view, R.id.plusWalletBtn, "field 'plusWalletBtn'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The binding keeps no references, so there is nothing to release.
    }
}
