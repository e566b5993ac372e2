/*
 * Shows a short toast confirming that attendance data was sent, using the fragment's activity as
 * context; the Void result carries no data.
 */
package employee;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.brarenix.smartpos.seller.employee.EmployeeAttendanceFrag;

public class AttendanceSendSuccessCallback implements OnSuccessListener {

    public final EmployeeAttendanceFrag frag;

    public AttendanceSendSuccessCallback(EmployeeAttendanceFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onSuccess(Object voidObject) {

        final Void aVoid = (Void) voidObject;

        Toast.makeText(frag.getActivity(), "data send successful", Toast.LENGTH_SHORT).show();
    }
}
