/*
 * Lists employees with their name and phone. Each row has an edit icon that opens AddEmployeeFrag
 * for that employee through EditEmployeeClickListener. Whether a row's edit area is shown depends
 * on the locally stored permissions, which PermissionDao reads again on every bind.
 */
package employee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.EmployeeModel;
import com.brarenix.smartpos.common.model.PermissionModelDB;

import app.db.dao.PermissionDao;

import java.util.ArrayList;

public class EmployeeListAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<EmployeeModel> employees;

    public EmployeeListAdapter(Context context, ArrayList<EmployeeModel> employeeModels) {
        this.context = context;
        this.employees = employeeModels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.sample_view_edit_user, parent, false);
        return new EmployeeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        EmployeeViewHolder employeeViewHolder = (EmployeeViewHolder) holder;

        final EmployeeModel model = employees.get(position);

        employeeViewHolder.nameTv.setText(model.getName());
        employeeViewHolder.phoneTv.setText(model.getPhone());

        // hide the edit control unless the "Employee" permission allows updates
        if (PermissionDao.getPermissions(context) != null && PermissionDao.getPermissions(context).size() != 0) {
            ArrayList<PermissionModelDB> permissions = PermissionDao.getPermissions(context);
            // flag becomes true once any entry named "Employee" has an update value equal to the
            // string "true"; if that name appears more than once, one such entry is enough.
            boolean flag = false;
            for (int i = 0; i < permissions.size(); i++) {
                if (permissions.get(i).getPermission_name().equals("Employee")) {
                    if(permissions.get(i).isUpdate().equals("true")){
                        flag = true;
                    }
                }

                // The decision waits for the last entry so that every permission has been checked
                // first. Example: with three entries and none matching, the area is hidden when i
                // is 2.
                if(i == permissions.size() - 1){
                    if(!flag){
                        employeeViewHolder.editLayout.setVisibility(View.GONE);
                    }
                }

            }
        }

        // The listener is set on every bind, even when the edit area is hidden, and captures this
        // row's model so that a recycled holder opens the right employee.
        employeeViewHolder.editIcon.setOnClickListener(new EditEmployeeClickListener(this, model));

    }

    @Override
    public int getItemCount() {
        return this.employees.size();
    }

    /**
     * Holds a row's views, looked up once when the row is inflated.
     */
    public static class EmployeeViewHolder extends RecyclerView.ViewHolder {

        public TextView nameTv, phoneTv;
        public ImageView editIcon;
        public RelativeLayout editLayout;

        public EmployeeViewHolder(@NonNull View itemView) {
            super(itemView);

            nameTv = itemView.findViewById(R.id.sampleUserNameTv);
            phoneTv = itemView.findViewById(R.id.samplePhoneNoTv);
            editIcon = itemView.findViewById(R.id.sample_user_edit_iv);
            editLayout = itemView.findViewById(R.id.edit_rl_id);
        }
    }
}
