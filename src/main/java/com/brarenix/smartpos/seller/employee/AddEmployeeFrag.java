package com.brarenix.smartpos.seller.employee;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.AddUserModel;
import com.brarenix.smartpos.common.model.EmployeeModel;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;

import employee.AddEmployeeResultCallback;

import app.nav.AppData;
import app.nav.AppUtils;
import app.session.SessionPrefs;

import h.j.a.b.m.d_2;
import h.j.a.b.m.i_2;
import h.j.c.w.f_2;
import h.j.c.w.g_2;

import j.a.a.e_2;

import java.util.HashMap;

public class AddEmployeeFrag extends Fragment {
    @BindView(R.id.uploadProfImgBtn)
    public MaterialButton uploadProfImgBtn;
    @BindView(R.id.empNameTil)
    public TextInputLayout empNameTil;
    @BindView(R.id.empDesigTil)
    public TextInputLayout empDesigTil;
    @BindView(R.id.empMobTil)
    public TextInputLayout empMobTil;
    @BindView(R.id.fathersNameTil)
    public TextInputLayout fathersNameTil;
    @BindView(R.id.salaryTil)
    public TextInputLayout salaryTil;
    @BindView(R.id.joiningTil)
    public TextInputLayout joiningTil;
    @BindView(R.id.checkbox)
    public CheckBox checkbox;
    @BindView(R.id.empPinTil)
    public TextInputLayout empPinTil;
    @BindView(R.id.profileIv)
    public ImageView profileIv;
    @BindView(R.id.addressTil)
    public TextInputLayout addressTil;

    public String fathersName, address, joiningDate, salary, empMobile, empDesignation, empPin;
    public String empName;
    public boolean isUser = false;
    public int lastEmployeeId;
    public View rootView;
    public FirebaseFirestore firestore;
    public Uri profileImageUri;
    public AddEmployeeFrag() {
        // Required empty public constructor
    }

