/*
 * Opens the employee form to edit the clicked employee. It puts that employee and a first-launch
 * flag into AppData, then replaces the current fragment with AddEmployeeFrag through AppUtils,
 * using the adapter's context.
 */
package employee.adapter;

import android.util.Log;
import android.view.View;

import com.brarenix.smartpos.common.model.EmployeeModel;
import com.brarenix.smartpos.seller.employee.AddEmployeeFrag;

import app.nav.AppData;
import app.nav.AppUtils;

public class EditEmployeeClickListener implements View.OnClickListener {

    public final EmployeeListAdapter adapter;
    public final EmployeeModel employee;

    public EditEmployeeClickListener(EmployeeListAdapter adapter, EmployeeModel employee) {
        this.adapter = adapter;
        this.employee = employee;
    }

    @Override
    public void onClick(View v) {

        // On edit clicked : switch to add_frag with the selected employee's data
        AppData.isFirstLaunch = true;
        // Both globals are set before the replacement call, so they are already in place when the
        // new fragment is created; the log line below reads currentEmployee back.
        AppData.currentEmployee = employee;
        AppUtils.replaceFragmentWithBackStack(adapter.context, new AddEmployeeFrag());
        Log.d("test_v", AppData.currentEmployee.getName());
    }
}
