package com.brarenix.smartpos.seller.user_role_permissions;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.seller.employee.ViewEditUserFrag;

import app.nav.AppData;
import app.nav.AppUtils;
import app.payment.permission.PermissionAdapter;
import app.payment.permission.PermissionItem;
import app.session.SessionPrefs;

import h.j.a.b.m.i_2;
import h.j.a.b.m.k_2;
import h.j.c.w.w;
import h.j.c.w.x;

import java.util.ArrayList;
import java.util.Objects;

public class UserPermissionsFrag extends Fragment {

    public View fragmentView;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title_tv_id)
    public TextView toolbarTitleTvId;

    public Dialog progressDialog;

    public String logTag = "user_permission_frag";

    @BindView(R.id.permission_recyclerview_id)
    public RecyclerView permissionRecyclerviewId;
    public PermissionAdapter adapter;

    public ArrayList<PermissionItem> permissionList = new ArrayList<>();

    public String userName = "";
    /**
     * This field is static, so its value carries over between instances of this fragment.
     */
    public static String userPhone = "";

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_user_permissions, container, false);

        ButterKnife.b(this, fragmentView);

        progressDialog = new Dialog(r0());
        AppUtils.showLoadingDialog(progressDialog);

        // Without arguments, the name and phone stay empty strings.
        Bundle bundle = this.h_3;

        if (bundle != null) {
            userName = bundle.getString("user_name", "");
            userPhone = bundle.getString("user_phone", "");
        }

        toolbarTitleTvId.setText(userName);

        AppUtils.resetMainLayout();

        AppUtils.hideToolbar();
        AppUtils.hideToolbar();
        AppUtils.resetMainLayout();

        AppUtils.setupToolbarBack(fragmentView, i(), new ViewEditUserFrag());
        MainActivity.frag_name = "user_permission";

        /* Permission Recyclerview Layout */
        permissionRecyclerviewId.setHasFixedSize(true);
        permissionRecyclerviewId.setLayoutManager(new LinearLayoutManager(i()));

        // Row names must match the names in the permissions data exactly for results to be
        // applied.
        permissionList.add(new PermissionItem("Sale", false, false, false, false));
        permissionList.add(new PermissionItem("Collection", false, false, false, false));
        permissionList.add(new PermissionItem("Customer", false, false, false, false));
        permissionList.add(new PermissionItem("Purchase", false, false, false, false));
        permissionList.add(new PermissionItem("Payment", false, false, false, false));
        permissionList.add(new PermissionItem("Supplier", false, false, false, false));
        permissionList.add(new PermissionItem("Product", false, false, false, false));
        permissionList.add(new PermissionItem("Category", false, false, false, false));
        permissionList.add(new PermissionItem("Unit", false, false, false, false));
        permissionList.add(new PermissionItem("Employee", false, false, false, false));
        permissionList.add(new PermissionItem("User", false, false, false, false));
        permissionList.add(new PermissionItem("Attendance", false, false, false, false));
        permissionList.add(new PermissionItem("Fund Transfer", false, false, false, false));
        permissionList.add(new PermissionItem("COF", false, false, false, false));
        permissionList.add(new PermissionItem("Income", false, false, false, false));
        permissionList.add(new PermissionItem("Expense", false, false, false, false));
        permissionList.add(new PermissionItem("Reports", false, false, false, false));


        String currentValue = AppData.currentValue;
        // The path is the session's account id, then the phone number prefixed with "+88". For
        // example, phone "01700000000" becomes "+8801700000000". An empty phone yields just "+88".
        FirebaseFirestore.b().a("permissions").e(SessionPrefs.getAccountId(r0())).a("+88" + userPhone).a()
                .d(k_2.a, this::onPermissionsLoaded);

        // The adapter is attached right after the query is sent. Until results return, it shows
        // the all-false rows built above.
        adapter = new PermissionAdapter(i(), permissionList);
        permissionRecyclerviewId.setAdapter(adapter);

        return fragmentView;
    }

    /**
     * Runs when the Firestore read finishes. The list is changed only when the task reports
     * success; on failure, rows keep their all-false defaults.
     */
    public void onPermissionsLoaded(i_2<x> task) {
        if (task.q()) {
            for (w snap : Objects.requireNonNull(task.m())) {
                // The loading dialog is dismissed only from inside this loop, so it goes away only
                // once at least one document arrives.
                progressDialog.dismiss();
                Log.d(logTag, "snap: " + snap.g());

                for (int i = 0; i < permissionList.size(); i++) {
                    PermissionItem permItem = permissionList.get(i);

                    // A document counts only when its string matches a row name exactly, including
                    // case and the space in "Fund Transfer". Documents with no matching row are
                    // logged and ignored.
                    if (snap.g().equals(permItem.name)) {
                        boolean perm_create = false;
                        boolean perm_update = false;
                        boolean perm_view   = false;
                        boolean perm_delete = false;

                        // A missing field leaves that flag false, so absent data never grants a
                        // permission.
                        if (snap.d("create") != null) {
                            perm_create = snap.d("create");
                        }
                        if (snap.d("update") != null) {
                            perm_update = snap.d("update");
                        }
                        if (snap.d("view") != null) {
                            perm_view = snap.d("view");
                        }
                        if (snap.d("delete") != null) {
                            perm_delete = snap.d("delete");
                        }
                        // The row is replaced with a new item rather than changed in place,
                        // keeping its name and position.
                        permissionList.set(i, new PermissionItem(permissionList.get(i).name, perm_create, perm_update, perm_delete, perm_view));
                        adapter = new PermissionAdapter(i(), permissionList);
                        permissionRecyclerviewId.setAdapter(adapter);
                        adapter.c_3.b();

                        // Each document updates at most one row, so the first row with the same
                        // name wins.
                        break;
                    }
                }
            }
        }
    }
}
