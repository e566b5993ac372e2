package app.report.search;

import android.text.Editable;
import android.text.TextWatcher;

import com.brarenix.smartpos.seller.search.CollectionReportSearchFragment;

/**
 * this object filters the customer list of {@link CollectionReportSearchFragment} as the search text changes
 */
public class ReportSearchWatcher implements TextWatcher {

    public final CollectionReportSearchFragment searchFrag;

    public ReportSearchWatcher(CollectionReportSearchFragment searchFrag) {
        this.searchFrag = searchFrag;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each change of text hands the whole current text to the adapter's filter, not just the
     * changed part.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The adapter is created only once customers load; typing before that is ignored.
        if (searchFrag.customerAdapter != null) {
            searchFrag.customerAdapter.nameFilter.filter(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
