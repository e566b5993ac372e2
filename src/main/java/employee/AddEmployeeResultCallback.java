/*
 * Logs whether an employee write finished successfully, and logs the exception when it failed; the
 * fragment passed to the constructor is not kept.
 */
package employee;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.brarenix.smartpos.seller.employee.AddEmployeeFrag;

public class AddEmployeeResultCallback implements OnCompleteListener<Void> {

    public AddEmployeeResultCallback(AddEmployeeFrag frag) {
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {

        // The two outcomes differ only in what is logged; nothing is shown to the user either way.
        if (task.isSuccessful()) {
            Log.d("bug_doc", "success");
        } else {
            Log.d("bug_doc", "error: ", task.getException());
        }
    }
}
