/*
 * Stores the chosen start date and shows it as day-month-year. Reports are fetched only when an
 * end date already exists.
 */
package app.report.search;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.brarenix.smartpos.seller.search.CollectionReportSearchFragment;

import java.util.Date;
import java.util.GregorianCalendar;

public class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final CollectionReportSearchFragment searchFrag;

    public StartDateSetListener(CollectionReportSearchFragment searchFrag) {
        this.searchFrag = searchFrag;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        searchFrag.startDateTvId.setText(dayOfMonth + "-" + (month + 1) + "-" + year);

        // GregorianCalendar takes the same zero-based month as the picker, so no +1 is applied
        // here, unlike in the text above.
        Date c = new GregorianCalendar(year, month, dayOfMonth).getTime();
        searchFrag.startDate = c;
        if (searchFrag.endDate != null) {
            CollectionReportSearchFragment.fetchReports(searchFrag);
        }

    }
}
