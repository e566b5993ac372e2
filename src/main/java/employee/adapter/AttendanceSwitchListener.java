/*
 * Attached to a row's checkbox, it keeps the present switch and the text field consistent.
 * Checking the box turns the switch off and locks both the switch and the text. Unchecking the box
 * unlocks the switch, and re-enables the text only if the switch is still on. The adapter argument
 * is not kept.
 */
package employee.adapter;

import android.widget.CompoundButton;

public class AttendanceSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final AttendanceAdapter.AttendanceViewHolder holder;

    public AttendanceSwitchListener(AttendanceAdapter adapter, AttendanceAdapter.AttendanceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            holder.attendanceSwitch.setChecked(false);
            holder.attendanceSwitch.setEnabled(false);
            holder.otherEditText.setEnabled(false);
        } else {

            // The switch was turned off when the box was checked, so the text normally stays
            // locked here until the user turns the switch on.
            if (holder.attendanceSwitch.isChecked()) {
                holder.otherEditText.setEnabled(true);
            }

            holder.attendanceSwitch.setEnabled(true);
        }
    }
}
