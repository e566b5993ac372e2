package app.income.ui;

import android.view.View;
import android.widget.AdapterView;

import com.brarenix.smartpos.seller.account.income.AddIncomeFrag;

/**
 * Records which chart of accounts row was tapped so the add income screen can read it later.
 */
public class AddIncomeItemClickListener implements AdapterView.OnItemClickListener {

    public final AddIncomeFrag fragment;

    public AddIncomeItemClickListener(AddIncomeFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores the tapped name's position in the full list, which the dropdown's filtered
        // position is not once the user has typed.
        fragment.selectedChartAcPos = fragment.chartAcNames.indexOf(String.valueOf(parent.getItemAtPosition(position)));
    }
}
