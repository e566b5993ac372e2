/*
 * Attached to a row's present switch, it sets whether the text field is editable each time the
 * switch changes; the adapter argument is not kept.
 */
package employee.adapter;

import android.widget.CompoundButton;

public class OtherFieldToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final AttendanceAdapter.AttendanceViewHolder holder;

    public OtherFieldToggleListener(AttendanceAdapter adapter, AttendanceAdapter.AttendanceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            holder.otherEditText.setEnabled(true);
        }

        // This call alone sets the field's state for both outcomes: editable when the switch is
        // on, locked when it is off.
        holder.otherEditText.setEnabled(isChecked);
    }
}
