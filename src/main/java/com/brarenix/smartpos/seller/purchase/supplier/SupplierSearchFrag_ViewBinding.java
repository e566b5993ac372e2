/*
 * Binds SupplierSearchFrag's two cards and gives each a debounced click handler gated by the
 * stored permission list. The add card opens SupplierAddFrag with empty contact fields and a from
 * value of custom_add when a Supplier permission grants create. The view card opens
 * SupplierHomeFrag when a Supplier permission grants view. In both, a null or empty permission
 * list lets the action through, and a scan with no match ends in a permission toast. unbind clears
 * the one bound field and rejects a second call.
 */
package com.brarenix.smartpos.seller.purchase.supplier;

import android.view.View;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.PermissionModelDB;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.db.dao.PermissionDao;
import app.nav.AppUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class SupplierSearchFrag_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind.
     */
    private SupplierSearchFrag target;

    public SupplierSearchFrag_ViewBinding(SupplierSearchFrag target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.newCustomerCv, "field 'newCustomerCv' and method 'onViewClicked'");
        target.newCustomerCv = Utils.castView(view, R.id.newCustomerCv, "field 'newCustomerCv'", CardView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                {
                    // Empty name and phone, with from set to custom_add, are passed to
                    // SupplierAddFrag as its arguments.
                    HashMap<String, String> info = new HashMap<>();
                    info.put("contact_name", "");
                    info.put("contact_phone", "");
                    info.put("from", "custom_add");

                    boolean isPermitted = false;

                    // A null or empty permission list skips the check and opens the add screen
                    // directly.
                    if (PermissionDao.getPermissions(target.requireContext()) != null && PermissionDao.getPermissions(target.requireContext()).size() != 0) {
                        ArrayList<PermissionModelDB> permissions = PermissionDao.getPermissions(target.requireContext());
                        for (int i = 0; i < permissions.size(); i++) {
                            // Name and create flag are compared as exact strings, so "supplier" or
                            // "True" would not match.
                            if (permissions.get(i).getPermission_name().equals("Supplier")
                                    && permissions.get(i).isCreate().equals("true")) {
                                AppUtils.replaceFragmentWithArgs(target.getContext(), new SupplierAddFrag(), info);
                                isPermitted = true;
                            }

                            // The toast fires only at the last index when no earlier entry
                            // matched. For example, entries Purchase and Supplier-without-create
                            // show it at i == 1.
                            if (i == permissions.size() - 1 && !isPermitted) {
                                Toasty.error(Objects.requireNonNull(target.getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        AppUtils.replaceFragmentWithArgs(target.getContext(), new SupplierAddFrag(), info);
                    }
                }
            }
        });
        // Only the click handler uses this card; the local viewSupplierCv is not kept.
        view = Utils.findRequiredView(source, R.id.viewSupplierCv, "field 'viewSupplierCv' and method 'onViewSupplierClicked'");
        CardView viewSupplierCv = Utils.castView(view, R.id.viewSupplierCv, "field 'viewSupplierCv'", CardView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                {
                    boolean isPermitted = false;

                    if (PermissionDao.getPermissions(target.requireContext()) != null && PermissionDao.getPermissions(target.requireContext()).size() != 0) {
                        ArrayList<PermissionModelDB> permissions = PermissionDao.getPermissions(target.requireContext());
                        for (int i = 0; i < permissions.size(); i++) {
                            // Here the view flag decides access, not create.
                            if (permissions.get(i).getPermission_name().equals("Supplier")
                                    && permissions.get(i).isView().equals("true")) {
                                AppUtils.replaceFragmentWithBackStack(target.getContext(), new SupplierHomeFrag());
                                isPermitted = true;
                            }

                            if (i == permissions.size() - 1 && !isPermitted) {
                                Toasty.error(Objects.requireNonNull(target.getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        AppUtils.replaceFragmentWithBackStack(target.getContext(), new SupplierHomeFrag());
                    }
                }
            }
        });
    }

    @Override
    public void unbind() {
        SupplierSearchFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only newCustomerCv is cleared; both click listeners stay set on their views.
        target.newCustomerCv = null;
    }
}
