/*
 * Connects AddEmployeeFrag's layout to its fields and click handlers. The constructor looks up
 * each required view by id, stores it on the fragment and attaches listeners, and unbind clears
 * the fields again. Both upload buttons route to onViewClicked. The submit button copies every
 * text field into the fragment's String fields and checks the required ones. For employees who get
 * a login, it also starts an auth registration, and then it calls saveEmployee.
 */
package com.brarenix.smartpos.seller.employee;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.AddUserModel;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.nav.AppData;
import app.nav.AppUtils;
import app.prefs.SessionPrefs;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.HashMap;

public class AddEmployeeFrag_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind and is null afterwards; unbind relies on this to detect a
     * repeat call.
     */
    private AddEmployeeFrag target;
    public AddEmployeeFrag_ViewBinding(AddEmployeeFrag target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws when the id is absent from the inflated layout, so every id
        // bound here must exist in fragment_add_staff.
        view = Utils.findRequiredView(source, R.id.uploadProfImgBtn, "field 'uploadProfImgBtn' and method 'onViewClicked'");
        target.uploadProfImgBtn = Utils.castView(view, R.id.uploadProfImgBtn, "field 'uploadProfImgBtn'", MaterialButton.class);
        // Passes the tapped view on, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.empNameTil = Utils.findRequiredViewAsType(source, R.id.empNameTil, "field 'empNameTil'", TextInputLayout.class);
        target.empDesigTil = Utils.findRequiredViewAsType(source, R.id.empDesigTil, "field 'empDesigTil'", TextInputLayout.class);
        target.empMobTil = Utils.findRequiredViewAsType(source, R.id.empMobTil, "field 'empMobTil'", TextInputLayout.class);
        target.fathersNameTil = Utils.findRequiredViewAsType(source, R.id.fathersNameTil, "field 'fathersNameTil'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.uploadNidBtn, "field 'uploadNidBtn' and method 'onViewClicked'");
        // The NID button is kept only as a local and never stored on the fragment; its taps still
        // reach onViewClicked through the listener below.
        MaterialButton uploadNidBtn = Utils.castView(view, R.id.uploadNidBtn, "field 'uploadNidBtn'", MaterialButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.salaryTil = Utils.findRequiredViewAsType(source, R.id.salaryTil, "field 'salaryTil'", TextInputLayout.class);
        target.joiningTil = Utils.findRequiredViewAsType(source, R.id.joiningTil, "field 'joiningTil'", TextInputLayout.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.empPinTil = Utils.findRequiredViewAsType(source, R.id.empPinTil, "field 'empPinTil'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.empSubmitBtn, "field 'empSubmitBtn' and method 'onViewClicked'");
        MaterialButton empSubmitBtn = Utils.castView(view, R.id.empSubmitBtn, "field 'empSubmitBtn'", MaterialButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight fields are copied before any check. This includes addressTil, which is
                // bound further down in this constructor but is already set by the time a tap can
                // arrive.
                target.empName = target.empNameTil.getEditText().getText().toString();
                target.empDesignation = target.empDesigTil.getEditText().getText().toString();
                target.fathersName = target.fathersNameTil.getEditText().getText().toString();
                target.empMobile = target.empMobTil.getEditText().getText().toString();
                target.empPin = target.empPinTil.getEditText().getText().toString();
                target.salary = target.salaryTil.getEditText().getText().toString();
                target.joiningDate = target.joiningTil.getEditText().getText().toString();
                target.address = target.addressTil.getEditText().getText().toString();
                // Name, designation, mobile and salary must each pass validateInput. The && chain
                // stops at the first failure, so later fields are not checked on that tap.
                if (AppUtils.validateInput(target.getActivity(), target.empName, target.empNameTil) && AppUtils.validateInput(target.getActivity(), target.empDesignation, target.empDesigTil) &&
                     AppUtils.validateInput(target.getActivity(), target.empMobile, target.empMobTil) &&
                     AppUtils.validateInput(target.getActivity(), target.salary, target.salaryTil))  {
                     // For a login employee, the PIN is required too, and a failed check returns
                     // before saveEmployee, so nothing at all is stored.
                     if (target.isUser) {
                         if (!AppUtils.validateInput(target.getContext(), target.empPin, target.empPinTil)) {
                             return;
                         }
                         AddUserModel model = new AddUserModel(SessionPrefs.getUserId(target.getContext()), target.empName, target.empDesignation, target.empMobile, target.empPin, 2);
                         FirebaseFirestore firestoreDB = FirebaseFirestore.getInstance();
                         HashMap hashMap = new HashMap();
                         hashMap.put("created_date", AppUtils.getCurrentDate());
                         com.google.firebase.firestore.CollectionReference authCollection = firestoreDB.collection("auth");
                         String countryCode = AppData.countryCode;
                         // The auth document id is the country code followed by the mobile, so a
                         // code of +44 and a mobile of 7700900 give +447700900.
                         DocumentReference userRef = authCollection.document(countryCode + target.empMobile);
                         Task<DocumentSnapshot> userTask = userRef.get();
                         OnCompleteListener<DocumentSnapshot> listener = given -> target.registerUser(userRef, model, given);
                         // The lookup completes later on the main thread, but saveEmployee below
                         // runs without waiting for it. The employee entry is therefore written
                         // whether or not the mobile was already registered.
                         userTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
                     }
                    target.saveEmployee();
                 }
            }
        });
        // This lookup keeps linearLayout4 a required part of the layout; the constructor throws if
        // the id is absent.
        LinearLayout linearLayout4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'linearLayout4'", LinearLayout.class);
        target.profileIv = Utils.findRequiredViewAsType(source, R.id.profileIv, "field 'profileIv'", ImageView.class);
        target.addressTil = Utils.findRequiredViewAsType(source, R.id.addressTil, "field 'addressTil'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        AddEmployeeFrag target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fragment's fields are cleared; the click listeners stay attached to the views.
        target.uploadProfImgBtn = null;
        target.empNameTil = null;
        target.empDesigTil = null;
        target.empMobTil = null;
        target.fathersNameTil = null;
        target.salaryTil = null;
        target.joiningTil = null;
        target.checkbox = null;
        target.empPinTil = null;
        target.profileIv = null;
        target.addressTil = null;
    }
}
