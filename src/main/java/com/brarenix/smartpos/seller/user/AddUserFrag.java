/*
 * Collects an employee's name, designation, mobile number and PIN from a form, checks that each is
 * non-empty, and builds an AddUserModel that includes the admin phone stored in the session prefs.
 * It then reads the Firestore "auth" document whose id is "+88" followed by the mobile number.
 * That read completes on the main thread into onRegistrationChecked. It writes the model only when
 * no such document exists, shows a toast, and opens MainActivity. The bound layouts and rootView
 * are set in onCreateView, so the submit handler depends on the view having been created first.
 */
package com.brarenix.smartpos.seller.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.prefs.SessionPrefs;
import app.nav.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.AddUserModel;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public class AddUserFrag extends Fragment {
    /**
     * Filled in by ButterKnife.bind in onCreateView and read on each submit click.
     */
    @BindView(R.id.empNameTil)
    public TextInputLayout empNameTil;
    @BindView(R.id.empDesigTil)
    public TextInputLayout empDesigTil;
    @BindView(R.id.empMobTil)
    public TextInputLayout empMobTil;
    @BindView(R.id.empPinTil)
    public TextInputLayout empPinTil;


    /**
     * Hold the values from the latest submit and are overwritten on every click.
     */
    public String name, designation, mobile, pin;
    public View rootView;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    public AddUserFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_add_user, container, false);
        // Binding runs after inflation, so the @BindView fields and the @OnClick handler attach to
        // views inside rootView.
        ButterKnife.bind(this, rootView);

        FirebaseFirestore firestore = FirebaseFirestore.getInstance();

        return rootView;
    }

    @OnClick(R.id.empSubmitBtn)
    public void onViewClicked() {
        name = empNameTil.getEditText().getText().toString();
        designation = empDesigTil.getEditText().getText().toString();
        mobile = empMobTil.getEditText().getText().toString();
        pin = empPinTil.getEditText().getText().toString();
        // The checks short-circuit and stop at the first empty field, so only that field's layout
        // is passed to validateNotEmpty. If both name and pin are empty, only the name field is
        // checked.
        if (!AppUtils.validateNotEmpty(getActivity(), name, empNameTil)
                || !AppUtils.validateNotEmpty(getActivity(), designation, empDesigTil)
                || !AppUtils.validateNotEmpty(getActivity(), mobile, empMobTil)
                || !AppUtils.validateNotEmpty(getActivity(), pin, empPinTil)
        ) {
            return;
        }

        String admin_phone = SessionPrefs.getAdminPhone(getContext());
        AddUserModel addUserModel = new AddUserModel(admin_phone, name, designation, mobile, pin, 2);

        FirebaseFirestore firestore;
        firestore = FirebaseFirestore.getInstance();
        DocumentReference documentReference;
        Map<String, Object> user = new HashMap<>();
        user.put("created_date", AppUtils.getCurrentDate());


        // The document id is the raw mobile text with "+88" prefixed. For example, "017" becomes
        // "+88017", so the same number always maps to the same document.
        documentReference = firestore.collection("auth").document("+88" + mobile);
        Task<DocumentSnapshot> task = documentReference.get();

        // The listener runs on the main thread, so the callback can show toasts and start an
        // activity directly.
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD,
                task1 -> onRegistrationChecked(documentReference, addUserModel, task1));
    }

    /**
     * on registration check complete
     */
    public void onRegistrationChecked(DocumentReference documentReference, AddUserModel addUserModel, Task<DocumentSnapshot> task1) {
        // When the read fails, the exception is only logged, nothing is written, and the user sees
        // no message.
        if (task1.isSuccessful()) {
            DocumentSnapshot document = task1.getResult();
            // An existing document means this mobile number is already registered, so the model is
            // not written.
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());
                // The fragment may be detached by the time the read completes, and getContext()
                // then returns null. Returning here skips the toast.
                if (getContext() == null) return;
                Toast.makeText(getContext(), "You are already registered", Toast.LENGTH_SHORT).show();
            } else {
                Log.d("check", "No such document");
                // The write is issued before the context check and is not awaited. The success
                // toast and navigation follow at once, whatever the outcome of the write.
                documentReference.set(addUserModel);
                if (getContext() == null) return;
                Toasty.success(getContext(), "Added New User!!", Toast.LENGTH_SHORT).show();
                openMainActivity();
            }
        } else {
            Log.d("check", "get failed with ", task1.getException());
        }
    }

    /**
     * open main activity
     */
    public final void openMainActivity() {
        // This is reached only after getContext() was checked for null in onRegistrationChecked,
        // so the fragment is still attached when the intent is built and started.
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("from", "add_user");
        startActivity(intent);
    }
}
