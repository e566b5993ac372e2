/*
 * Shows and loads one employee's permission flags per app module. onCreateView reads the user name
 * and phone from the arguments, shows a loading dialog, and fills a fixed list of module rows with
 * every flag false. It binds those rows to a RecyclerView and starts an asynchronous Firestore
 * read. When the read completes, onPermissionsLoaded runs on the main thread, closes the dialog
 * and overwrites each row whose name matches a returned document with that document's flags.
 */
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
import app.prefs.SessionPrefs;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Its view fields are filled by ButterKnife through UserPermissionsFrag_ViewBinding, so the ids
 * bound here must exist in fragment_user_permissions.
 */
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

    /**
     * The row order is set once in onCreateView, and loaded data replaces items at their existing
     * index, so adapter positions never shift.
     */
    public ArrayList<PermissionItem> permissionList = new ArrayList<>();

    public String userName = "";
    /**
     * The field is static, so the value outlives this fragment and is shared by every instance; it
     * changes only when an arguments bundle is present.
     */
    public static String userPhone = "";

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_user_permissions, container, false);

        ButterKnife.bind(this, fragmentView);

        // The dialog is shown here and closed only in onPermissionsLoaded, so it stays up until
        // the Firestore read finishes, whether the read succeeds or fails.
        progressDialog = new Dialog(requireContext());
        AppUtils.showLoadingDialog(progressDialog);

        Bundle bundle = this.getArguments();

        // With no arguments, userName stays "" for a new instance, while userPhone keeps whatever
        // an earlier instance stored.
        if (bundle != null) {
            userName = bundle.getString("user_name", "");
            userPhone = bundle.getString("user_phone", "");
        }

        toolbarTitleTvId.setText(userName);

        AppUtils.resetMainLayout();

        AppUtils.hideToolbar();
        AppUtils.hideToolbar();
        AppUtils.resetMainLayout();

        // The toolbar back action returns to ViewEditUserFrag.
        AppUtils.setupToolbarBack(fragmentView, getContext(), new ViewEditUserFrag());
        MainActivity.frag_name = "user_permission";

        /* Permission Recyclerview Layout */
        permissionRecyclerviewId.setHasFixedSize(true);
        permissionRecyclerviewId.setLayoutManager(new LinearLayoutManager(getContext()));

        // onCreateView can run again on the same instance, for example when it returns from the
        // back stack; clearing first stops the rows from being added twice.
        permissionList.clear();

        // Each name must equal a Firestore document id exactly: the "Fund Transfer" row is filled
        // only by a document whose id is "Fund Transfer".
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
        // The collection id is the phone with "+88" in front, under the account's document. The
        // listener runs later on the main thread, after the adapter below has been set.
        FirebaseFirestore.getInstance().collection("permissions").document(SessionPrefs.getAccountId(requireContext())).collection("+88" + userPhone).get()
                .addOnCompleteListener(TaskExecutors.MAIN_THREAD, this::onPermissionsLoaded);

        // Until the read completes, the list shows every row with all flags off.
        adapter = new PermissionAdapter(getContext(), permissionList);
        permissionRecyclerviewId.setAdapter(adapter);

        return fragmentView;
    }

    /**
     * For each returned document it searches the rows for one whose name equals the document id;
     * documents that match no row are only logged. A failed task leaves every row false.
     */
    public void onPermissionsLoaded(Task<QuerySnapshot> task) {
        // a user with no permissions stored yet has no documents to dismiss it in the loop below
        progressDialog.dismiss();
        if (task.isSuccessful()) {
            // If the task succeeds with a null result, this throws instead of treating it as
            // empty.
            for (QueryDocumentSnapshot snap : Objects.requireNonNull(task.getResult())) {
                progressDialog.dismiss();
                Log.d(logTag, "snap: " + snap.getId());

                for (int i = 0; i < permissionList.size(); i++) {
                    PermissionItem permItem = permissionList.get(i);

                    if (snap.getId().equals(permItem.name)) {
                        boolean perm_create = false;
                        boolean perm_update = false;
                        boolean perm_view   = false;
                        boolean perm_delete = false;

                        // getBoolean returns null for a missing field, and unboxing null would
                        // throw, so any absent flag stays false.
                        if (snap.getBoolean("create") != null) {
                            perm_create = snap.getBoolean("create");
                        }
                        if (snap.getBoolean("update") != null) {
                            perm_update = snap.getBoolean("update");
                        }
                        if (snap.getBoolean("view") != null) {
                            perm_view = snap.getBoolean("view");
                        }
                        if (snap.getBoolean("delete") != null) {
                            perm_delete = snap.getBoolean("delete");
                        }
                        // A new item with the same name is placed at the same index rather than
                        // changing the old item.
                        permissionList.set(i, new PermissionItem(permissionList.get(i).name, perm_create, perm_update, perm_delete, perm_view));
                        // The adapter is rebuilt and reattached for each matching document, so the
                        // list is redrawn once per match.
                        adapter = new PermissionAdapter(getContext(), permissionList);
                        permissionRecyclerviewId.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        // Only the first row with a matching name is updated for each document.
                        break;
                    }
                }
            }
        }
    }
}
