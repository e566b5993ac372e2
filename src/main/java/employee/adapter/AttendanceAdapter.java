/*
 * Shows one attendance row per AttModel, with a serial number, the employee name, a present
 * switch, a checkbox and a text field. Each stored value is split into a status and a text part,
 * and the status sets the initial state of the three controls. AppData.selectedUnit can then force
 * every row to present or absent. Two listeners keep the controls consistent while the user edits
 * them. The items list is the caller's own list, held by reference and not copied.
 */
package employee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.seller.employee.model.AttModel;

import app.nav.AppData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AttendanceAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<AttModel> items;

    public AttendanceAdapter(Context context, ArrayList<AttModel> items){
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.sample_employee_attendance, parent, false);
        return new AttendanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        AttendanceViewHolder attendanceViewHolder = (AttendanceViewHolder) holder;

        final AttModel model = items.get(position);

        // value is stored as "<status>,<other text>"
        List<String> elephantList = Arrays.asList(model.getValue().split(","));
        // split drops trailing empty strings, so the text after the comma must be non-empty for
        // index 1 to exist; "0,0" gives status "0" and text "0".
        attendanceViewHolder.otherEditText.setText(elephantList.get(1));

        // Serial numbers are one-based, so position 0 shows as 1.
        attendanceViewHolder.serialNoTv.setText(String.valueOf(position + 1));
        attendanceViewHolder.empNameTv.setText(model.getEmp_name());

        // Status "1" means present: the switch is on and the text is editable. "0" means absent:
        // the switch is off and the text is locked. Any other status checks the checkbox and turns
        // the switch off and disables it, with the text locked.
        if (elephantList.get(0).equals("1")) {
            attendanceViewHolder.attendanceCheckBox.setChecked(false);
            attendanceViewHolder.attendanceSwitch.setEnabled(true);
            attendanceViewHolder.attendanceSwitch.setChecked(true);
            attendanceViewHolder.otherEditText.setEnabled(true);
        } else if (elephantList.get(0).equals("0")) {
            attendanceViewHolder.attendanceCheckBox.setChecked(false);
            attendanceViewHolder.attendanceSwitch.setEnabled(true);
            attendanceViewHolder.attendanceSwitch.setChecked(false);
            attendanceViewHolder.otherEditText.setEnabled(false);
        } else {
            attendanceViewHolder.attendanceCheckBox.setChecked(true);
            attendanceViewHolder.attendanceSwitch.setChecked(false);
            attendanceViewHolder.attendanceSwitch.setEnabled(false);
            attendanceViewHolder.otherEditText.setEnabled(false);

        }

        // "yes" and "no" override the stored status on every row. AttendanceDateListener empties
        // selectedUnit, so stored values show again after a date change.
        if(AppData.selectedUnit.equals("yes")){
            attendanceViewHolder.attendanceSwitch.setChecked(true);
            attendanceViewHolder.attendanceCheckBox.setChecked(false);
            attendanceViewHolder.otherEditText.setEnabled(true);
        }

        if(AppData.selectedUnit.equals("no")){
            attendanceViewHolder.attendanceSwitch.setChecked(false);
            attendanceViewHolder.attendanceCheckBox.setChecked(false);
            attendanceViewHolder.otherEditText.setEnabled(false);
        }

        // The listeners are attached after the states are set. On a recycled holder, the listeners
        // from its previous bind are still attached while the states above change, so they also
        // run for any control whose state changes; they act only on this same holder.
        attendanceViewHolder.attendanceSwitch.setOnCheckedChangeListener(new OtherFieldToggleListener(this, attendanceViewHolder));
        attendanceViewHolder.attendanceCheckBox.setOnCheckedChangeListener(new AttendanceSwitchListener(this, attendanceViewHolder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds a row's views, looked up once per inflated row so that each bind does not search the
     * layout again.
     */
    public static class AttendanceViewHolder extends RecyclerView.ViewHolder{

        public TextView serialNoTv;
        public TextView empNameTv;
        public SwitchCompat attendanceSwitch;
        public MaterialCheckBox attendanceCheckBox;
        public EditText otherEditText;

        public AttendanceViewHolder(@NonNull View itemView) {
            super(itemView);

            serialNoTv = itemView.findViewById(R.id.att_sl_tv);
            empNameTv = itemView.findViewById(R.id.att_emp_name_tv);
            attendanceSwitch = itemView.findViewById(R.id.att_sw_id);
            attendanceCheckBox = itemView.findViewById(R.id.att_checkbox_id);
            otherEditText = itemView.findViewById(R.id.oth_edt_id);
        }
    }

}
