/*
 * Builds the daily attendance screen: it lists the store's employees, lets the user mark each one
 * present, on leave or with extra hours, and writes the marks to Firestore. onCreateView sets the
 * date and month key, hides the submit button when no Attendance create permission is found, then
 * calls loadEmployees, which reads the employee list and this month's attendance documents and
 * hands both to AttendanceListCallback. The present-all switch and the submit button read and set
 * the row views of the RecyclerView directly. On submit, each row becomes one "value,hours"
 * string, merged into the matching employee's document for the month under a field named by the
 * selected date.
 */
package com.brarenix.smartpos.seller.employee;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.EmployeeModel;
import com.brarenix.smartpos.common.model.PermissionModelDB;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;
import com.brarenix.smartpos.seller.employee.model.AttModel;
import com.brarenix.smartpos.seller.employee.model.PresentListModel;

import app.db.dao.PermissionDao;
import app.prefs.SessionPrefs;
import app.nav.AppData;
import app.nav.AppUtils;
import employee.AttendanceDateListener;
import employee.AttendanceFailureLogger;
import employee.AttendanceFetchFailureLogger;
import employee.AttendanceListCallback;
import employee.AttendanceSaveFailureLogger;
import employee.AttendanceSendSuccessCallback;
import employee.AttendanceUpdateSuccessCallback;
import employee.adapter.AttendanceAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class EmployeeAttendanceFrag extends Fragment {

    @BindView(R.id.start_date_tv_id)
    public TextView startDateTvId;
    @BindView(R.id.recyclerview_id)
    public RecyclerView recyclerviewId;
    @BindView(R.id.submitBtn_id)
    public Button submitBtnId;
    /**
     * Filled with today's year, month and day in onViewClicked, only to preset the date picker;
     * the month is Calendar's zero-based value.
     */
    public int pickedDay, pickedMonth, pickedYear;
    /**
     * selectedDate is the field name written into each employee's month document; monthKey names
     * the month subcollection as the year followed by a two-digit month.
     */
    public String selectedDate, monthKey;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    public AttendanceAdapter attendanceAdapter;
    public ArrayList<PresentListModel> presentList;
    public ArrayList<AttModel> attModels;
    /**
     * Static, so it is shared by every instance of this fragment and is reachable without a
     * reference to one.
     */
    public static SwitchCompat presentAllSwitch;
    /**
     * Static list set by loadEmployees; the submit handler reads it by row index, so entry j must
     * be the employee shown in row j.
     */
    public static ArrayList<EmployeeModel> employeeList;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_employee_attendence, container, false);
        ButterKnife.bind(this, rootView);

        // Scans the cached permissions for an "Attendance" entry whose create flag is the string
        // "true"; the button is hidden on the last entry only if none matched.
        boolean isPerm = false;
        // When the permission list is null or empty, this block is skipped and the submit button
        // stays visible.
        if (PermissionDao.getPermissions(requireContext()) != null && PermissionDao.getPermissions(requireContext()).size() != 0) {
            ArrayList<PermissionModelDB> permissionModelDBS = PermissionDao.getPermissions(requireContext());
            for (int i = 0; i < permissionModelDBS.size(); i++) {
                if (permissionModelDBS.get(i).getPermission_name().equals("Attendance")
                        && permissionModelDBS.get(i).isCreate().equals("true")) {
                    isPerm = true;
                }
                if (i == permissionModelDBS.size() - 1 && !isPerm) {
                    submitBtnId.setVisibility(View.GONE);
                }
            }
        }

        presentAllSwitch = rootView.findViewById(R.id.present_all);
        presentList = new ArrayList<>();
        attModels = new ArrayList<>();

        // The label and selectedDate start with the same padded current date, so a submit without
        // picking a date records today.
        startDateTvId.setText(AppUtils.getCurrentDatePadded());
        selectedDate = AppUtils.getCurrentDatePadded();
        // Pads one-digit months: month 3 gives the year followed by "03", month 11 gives the year
        // followed by "11", so the keys sort and match across months.
        if (AppUtils.getCurrentMonth() < 10) {
            monthKey = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))
                    + "0"
                    + String.valueOf(AppUtils.getCurrentMonth());
        } else {
            monthKey = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))
                    + String.valueOf(AppUtils.getCurrentMonth());
        }

        AppUtils.hideToolbar();
        AppUtils.resetMainLayout();
        AppUtils.setupToolbarBack(rootView, getContext(), new DashboardFrag());
        MainActivity.frag_name = "employee_attendance";
        MainActivity.toolbar.setVisibility(View.GONE);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);

        recyclerviewId.setHasFixedSize(true);
        recyclerviewId.setLayoutManager(new LinearLayoutManager(getContext()));

        AppData.selectedUnit = "";

        // Called only after monthKey is set, because the nested attendance query in loadEmployees
        // uses it.
        loadEmployees();

        presentAllSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Until attendanceAdapter has been assigned there are no rows, so toggling the
                // switch does nothing.
                if (attendanceAdapter == null) return;
                if (isChecked) {
                    // Sets every row's present switch to match the master switch, finding each row
                    // through the RecyclerView child at that position.
                    for (int i = 0; i < attendanceAdapter.getItemCount(); i++) {
                        Log.d("adapter_size", String.valueOf(attendanceAdapter.getItemCount()));
                        View v = recyclerviewId.getChildAt(i);
                        SwitchCompat presentSwitch = v.findViewById(R.id.att_sw_id);
                        presentSwitch.setChecked(true);
                        Log.d("xyz", String.valueOf(presentSwitch.isChecked()));
                    }
                } else {
                    for (int i = 0; i < attendanceAdapter.getItemCount(); i++) {
                        View v = recyclerviewId.getChildAt(i);
                        SwitchCompat presentSwitch = v.findViewById(R.id.att_sw_id);
                        presentSwitch.setChecked(false);
                    }
                }
            }
        });

        submitBtnId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attendanceAdapter == null) return;
                // Cleared first so that a second submit does not append to the rows from an
                // earlier one.
                presentList.clear();
                for (int i = 0; i < attendanceAdapter.getItemCount(); i++) {
                    View vv = recyclerviewId.getChildAt(i);
                    TextView attEmpNameTv = vv.findViewById(R.id.att_emp_name_tv);
                    SwitchCompat presentSwitch = vv.findViewById(R.id.att_sw_id);
                    MaterialCheckBox leaveCheckbox = vv.findViewById(R.id.att_checkbox_id);
                    EditText otherEt = vv.findViewById(R.id.oth_edt_id);

                    // Encodes each row: "0" absent, "1" present, "2" leave, plus an hours part
                    // that defaults to "0".
                    String hour = "0";
                    String attValue = "0";

                    if (presentSwitch.isChecked())
                        attValue = "1";
                    // Checked after the switch, so leave overrides present: a row with both on is
                    // saved as "2".
                    if (leaveCheckbox.isChecked())
                        attValue = "2";
                    String other = otherEt.getText().toString();
                    // Hours are kept only for a present row not on leave with text entered;
                    // present with "3" typed gives "1,3", leave with "3" typed gives "2,0".
                    if (!presentSwitch.isChecked() || leaveCheckbox.isChecked() || TextUtils.isEmpty(other)) {
                        hour = "0";
                    } else {
                        hour = other;
                    }

                    PresentListModel presentListModel = new PresentListModel(selectedDate,
                            attValue
                                    + ","
                                    + hour);
                    presentList.add(presentListModel);

                    // The writes start once the last row has been collected, so every row is in
                    // presentList first.
                    if (i == attendanceAdapter.getItemCount() - 1) {

                        ArrayList<PresentListModel> myList = presentList;

                        Log.d("list_size_p", String.valueOf(myList.size()));
                        Log.d("list_size_e", String.valueOf(employeeList.size()));

                        FirebaseFirestore db = FirebaseFirestore.getInstance();

                        // Pairs presentList entry j with employeeList entry j, so the row order
                        // must follow the employee list order.
                        for (int j = 0; j < myList.size(); j++) {
                            PresentListModel model = myList.get(j);
                            Map<String, Object> presentMap = new HashMap<>();
                            // A one-entry map keyed by the date; with SetOptions.merge only that
                            // day's field is added or replaced, and other days in the month
                            // document are kept.
                            presentMap.put(model.getDate(), model.getValue());
                            Log.d("date_bug", monthKey + "   " + selectedDate);
                            // IDs below 10 get a leading zero, so employee 7 is stored as document
                            // "07" and employee 12 as "12".
                            if (employeeList.get(j).getEmployee_id() < 10) {
                                db.collection("attendance")
                                        .document(SessionPrefs.getStoreId(getContext()))
                                        .collection(monthKey)
                                        .document("0" + String.valueOf(employeeList.get(j).getEmployee_id()))
                                        .set(presentMap, SetOptions.merge())
                                        .addOnSuccessListener(new AttendanceUpdateSuccessCallback(EmployeeAttendanceFrag.this))
                                        .addOnFailureListener(new AttendanceFetchFailureLogger(EmployeeAttendanceFrag.this));
                            } else {
                                db.collection("attendance")
                                        .document(SessionPrefs.getStoreId(getContext()))
                                        .collection(monthKey)
                                        .document(String.valueOf(employeeList.get(j).getEmployee_id()))
                                        .set(presentMap, SetOptions.merge())
                                        .addOnSuccessListener(new AttendanceSendSuccessCallback(EmployeeAttendanceFrag.this))
                                        .addOnFailureListener(new AttendanceSaveFailureLogger(EmployeeAttendanceFrag.this));
                            }
                        }
                    }

                    Log.d("diamond_found", attEmpNameTv.getText().toString() + "   " + presentSwitch.isChecked());
                }
            }
        });

        return rootView;
    }

    @OnClick(R.id.start_date_rl_id)
    public void onViewClicked(View view) {
        Calendar calendar = Calendar.getInstance();
        pickedYear = calendar.get(Calendar.YEAR);
        pickedMonth = calendar.get(Calendar.MONTH);
        pickedDay = calendar.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(getContext(), new AttendanceDateListener(this), pickedYear, pickedMonth, pickedDay).show();
    }

    /**
     * Reads the store's document in the "employees" collection, then reads this month's attendance
     * subcollection and passes the result and the employee list to AttendanceListCallback.
     */
    public final void loadEmployees() {
        FirebaseFirestore.getInstance()
                .collection("employees")
                .document(SessionPrefs.getStoreId(getContext()))
                .get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        // If the store has no employees document, nothing further is loaded and
                        // the list stays empty.
                        if (documentSnapshot.exists()) {
                            // Throws a NullPointerException if the stored document has no employee
                            // list.
                            EmployeeAttendanceFrag.employeeList = Objects.requireNonNull(
                                    documentSnapshot.toObject(CloudGetModel.class).getEmployee_list());

                            FirebaseFirestore.getInstance()
                                    .collection("attendance")
                                    .document(SessionPrefs.getStoreId(getContext()))
                                    .collection(monthKey)
                                    .get()
                                    .addOnSuccessListener(new AttendanceListCallback(EmployeeAttendanceFrag.this, EmployeeAttendanceFrag.employeeList))
                                    .addOnFailureListener(new AttendanceFailureLogger(EmployeeAttendanceFrag.this));
                        }
                    }
                });
    }

    public EmployeeAttendanceFrag() {
        // Required empty public constructor
    }

}
