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

import f.b.b;
import f.b.c;

import app.nav.AppData;
import app.nav.AppUtils;
import app.session.SessionPrefs;

import h.j.a.b.m.d_2;
import h.j.a.b.m.i_2;
import h.j.a.b.m.k_2;
import h.j.c.w.f_2;
import h.j.c.w.g_2;

import java.util.HashMap;

public class AddEmployeeFrag_ViewBinding implements Unbinder {
    public AddEmployeeFrag_ViewBinding(AddEmployeeFrag target, View source) {
        View view;
        view = c.b(source, R.id.uploadProfImgBtn, "field 'uploadProfImgBtn' and method 'onViewClicked'");
        target.uploadProfImgBtn = c.a(view, R.id.uploadProfImgBtn, "field 'uploadProfImgBtn'", MaterialButton.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.empNameTil = c.c(source, R.id.empNameTil, "field 'empNameTil'", TextInputLayout.class);
        target.empDesigTil = c.c(source, R.id.empDesigTil, "field 'empDesigTil'", TextInputLayout.class);
        target.empMobTil = c.c(source, R.id.empMobTil, "field 'empMobTil'", TextInputLayout.class);
        target.fathersNameTil = c.c(source, R.id.fathersNameTil, "field 'fathersNameTil'", TextInputLayout.class);
        view = c.b(source, R.id.uploadNidBtn, "field 'uploadNidBtn' and method 'onViewClicked'");
        MaterialButton uploadNidBtn = c.a(view, R.id.uploadNidBtn, "field 'uploadNidBtn'", MaterialButton.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.salaryTil = c.c(source, R.id.salaryTil, "field 'salaryTil'", TextInputLayout.class);
        target.joiningTil = c.c(source, R.id.joiningTil, "field 'joiningTil'", TextInputLayout.class);
        target.checkbox = c.c(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.empPinTil = c.c(source, R.id.empPinTil, "field 'empPinTil'", TextInputLayout.class);
        view = c.b(source, R.id.empSubmitBtn, "field 'empSubmitBtn' and method 'onViewClicked'");
        MaterialButton empSubmitBtn = c.a(view, R.id.empSubmitBtn, "field 'empSubmitBtn'", MaterialButton.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.empName = target.empNameTil.getEditText().getText().toString();
                target.empDesignation = target.empDesigTil.getEditText().getText().toString();
                target.fathersName = target.fathersNameTil.getEditText().getText().toString();
                target.empMobile = target.empMobTil.getEditText().getText().toString();
                target.empPin = target.empPinTil.getEditText().getText().toString();
                target.salary = target.salaryTil.getEditText().getText().toString();
                target.joiningDate = target.joiningTil.getEditText().getText().toString();
                target.address = target.addressTil.getEditText().getText().toString();
                if (AppUtils.validateInput(target.e(), target.empName, target.empNameTil) && AppUtils.validateInput(target.e(), target.empDesignation, target.empDesigTil) &&
                     AppUtils.validateInput(target.e(), target.empMobile, target.empMobTil) &&
                     AppUtils.validateInput(target.e(), target.salary, target.salaryTil))  {
                     if (target.isUser) {
                         if (!AppUtils.validateInput(target.i(), target.empPin, target.empPinTil)) {
                             return;
                         }
                         AddUserModel model = new AddUserModel(SessionPrefs.getUserId(target.i()), target.empName, target.empDesignation, target.empMobile, target.empPin, 2);
                         FirebaseFirestore firestoreDB = FirebaseFirestore.getInstance();
                         HashMap hashMap = new HashMap();
                         hashMap.put("created_date", AppUtils.getCurrentDate());
                         h.j.c.w.b authCollection = firestoreDB.collection("auth");
                         String countryCode = AppData.countryCode;
                         f_2 userRef = authCollection.e(countryCode + target.empMobile);
                         i_2<g_2> userTask = userRef.c();
                         d_2<g_2> listener = given -> target.registerUser(userRef, model, given);
                         userTask.d(k_2.a, listener);
                     }
                    target.saveEmployee();
                 }
            }
        });
        LinearLayout linearLayout4 = c.c(source, R.id.linearLayout4, "field 'linearLayout4'", LinearLayout.class);
        target.profileIv = c.c(source, R.id.profileIv, "field 'profileIv'", ImageView.class);
        target.addressTil = c.c(source, R.id.addressTil, "field 'addressTil'", TextInputLayout.class);
    }
}
