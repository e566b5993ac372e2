/*
 * Lists the shop's employees by reading its document from the Firestore "employees" collection,
 * keyed by the session user id. The document's employee_list goes to an EmployeeListAdapter in a
 * vertical RecyclerView. Before loading, the screen hides the add button unless the stored
 * permissions give create rights on "Employee". Back presses lead to the dashboard.
 */
package com.brarenix.smartpos.seller.employee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.EmployeeModel;
import com.brarenix.smartpos.common.model.PermissionModelDB;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;

import app.db.dao.PermissionDao;
import app.nav.AppUtils;
import app.prefs.SessionPrefs;

import employee.adapter.EmployeeListAdapter;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.Objects;

public class AllEmployeeListFrag extends Fragment {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.recyclerview_id)
    public RecyclerView recyclerviewId;
    @BindView(R.id.add_user_fab)
    public FloatingActionButton addUserFab;

    public View rootView;
    public ArrayList<EmployeeModel> employeeList;

    public AllEmployeeListFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_all_employee_list, container, false);
        ButterKnife.bind(this, rootView);
        // hide the add button unless the user may create employees
        if (PermissionDao.getPermissions(requireContext())!=null && PermissionDao.getPermissions(requireContext()).size()!=0) {
            boolean permission =false;
            ArrayList<PermissionModelDB> list = PermissionDao.getPermissions(requireContext());
            for(int i =0;i<list.size();i++){
                if(list.get(i).getPermission_name().equals("Employee")){
                    if (list.get(i).isCreate().equals("true")) permission=true;
                }
                if (i==list.size()-1 && !permission){
                    addUserFab.setVisibility(View.GONE);
                }
            }
        }
        AppUtils.updateNavigation();
        AppUtils.updateToolbar();
        AppUtils.updateToolbar();
        AppUtils.updateNavigation();
        AppUtils.handleBackPress(rootView, getContext(), new DashboardFrag());
        // set fragment name
        MainActivity.frag_name = "view_employees";
        recyclerviewId.setHasFixedSize(true);
        recyclerviewId.setLayoutManager(new LinearLayoutManager(getContext()));
        FirebaseFirestore.getInstance()
                .collection("employees")
                .document(SessionPrefs.getUserId(getContext()))
                .get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, (DocumentSnapshot documentSnapshot) -> {
                    // The answer can arrive after the screen has been left, so the list is set
                    // only while an activity is attached. A missing document leaves the list blank
                    // and employeeList null.
                    if (documentSnapshot.exists() && getActivity() != null) {
                        // requireNonNull throws NullPointerException if the snapshot cannot be
                        // turned into a CloudGetModel.
                        employeeList = Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class)).getEmployee_list();
                        EmployeeListAdapter adapter = new EmployeeListAdapter(getContext(), employeeList);
                        recyclerviewId.setAdapter(adapter);
                    }
                });
        return rootView;
    }
}
