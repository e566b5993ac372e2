/*
 * Shows a form for adding or editing one of the shop's employees and writes the result into the
 * shop's document in the Firestore "employees" collection, keyed by the session user id. When
 * AppData.isFirstLaunch is set, the form is filled from AppData.currentEmployee and saving
 * rewrites that entry in place. Otherwise saving appends a new entry with the next id. The submit
 * handler in the companion binding copies the form into the String fields and then calls
 * saveEmployee, which branches to updateEmployee in edit mode. The image pickers report back
 * through onActivityResult, and registerUser handles the auth lookup started for employees who get
 * a login.
 */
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
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.EmployeeModel;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;
import com.github.dhaval2404.imagepicker.ImagePicker;

import employee.AddEmployeeResultCallback;

import app.nav.AppData;
import app.nav.AppUtils;
import app.prefs.SessionPrefs;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FieldValue;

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

    /**
     * The submit click handler copies the text fields into these just before it calls
     * saveEmployee. saveEmployee then turns a null or empty fathersName or address into an empty
     * string.
     */
    public String fathersName, address, joiningDate, salary, empMobile, empDesignation, empPin;
    public String empName;
    /**
     * Follows the checkbox: it is set by the edit prefill and by the change listener, and it is
     * read on submit to decide whether a PIN is required and an auth registration is started.
     */
    public boolean isUser = false;
    /**
     * Filled from last_employee_id during saveEmployee; the new employee gets this value plus one,
     * and the stored counter is raised to match.
     */
    public int lastEmployeeId;
    public View rootView;
    public FirebaseFirestore firestore;
    /**
     * The latest profile image picked, set only when request code 1 returns successfully; it also
     * feeds the preview in profileIv.
     */
    public Uri profileImageUri;
    public AddEmployeeFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    /**
     * Both buttons open the same cropping picker and differ only in request code, which
     * onActivityResult uses to tell the two results apart.
     */
    @OnClick({R.id.uploadProfImgBtn, R.id.uploadNidBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.uploadProfImgBtn: {
                // image picker for the profile photo, request code 1
                ImagePicker.Builder profileImagePicker = ImagePicker.with(this);
                profileImagePicker.crop();
                profileImagePicker.compress(1024);
                profileImagePicker.maxResultSize(1080, 1080);
                profileImagePicker.start(1);
                break;
            }
            case R.id.uploadNidBtn: {
                // image picker for the NID photo, request code 2
                ImagePicker.Builder nidImagePicker = ImagePicker.with(this);
                nidImagePicker.crop();
                nidImagePicker.compress(1024);
                nidImagePicker.maxResultSize(1080, 1080);
                nidImagePicker.start(2);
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
        // isFirstLaunch acts as the edit flag here. When it is set, the fields are filled from the
        // employee already chosen, and saveEmployee later takes the update path.
        if (AppData.isFirstLaunch) {
            empNameTil.getEditText().setText(AppData.currentEmployee.getName());
            empDesigTil.getEditText().setText(AppData.currentEmployee.getDesignation());
            empMobTil.getEditText().setText(AppData.currentEmployee.getPhone());
            fathersNameTil.getEditText().setText(AppData.currentEmployee.getFather_name());
            addressTil.getEditText().setText(AppData.currentEmployee.getAddress());
            // Salary is stored as a number and shown through String.valueOf, so 2500.0 appears as
            // "2500.0", which Double.parseDouble reads back on save.
            salaryTil.getEditText().setText(String.valueOf(AppData.currentEmployee.getSalary()));
            joiningTil.getEditText().setText(AppData.currentEmployee.getJoining_date());
            checkbox.setChecked(AppData.currentEmployee.isUser());
            isUser = checkbox.isChecked();
            // The PIN field is shown and filled only for employees that already have a login; for
            // others, it stays as laid out until the checkbox is ticked.
            if (AppData.currentEmployee.isUser()) {
                empPinTil.setVisibility(View.VISIBLE);
                empPinTil.getEditText().setText(AppData.currentEmployee.getPin());
            }
            Log.d("get_value: ", isUser+"  "+empPin+"  "+salary);
        }
        AppUtils.updateToolbar();
        AppUtils.updateNavigation();
        // A back press from this form returns to the employee list rather than the dashboard.
        AppUtils.handleBackPress(rootView, getContext(), new AllEmployeeListFrag());
        //set the toolbar visibility...
        MainActivity.frag_name = "add_employee";
        MainActivity.toolbar.setVisibility(View.GONE);
        // A tick both records the choice for submit and reveals the PIN field, which the submit
        // handler validates only while isUser is true.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isUser = isChecked;
            empPinTil.setVisibility(isUser ? View.VISIBLE : View.GONE);
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // an edit ends when its screen closes
        AppData.isFirstLaunch = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with data is used. Request code 1 updates the profile preview,
        // and every other request code is treated as the NID image.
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
            // If the picker sent no message, a generic error text is shown instead.
            Toasty.error(getContext(), error != null ? error : "Unknown Error!", Toast.LENGTH_SHORT).show();
        } else {
            Toasty.error(getContext(), "Task Cancelled", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Edit mode goes to updateEmployee. Otherwise, the shop document is read, the new employee is
     * appended with id last_employee_id + 1, and the counter is raised. Salary must parse as a
     * double, or Double.parseDouble throws NumberFormatException.
     */
    public final void saveEmployee() {
        FirebaseFirestore firestoreDB = FirebaseFirestore.getInstance();
        // get current employees list
        if (TextUtils.isEmpty(fathersName)) {
            fathersName = "";
        };
        if (TextUtils.isEmpty(address)) {
            address = "";
        };
        // This check comes after the blank defaults so that the update path also stores empty
        // strings rather than null.
        if (AppData.isFirstLaunch) {
            updateEmployee(firestoreDB);
            return;
        }
        Task<DocumentSnapshot> employeesTask = firestoreDB
                .collection("employees")
                .document(SessionPrefs.getUserId(getContext()))
                .get();
        OnCompleteListener<DocumentSnapshot> listener = new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    if (document.exists()) {
                        lastEmployeeId = 0;
                        if (document.get("last_employee_id") != null) {
                            // Firestore hands back the stored number as an object, so it goes
                            // through its text form: a stored 4 becomes "4" and then 4, and the
                            // new employee gets id 5.
                            lastEmployeeId = Integer.parseInt(String.valueOf(document.get("last_employee_id")));
                        }
                        // The mobile number fills two slots of the model. Because arrayUnion adds
                        // only elements not already in the array, an entry equal to an existing
                        // one would not be added twice.
                        EmployeeModel model = new EmployeeModel(empName, empDesignation, fathersName, empMobile,
                                address, Double.parseDouble(salary), empMobile, "www.photo.com",
                                "www.nidphoto.com", joiningDate, isUser, 3, lastEmployeeId + 1, empPin);
                        // append the new employee to the stored list
                        firestoreDB.collection("employees").document(SessionPrefs.getUserId(getContext()))
                                .update("employee_list", FieldValue.arrayUnion(model))
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(Task<Void> updateTask) {
                                        // On success the screen moves to the dashboard, not the
                                        // employee list; on failure the form stays open so the
                                        // user can try again.
                                        if (updateTask.isSuccessful()) {
                                            Toasty.success(getContext(), "New Employee Added", Toast.LENGTH_SHORT).show();
                                            AppUtils.replaceFragment(getContext(), new DashboardFrag());
                                        } else {
                                            Toasty.error(getContext(), "Employee not added, please try again", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                        // store the next employee id
                        HashMap<String, Object> map = new HashMap<>();
                        // The counter is written by its own request, separate from the list
                        // update, and each completes independently; its result goes to
                        // AddEmployeeResultCallback.
                        map.put("last_employee_id", lastEmployeeId + 1);
                        firestore.collection("employees").document(SessionPrefs.getUserId(getContext())).update(map)
                                .addOnCompleteListener(new AddEmployeeResultCallback(AddEmployeeFrag.this));
                    }
                    else {
                        // first employee of the shop: start its list, then add to it
                        HashMap<String, Object> list = new HashMap<>();
                        // A missing document is created with counter 0 and an empty list.
                        // saveEmployee then runs again, finds the document and gives the first
                        // employee id 1.
                        list.put("last_employee_id", 0);
                        list.put("employee_list", new ArrayList<EmployeeModel>());
                        firestoreDB.collection("employees").document(SessionPrefs.getUserId(getContext())).set(list)
                                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, created -> saveEmployee());
                    }
                }
            }
        };
        employeesTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    // edit mode: the employee keeps its id and its place in the list
    public final void updateEmployee(FirebaseFirestore firestoreDB) {
        // Reads the whole list and replaces the entry whose employee_id matches
        // AppData.currentEmployee, keeping its id and both image urls, then writes the full list
        // back. With ids [3, 5, 7] and id 5 being edited, only index 1 changes; if no id matches,
        // the list is written back as it was read.
        DocumentReference ref = firestoreDB.collection("employees").document(SessionPrefs.getUserId(getContext()));
        ref.get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, document -> {
            ArrayList<EmployeeModel> list = document.toObject(CloudGetModel.class).getEmployee_list();
            for (int i = 0; i < list.size(); i++) {
                EmployeeModel old = list.get(i);
                if (old.getEmployee_id() == AppData.currentEmployee.getEmployee_id()) {
                    list.set(i, new EmployeeModel(empName, empDesignation, fathersName, empMobile,
                            address, Double.parseDouble(salary), empMobile, old.getPhoto_url(),
                            old.getNid_url(), joiningDate, isUser, 3, old.getEmployee_id(), empPin));
                }
            }
            // A successful update returns to the employee list, while a failure leaves the form
            // open with an error toast.
            ref.update("employee_list", list).addOnCompleteListener(TaskExecutors.MAIN_THREAD, updateTask -> {
                if (updateTask.isSuccessful()) {
                    Toasty.success(getContext(), "Updated!!", Toast.LENGTH_SHORT).show();
                    AppUtils.replaceFragment(getContext(), new AllEmployeeListFrag());
                } else {
                    Toasty.error(getContext(), "Employee not updated, please try again", Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    /**
     * Handles the lookup of the auth document started on submit. An existing document means the
     * mobile is already registered. A missing one is written from the model, and then the app
     * returns to MainActivity. The write is issued before the context check, so it happens even if
     * the screen has already closed.
     */
    public void registerUser(DocumentReference ref, AddUserModel model, Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());
                // The screen may have been left before this answer arrived.
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), "You are already registered", Toast.LENGTH_SHORT).show();
            } else {
                Log.d("check", "No such document");
                ref.set(model);
                if (getContext() == null) {
                    return;
                }
                Toasty.success(getContext(), "Added New User!!", Toast.LENGTH_SHORT).show();
                returnToMainActivity();
            }
        } else {
            // A failed lookup is only logged; the user sees no message and nothing is written.
            Log.d("check", "get failed with ", task.getException());
        }
    }
    /**
     * Opens MainActivity with the extra "from" set to "add_user".
     */
    public final void returnToMainActivity() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("from", "add_user");
        startActivity(intent);
    }
}
