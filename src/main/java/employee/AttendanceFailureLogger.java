/*
 * Logs the message of a failed attendance task under a fixed debug tag; the fragment passed to the
 * constructor is not kept.
 */
package employee;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.brarenix.smartpos.seller.employee.EmployeeAttendanceFrag;

public class AttendanceFailureLogger implements OnFailureListener {

    public AttendanceFailureLogger(EmployeeAttendanceFrag frag) {
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.d("failer_msg: ", e.getMessage());
    }
}
