/*
 * Opens the income form for a tapped party by copying its name, id and mobile number into a string
 * map with a due of "0". It then replaces the current screen with an AddIncomeFrag that carries
 * the map.
 */
package app.income.ui;

import android.view.View;
import android.widget.AdapterView;

import com.brarenix.smartpos.common.model.PartyModel;
import com.brarenix.smartpos.seller.account.income.AddIncomeFrag;
import com.brarenix.smartpos.seller.account.income.IncomeSourceListFrag;

import app.nav.AppUtils;

import java.util.HashMap;

public class PartySelectListener implements AdapterView.OnItemClickListener {

    public final IncomeSourceListFrag fragment;
    public PartySelectListener(IncomeSourceListFrag fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> dataMap = new HashMap<>();
        // The cast relies on the list holding PartyModel items, as the adapter set by
        // IncomeSourceSearchWatcher does.
        PartyModel selectedItem = (PartyModel) parent.getItemAtPosition(position);
        dataMap.put("name", selectedItem.getParty_name());
        // Always "0", whatever the selected party's record holds.
        dataMap.put("due", "0");
        dataMap.put("id", String.valueOf(selectedItem.getParty_id()));
        dataMap.put("mob", String.valueOf(selectedItem.getParty_mob_nb()));
        AppUtils.replaceFragmentWithArgs(fragment.getContext(), new AddIncomeFrag(), dataMap);
    }
}
