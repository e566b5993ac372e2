/*
 * Stores the chosen end date and shows it as day-month-year. Reports are fetched only once a start
 * date is also set.
 */
package app.report.search;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.brarenix.smartpos.seller.search.CollectionReportSearchFragment;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * this object is used in setting observer for choosing end date {@see CollectionReportSearchFragment}
 */
public class EndDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final CollectionReportSearchFragment searchFrag;

    public EndDateSetListener(CollectionReportSearchFragment searchFrag) {
        this.searchFrag = searchFrag;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based, so month 2 is shown as 3.
        searchFrag.endDateTvId.setText(dayOfMonth + "-" + (month + 1) + "-" + year);

        // The Date holds local midnight at the start of the chosen day.
        Date c = new GregorianCalendar(year, month, dayOfMonth).getTime();
        searchFrag.endDate = c;

        if (searchFrag.startDate != null) {
            CollectionReportSearchFragment.fetchReports(searchFrag);
        }
    }
}
