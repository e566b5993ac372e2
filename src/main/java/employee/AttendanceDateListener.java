/*
 * Reacts to a date picked on the attendance screen. It stores a month key and a slash-separated
 * date on the fragment, shows that date, clears the bulk present/absent mode, and then reloads the
 * employees so their attendance for the new date is fetched.
 */
package employee;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.brarenix.smartpos.seller.employee.EmployeeAttendanceFrag;

import app.nav.AppData;

public class AttendanceDateListener implements DatePickerDialog.OnDateSetListener {

    public final EmployeeAttendanceFrag frag;

    public AttendanceDateListener(EmployeeAttendanceFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        frag.startDateTvId.setText(year + "/0" + (month + 1) + "/" + dayOfMonth);

        // DatePicker months are zero-based, hence month + 1, and months below ten get a leading
        // zero: picking month index 2 gives a monthKey of the year followed by "03" and a
        // selectedDate of year/03/day. The day itself is not padded.
        if ((month + 1) < 10) {
            frag.monthKey = String.valueOf(year) + String.valueOf("0") + String.valueOf(month + 1);
            frag.selectedDate = String.valueOf(year) + String.valueOf("/0") + String.valueOf(month + 1) + String.valueOf("/") + String.valueOf(dayOfMonth);
            frag.startDateTvId.setText(year + "/0" + (month + 1) + "/" + dayOfMonth);
        } else {
            frag.monthKey = String.valueOf(year) + String.valueOf(month + 1);
            frag.selectedDate = String.valueOf(year) + String.valueOf("/") + String.valueOf(month + 1) + String.valueOf("/") + String.valueOf(dayOfMonth);
            frag.startDateTvId.setText(year + "/" + (month + 1) + "/" + dayOfMonth);
        }

        // Unchecking the shared switch and emptying selectedUnit stop AttendanceAdapter from
        // forcing every row to present or absent before the reload runs.
        EmployeeAttendanceFrag.presentAllSwitch.setChecked(false);
        AppData.selectedUnit = "";
        frag.loadEmployees();
    }
}
