/*
 * Lists a seller's users by name and phone and lets each user be edited or opened in a permissions
 * screen. getView binds each AddUserModel and uses PermissionDao's stored permissions to decide
 * whether the edit-and-permission area and the permissions entry are visible, then wires their
 * clicks. The edit click opens showEditDialog, which writes the changed user to the auth document
 * keyed by phone and then calls returnToMain. The permissions click opens UserPermissionsFrag with
 * the user's name and phone as arguments.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.AddUserModel;
import com.brarenix.smartpos.common.model.PermissionModelDB;
import com.brarenix.smartpos.seller.user_role_permissions.UserPermissionsFrag;

import common.helper.SqlHelper;
import app.db.dao.PermissionDao;
import app.nav.CacheKeys;
import app.nav.AppData;
import app.nav.AppUtils;
import app.prefs.SessionPrefs;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UserListAdapter extends ArrayAdapter<AddUserModel> {
    public int layoutRes;
    public Context context;
    public UserListAdapter(Context context, int resource, ArrayList<AddUserModel> productModelArrayList, String fromFragmentName) {
        super(context, resource, productModelArrayList);
        layoutRes = resource;
        this.context = context;

    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Only a missing row is inflated. A recycled row keeps its views, and their visibility is
        // set again below.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
        }

        AddUserModel addUserModel = getItem(position);
        if (addUserModel != null){
            TextView userNameTv = convertView.findViewById(R.id.sampleUserNameTv);
            TextView phoneTv = convertView.findViewById(R.id.samplePhoneNoTv);
            ImageView editIv = convertView.findViewById(R.id.sample_user_edit_iv);
            RelativeLayout permissionRl = convertView.findViewById(R.id.permission_rl_id);

            LinearLayout editAndPermissionLl = convertView.findViewById(R.id.edit_and_permission_ll_id);

            // With a non-empty permission list, the edit-and-permission area is hidden unless some
            // entry named "User" has isUpdate equal to "true". The test runs once, at the last
            // index, after all entries have been seen.
            if (PermissionDao.getPermissions(context)!=null && PermissionDao.getPermissions(context).size()!=0){
                ArrayList<PermissionModelDB> list = PermissionDao.getPermissions(context);
                boolean isGranted = false;
                for (int i=0; i<list.size(); i++){

                    if (list.get(i).getPermission_name().equals("User")){

                        if (list.get(i).isUpdate().equals("true")){
                            isGranted = true;
                        }
                    }

                    if (i == list.size()-1){
                       if (!isGranted){
                            editAndPermissionLl.setVisibility(View.GONE);
                        }
                    }
                }
            }



            // The visibility set from AppData.isPremium lasts only until the permission-list check
            // below sets permissionRl again. That check makes it gone when the list has entries
            // and visible when the list is null or empty.
            if (AppData.isPremium){
                permissionRl.setVisibility(View.VISIBLE);}
            else {
                permissionRl.setVisibility(View.GONE);
            }

            userNameTv.setText(addUserModel.getName());
            phoneTv.setText(addUserModel.getPhone());

            // The listener is reattached on each bind, so a click edits the user now shown in this
            // recycled row.
            editAndPermissionLl.setOnClickListener(view -> {


                showEditDialog(addUserModel, view);

            });

            if (PermissionDao.getPermissions(context)!=null && PermissionDao.getPermissions(context).size()!=0){
                permissionRl.setVisibility(View.GONE);
            } else {
                permissionRl.setVisibility(View.VISIBLE);
            }

            // This pass also makes the area visible when permission is granted, and the else
            // branch shows it when there is no permission list. A row hidden for an earlier item
            // is therefore shown again when editing is allowed.
            if (PermissionDao.getPermissions(context)!=null && PermissionDao.getPermissions(context).size()!=0){
                ArrayList<PermissionModelDB> list = PermissionDao.getPermissions(context);
                boolean isGranted = false;
                for (int i=0; i<list.size(); i++){
                    if (list.get(i).getPermission_name().equals("User")) {
                        if (list.get(i).isUpdate().equals("true")){
                            editAndPermissionLl.setVisibility(View.VISIBLE);
                            isGranted = true;
                        }
                    }

                    if (i == list.size()-1){
                        if (!isGranted){
                            editAndPermissionLl.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                editAndPermissionLl.setVisibility(View.VISIBLE);
            }

            // The user is passed to the permissions screen only through the "user_name" and
            // "user_phone" arguments. The fragment is then handed to
            // AppUtils.replaceFragmentWithBackStack.
            permissionRl.setOnClickListener(view -> {
                Fragment frag = new UserPermissionsFrag();
                Bundle args = new Bundle();
                args.putString("user_name", addUserModel.getName());
                args.putString("user_phone", addUserModel.getPhone());
                frag.setArguments(args);
                AppUtils.replaceFragmentWithBackStack(context,frag);
            });

        }

        return convertView;
    }

    /**
     * The fields are pre-filled from the user. On submit, the typed values, the seller id from
     * SessionPrefs and a fixed status of 2 form a new AddUserModel. Firestore's set writes it
     * without merging, so it replaces the whole stored record.
     */
    public void showEditDialog(AddUserModel user, View view){
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_user_edit);


        TextInputLayout nameDlgTil = (TextInputLayout) SqlHelper.findDialogView(0, dialog.getWindow(), dialog, R.id.nameDlgTil);
        TextInputLayout phoneDlgTil = dialog.findViewById(R.id.phoneDlgTil);
        TextInputLayout desigDlgTil = dialog.findViewById(R.id.desigDlgTil);
        TextInputLayout pinDlgTil = dialog.findViewById(R.id.pinDlgTil);
        Button submitDlgBtn = dialog.findViewById(R.id.submitDlgBtn);
        TextView closeTv = dialog.findViewById(R.id.closeTv);

        nameDlgTil.getEditText().setText(user.getName());
        phoneDlgTil.getEditText().setText(user.getPhone());
        desigDlgTil.getEditText().setText(user.getDesignation());
        pinDlgTil.getEditText().setText(user.getPin());


        submitDlgBtn.setOnClickListener(view1 -> {
            final String name = SqlHelper.getTextValue(nameDlgTil);
            final String phone = SqlHelper.getTextValue(phoneDlgTil);
            final String designation = SqlHelper.getTextValue(desigDlgTil);
            final String pin = SqlHelper.getTextValue(pinDlgTil);
            int status = 2;

            AddUserModel addUserModel = new AddUserModel(SessionPrefs.getSellerId(getContext()), name, designation, phone, pin, status);

            FirebaseFirestore db = FirebaseFirestore.getInstance();
            Map<String, Object> docData = new HashMap<>();
            docData.put("created_date" , AppUtils.getCurrentDate());

            // The lookup uses the user's phone from before the edit, since the document id is
            // "+88" followed by that phone.
            final DocumentReference docIdRef = db.collection(CacheKeys.authKey).document("+88" + user.getPhone());
            docIdRef.get().addOnCompleteListener(task -> {
                // Writes happen only when that document exists. A missing document or a failed
                // read is only logged, and the dialog stays open with no message shown.
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    if (document.exists()) {
                        Log.d("check", "DocumentSnapshot data: " + document.getData());
                        // With an unchanged phone, the existing document is overwritten in place.
                        // Otherwise the old document is deleted and the record is written under an
                        // id built from the new phone.
                        if (phone.equals(user.getPhone())) {
                            docIdRef.set(addUserModel);
                        } else{
                            // the phone number is the document id, so the user moves to a new document
                            docIdRef.delete();
                            db.collection("auth").document("+88" + phone).set(addUserModel);
                        }
                        // The delete and set calls are not awaited. The toast, dismissal and
                        // return to MainActivity follow as soon as the calls are issued.
                        Toasty.success(getContext(), "Updated!!", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        returnToMain();
                    } else {
                        Log.d("check", "No such document");
                    }
                } else {
                    Log.d("check", "get failed with ", task.getException());
                }
            });
        });

        closeTv.setOnClickListener(view12 -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Restarts MainActivity with "from" set to "view_edit_user", the key used after a user edit.
     */
    public final void returnToMain() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("from","view_edit_user");
        context.startActivity(intent);
    }
}
