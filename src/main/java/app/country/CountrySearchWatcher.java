/*
 * Passes every change of the search text to the country adapter's filter, so the list narrows as
 * the user types. The before-change and after-change hooks do nothing.
 */
package app.country;

import android.text.Editable;
import android.text.TextWatcher;

import com.brarenix.smartpos.common.auth.SignUpActivity;

public class CountrySearchWatcher implements TextWatcher {

    public final SignUpActivity activity;

    public CountrySearchWatcher(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filter.filter queues the request and drops any earlier one not yet started, so fast
        // typing runs only the latest query.
        activity.countryAdapter.countryFilter.filter(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
