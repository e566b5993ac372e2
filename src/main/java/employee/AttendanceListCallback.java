/*
 * Builds the attendance rows for the selected date from a Firestore query result. Each document is
 * paired by position with the employee list given at construction, and the document field named by
 * the fragment's selectedDate becomes that row's value. Rows with no stored value default to
 * "0,0". The rows go into the fragment's shared attModels list, which its RecyclerView shows
 * through a new AttendanceAdapter.
 */
package employee;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.brarenix.smartpos.common.model.EmployeeModel;
import com.brarenix.smartpos.seller.employee.EmployeeAttendanceFrag;
import com.brarenix.smartpos.seller.employee.model.AttModel;

import employee.adapter.AttendanceAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class AttendanceListCallback implements OnSuccessListener {

    public final EmployeeAttendanceFrag frag;
    public final ArrayList employees;

    public AttendanceListCallback(EmployeeAttendanceFrag frag, ArrayList employees) {
        this.frag = frag;
        this.employees = employees;
    }

    @Override
    public void onSuccess(Object productsObjectSnapshot) {

        final QuerySnapshot doc = (QuerySnapshot) productsObjectSnapshot;

        // Clearing first makes a reload replace the previous rows instead of appending to them.
        frag.attModels.clear();

        if (doc.getDocuments().size() != 0) {

            int loop = 0;

            // loop is the index of the employee paired with the current document, so documents
            // must arrive in the same order as the employees and must not outnumber them.
            for (Iterator<QueryDocumentSnapshot> it = doc.iterator(); it.hasNext(); loop++) {
                QueryDocumentSnapshot documentSnapshot = it.next();

                // String.valueOf turns a missing field into the text "null", which is why that
                // exact text is tested next.
                String value = String.valueOf(documentSnapshot.getData().get(frag.selectedDate));
                if (value.equals("null")) {
                    frag.attModels.add(new AttModel(((EmployeeModel) employees.get(loop)).getName(), "0,0", ((EmployeeModel) employees.get(loop)).getEmployee_id()));
                    frag.attendanceAdapter = new AttendanceAdapter(frag.getActivity(), frag.attModels);
                } else {
                    frag.attModels.add(new AttModel(((EmployeeModel) employees.get(loop)).getName(), value, ((EmployeeModel) employees.get(loop)).getEmployee_id()));
                    frag.attendanceAdapter = new AttendanceAdapter(frag.getActivity(), frag.attModels);
                }

                // The adapter is rebuilt and attached after every row, each time over the same
                // attModels list.
                frag.recyclerviewId.setAdapter(frag.attendanceAdapter);
            }
        } else {
            // With no documents at all, every employee gets a "0,0" row, and the padding loop
            // below then finds nothing left to add.
            for (int i = 0; i < employees.size(); i++) {
                frag.attModels.add(new AttModel(((EmployeeModel) employees.get(i)).getName(), "0,0", ((EmployeeModel) employees.get(i)).getEmployee_id()));
                frag.attendanceAdapter = new AttendanceAdapter(frag.getActivity(), frag.attModels);
                frag.recyclerviewId.setAdapter(frag.attendanceAdapter);
            }
        }

        // Employees added after this month's attendance was first taken get rows too.
        for (int i = frag.attModels.size(); i < employees.size(); i++) {
            // Example: with 5 employees and 3 documents, rows 0 to 2 come from the documents and
            // this loop adds rows for i = 3 and i = 4.
            frag.attModels.add(new AttModel(((EmployeeModel) employees.get(i)).getName(), "0,0", ((EmployeeModel) employees.get(i)).getEmployee_id()));
            frag.attendanceAdapter = new AttendanceAdapter(frag.getActivity(), frag.attModels);
            frag.recyclerviewId.setAdapter(frag.attendanceAdapter);
        }
    }
}
