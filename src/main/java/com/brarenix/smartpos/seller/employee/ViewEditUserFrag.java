/*
 * Lists the users of the current store and lets the user add a new one through a dialog.
 * onCreateView queries the "auth" collection for documents whose admin_phone equals the store id
 * and fills the ListView with them. It hides the add button unless a "User" permission with create
 * set to "true" is found. The dialog path runs from onViewClicked to validateAndAddUser to
 * addUser, which writes a new auth document only if none exists yet for that phone.
 */
package com.brarenix.smartpos.seller.employee;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.AddUserModel;
import com.brarenix.smartpos.common.model.PermissionModelDB;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;

import app.adapter.UserListAdapter;
import app.db.dao.PermissionDao;
import app.prefs.SessionPrefs;
import app.nav.AppData;
import app.nav.AppUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class ViewEditUserFrag extends Fragment {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.incomeCoaLv)
    public ListView incomeCoaLv;
    @BindView(R.id.add_user_fab)
    public FloatingActionButton addUserFab;

    /**
     * Holds the users returned by the auth query; it is cleared before each result is loaded.
     */
    public ArrayList<AddUserModel> userList = new ArrayList<>();
    public View rootView;
    public FirebaseFirestore db;
    public ViewEditUserFrag() {
        new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_view_edit_user, container, false);
        ButterKnife.bind(this, rootView);

        AppUtils.resetMainLayout();
        AppUtils.hideToolbar();
        AppUtils.hideToolbar();
        AppUtils.resetMainLayout();
        AppUtils.setupToolbarBack(rootView, getContext(), new DashboardFrag());
        MainActivity.frag_name = "view_users";

        db = FirebaseFirestore.getInstance();

        db.collection("auth")
            .whereEqualTo("admin_phone", SessionPrefs.getStoreId(getContext()))
            .get()
            .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                @Override
                public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                    // Cleared first so a repeated load does not duplicate users.
                    userList.clear();
                    for (QueryDocumentSnapshot user : queryDocumentSnapshots) {

                        AddUserModel model = user.toObject(AddUserModel.class);

                        userList.add(model);

                        // A new adapter is built and set after each document is added, so the list
                        // shows every user read so far.
                        ArrayAdapter<AddUserModel> adapter =
                                new UserListAdapter(getContext(),
                                        R.layout.sample_view_edit_user, userList, "categories");

                        incomeCoaLv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    }
                }
            });

        // Same scan as the attendance screen, but for "User": if the list is null or empty the add
        // button stays visible.
        boolean isPerm = false;
        if (PermissionDao.getPermissions(requireContext()) != null && PermissionDao.getPermissions(requireContext()).size() != 0) {
            ArrayList<PermissionModelDB> permissionModelDBS = PermissionDao.getPermissions(requireContext());
            for (int i = 0; i < permissionModelDBS.size(); i++) {
                if (permissionModelDBS.get(i).getPermission_name().equals("User")
                        && permissionModelDBS.get(i).isCreate().equals("true")) {
                    isPerm = true;
                }
                if (i == permissionModelDBS.size() - 1 && !isPerm) {
                    addUserFab.setVisibility(View.GONE);
                }
            }
        }

        return rootView;
    }

    @OnClick(R.id.add_user_fab)
    public void onViewClicked() {
        // Builds the add-user dialog on each tap; the four input layouts are passed to
        // validateAndAddUser when submit is tapped.
        final Dialog infoDialog = new Dialog(getContext());
        infoDialog.setContentView(R.layout.dialog_user_edit);
        // A transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        final TextInputLayout nameDlgTil = infoDialog.findViewById(R.id.nameDlgTil);
        final TextInputLayout phoneDlgTil = infoDialog.findViewById(R.id.phoneDlgTil);
        final TextInputLayout desigDlgTil = infoDialog.findViewById(R.id.desigDlgTil);
        final TextInputLayout pinDlgTil = infoDialog.findViewById(R.id.pinDlgTil);
        final Button submitDlgBtn = infoDialog.findViewById(R.id.submitDlgBtn);
        final TextView closeTv = infoDialog.findViewById(R.id.closeTv);
        final TextView dialogTv = infoDialog.findViewById(R.id.user_text_tv);
        dialogTv.setText("Add an user");

        submitDlgBtn.setOnClickListener(v -> {
            validateAndAddUser(nameDlgTil, phoneDlgTil, desigDlgTil, pinDlgTil, v);
        });

        closeTv.setOnClickListener(view -> {
            dismissDialog(infoDialog, view);
        });

        infoDialog.show();

    }

    /**
     * The view argument is not used; it matches the click lambda that calls this method.
     */
    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public void validateAndAddUser(TextInputLayout nameDlgTil,
                                    TextInputLayout phoneDlgTil,
                                    TextInputLayout desigDlgTil,
                                    TextInputLayout pinDlgTil,
                                    View v) {
        String name = nameDlgTil.getEditText().getText().toString();
        String phone = phoneDlgTil.getEditText().getText().toString();
        String designation = desigDlgTil.getEditText().getText().toString();
        String pin = pinDlgTil.getEditText().getText().toString();
        // The checks run in order and stop at the first empty field, so only that field is flagged
        // and no user is added.
        if (!AppUtils.validateNotEmpty(getContext(), name, nameDlgTil) ||
                !AppUtils.validateNotEmpty(getContext(), phone, phoneDlgTil) ||
                !AppUtils.validateNotEmpty(getContext(), designation, desigDlgTil) ||
                !AppUtils.validateNotEmpty(getContext(), pin, pinDlgTil)) {
            return;
        }

        addUser(name, phone, designation, pin);
    }

    public final void addUser(String name, String phone, String designation, String pin) {
        // The store id comes first so that the new user is linked to this store, which is what the
        // list query filters on.
        AddUserModel addUserModel = new AddUserModel(SessionPrefs.getStoreId(getContext()), name, designation, phone, pin, 2);

        CollectionReference users = FirebaseFirestore.getInstance().collection("auth");
        String countryCode = AppData.countryCode;
        // The document id is the prefix followed by the phone number typed, so one phone can have
        // only one auth document.
        DocumentReference ref = users.document("+88" + phone);
        Task<DocumentSnapshot> getTask = ref.get();
        getTask.addOnCompleteListener(
                task -> {
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();
                        // An existing document means the phone is taken; the dialog stays open and
                        // only a toast is shown.
                        if (document.exists()) {
                            Log.d("check", "DocumentSnapshot data: " + document.getData());
                            // The screen may have been left before this answer arrived.
                            if (getContext() == null) {
                                return;
                            }
                            Toast.makeText(getContext(), "You are already registered", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.d("check", "No such document");
                            // The write is started without waiting for its result; the success
                            // toast and navigation follow at once.
                            ref.set(addUserModel);
                            // The reply may arrive after the fragment is detached, when getContext
                            // returns null, so the toast and navigation are skipped then.
                            if (getContext() == null) {
                                return;
                            }
                            Toasty.success(getContext(), "Added New User!!", Toast.LENGTH_SHORT).show();
                            openMainActivity();
                        }
                    } else {
                        // A failed read is only logged; the user sees no message.
                        Log.d("check", "get failed with ", task.getException());
                    }
                });
    }

    public final void openMainActivity() {
        // Restarts MainActivity with the extra "from" = "view_edit_user" so that activity can tell
        // where it was opened from.
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("from", "view_edit_user");
        getContext().startActivity(intent);
    }
}