    @Override
    public void H(Bundle savedInstanceState) {
        super.H(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @OnClick({R.id.uploadProfImgBtn, R.id.uploadNidBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.uploadProfImgBtn: {
                // image picker for the profile photo, request code 1
                h.i.b.a.b profileImagePicker = new h.i.b.a.b(this);
                profileImagePicker.d = true;
                profileImagePicker.g = 1024 * 1024L;
                profileImagePicker.e = 1080;
                profileImagePicker.f = 1080;
                profileImagePicker.a(1);
                break;
            }
            case R.id.uploadNidBtn: {
                // image picker for the NID photo, request code 2
                h.i.b.a.b nidImagePicker = new h.i.b.a.b(this);
                nidImagePicker.d = true;
                nidImagePicker.g = 1024 * 1024L;
                nidImagePicker.e = 1080;
                nidImagePicker.f = 1080;
                nidImagePicker.a(2);
                break;
            }
            default:
                break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_add_staff, container, false);
        ButterKnife.bind(this, rootView);
        AppUtils.prepareScreen();
        firestore = FirebaseFirestore.getInstance();
        if (AppData.isFirstLaunch) {
            empNameTil.getEditText().setText(AppData.currentEmployee.getName());
            empDesigTil.getEditText().setText(AppData.currentEmployee.getDesignation());
            empMobTil.getEditText().setText(AppData.currentEmployee.getPhone());
            fathersNameTil.getEditText().setText(AppData.currentEmployee.getFather_name());
            addressTil.getEditText().setText(AppData.currentEmployee.getAddress());
            salaryTil.getEditText().setText(String.valueOf(AppData.currentEmployee.getSalary()));
            joiningTil.getEditText().setText(AppData.currentEmployee.getJoining_date());
            checkbox.setChecked(AppData.currentEmployee.isUser());
            if (AppData.currentEmployee.isUser()) {
                empPinTil.setVisibility(View.VISIBLE);
                empPinTil.getEditText().setText(AppData.currentEmployee.getPin());
            }
            Log.d("get_value: ", isUser+"  "+empPin+"  "+salary);
        }
        AppUtils.updateToolbar();
        AppUtils.updateNavigation();
        AppUtils.handleBackPress(rootView, i(), new AllEmployeeListFrag());
        //set the toolbar visibility...
        MainActivity.frag_name = "add_employee";
        MainActivity.toolbar.setVisibility(View.GONE);
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isUser = isChecked;
            empPinTil.setVisibility(isUser ? View.VISIBLE : View.GONE);
        });
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (requestCode == 1) {
                    profileImageUri = data.getData();
                    profileIv.setImageURI(profileImageUri);
                } else {
                    Uri nidImageUri = data.getData();
                }
            }
        } else if (resultCode == 64) {
            // the picker reports a failure with result code 64 and an "extra.error" message
            String error = data != null ? data.getStringExtra("extra.error") : null;
            e_2.d(i(), error != null ? error : "Unknown Error!", Toast.LENGTH_SHORT).show();
        } else {
            e_2.d(i(), "Task Cancelled", Toast.LENGTH_SHORT).show();
        }
    }

    public final void saveEmployee() {
        FirebaseFirestore firestoreDB = FirebaseFirestore.getInstance();
        // get current employees list
        if (TextUtils.isEmpty(fathersName)) {
            fathersName = "";
        };
        if (TextUtils.isEmpty(address)) {
            address = "";
        };
        i_2<g_2> employeesTask = firestoreDB
                .collection("employees")
                .e(SessionPrefs.getUserId(i()))
                .c();
        d_2<g_2> listener = new d_2<g_2>() {
            @Override
            public void a(i_2<g_2> task) {
                if (task.q()) {
                    g_2 document = task.m();
                    if (document.a()) {
                        lastEmployeeId = 0;
                        if (document.c("last_employee_id") != null) {
                            lastEmployeeId = Integer.parseInt(String.valueOf(document.c("last_employee_id")));
                        }
                        EmployeeModel model = new EmployeeModel(empName, empDesignation, fathersName, empMobile,
                                address, Double.parseDouble(salary), empMobile, "www.photo.com",
                                "www.nidphoto.com", joiningDate, isUser, 3, lastEmployeeId + 1, empPin);
                        // append the new employee to the stored list
                        firestoreDB.collection("employees").e(SessionPrefs.getUserId(i()))
                                .f("employee_list", h.j.c.w.k_2.b(model))
                                .c(new d_2<Void>() {
                                    @Override
                                    public void a(i_2<Void> updateTask) {
                                        if (updateTask.q()) {
                                            e_2.g(i(), "New Employee Added", Toast.LENGTH_SHORT).show();
                                        }
                                        AppUtils.replaceFragment(i(), new DashboardFrag());
                                    }
                                });
                        // store the next employee id
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("last_employee_id", lastEmployeeId + 1);
                        firestore.collection("employees").e(SessionPrefs.getUserId(i())).g(map)
                                .c(new AddEmployeeResultCallback(AddEmployeeFrag.this));
                    }
                }
            }
        };
        employeesTask.d(h.j.a.b.m.k_2.a, listener);
    }

    public void registerUser(f_2 ref, AddUserModel model, i_2<g_2> task) {
        if (task.q()) {
            g_2 document = task.m();
            if (document.a()) {
                Log.d("check", "DocumentSnapshot data: " + document.e());
                Toast.makeText(i(), "You are already registered", Toast.LENGTH_SHORT).show();
            } else {
                Log.d("check", "No such document");
                ref.d(model);
                e_2.g(i(), "Added New User!!", Toast.LENGTH_SHORT).show();
                returnToMainActivity();
            }
        } else {
            Log.d("check", "get failed with ", task.l());
        }
    }
    public final void returnToMainActivity() {
        Intent intent = new Intent(i(), MainActivity.class);
        intent.putExtra("from", "add_user");
        startActivity(intent);
    }
}
