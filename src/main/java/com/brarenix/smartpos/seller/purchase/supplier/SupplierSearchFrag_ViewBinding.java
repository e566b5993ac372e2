package com.brarenix.smartpos.seller.purchase.supplier;

import android.view.View;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.PermissionModelDB;

import f.b.b;
import f.b.c;

import app.db.dao.PermissionDao;
import app.nav.AppUtils;

import j.a.a.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class SupplierSearchFrag_ViewBinding implements Unbinder {

    public SupplierSearchFrag_ViewBinding(SupplierSearchFrag target, View source) {
        View view;
        view = c.b(source, R.id.newCustomerCv, "field 'newCustomerCv' and method 'onViewClicked'");
        target.newCustomerCv = c.a(view, R.id.newCustomerCv, "field 'newCustomerCv'", CardView.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                {
                    HashMap<String, String> info = new HashMap<>();
                    info.put("contact_name", "");
                    info.put("contact_phone", "");
                    info.put("from", "custom_add");

                    boolean isPermitted = false;

                    if (PermissionDao.getPermissions(target.r0()) != null && PermissionDao.getPermissions(target.r0()).size() != 0) {
                        ArrayList<PermissionModelDB> permissions = PermissionDao.getPermissions(target.r0());
                        for (int i = 0; i < permissions.size(); i++) {
                            if (permissions.get(i).getPermission_name().equals("Supplier")
                                    && permissions.get(i).isCreate().equals("true")) {
                                AppUtils.replaceFragmentWithArgs(target.i(), new SupplierAddFrag(), info);
                                isPermitted = true;
                            }

                            if (i == permissions.size() - 1 && !isPermitted) {
                                e_2.b(Objects.requireNonNull(target.i()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        AppUtils.replaceFragmentWithArgs(target.i(), new SupplierAddFrag(), info);
                    }
                }
            }
        });
        view = c.b(source, R.id.viewSupplierCv, "field 'viewSupplierCv' and method 'onViewSupplierClicked'");
        CardView viewSupplierCv = c.a(view, R.id.viewSupplierCv, "field 'viewSupplierCv'", CardView.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                {
                    boolean isPermitted = false;

                    if (PermissionDao.getPermissions(target.r0()) != null && PermissionDao.getPermissions(target.r0()).size() != 0) {
                        ArrayList<PermissionModelDB> permissions = PermissionDao.getPermissions(target.r0());
                        for (int i = 0; i < permissions.size(); i++) {
                            if (permissions.get(i).getPermission_name().equals("Supplier")
                                    && permissions.get(i).isView().equals("true")) {
                                AppUtils.replaceFragmentWithBackStack(target.i(), new SupplierHomeFrag());
                                isPermitted = true;
                            }

                            if (i == permissions.size() - 1 && !isPermitted) {
                                e_2.b(Objects.requireNonNull(target.i()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        AppUtils.replaceFragmentWithBackStack(target.i(), new SupplierHomeFrag());
                    }
                }
            }
        });
    }
}
