/*
 * Shows shops fetched from the Firestore profile collection and filters them by English name on
 * demand. onCreateView wires the views and starts loadShops. Every text edit clears the cached
 * list, drops the submitted flag and fetches again. performSearch runs from the keyboard action
 * and from both retry buttons; it checks connectivity and filters the cached shopItems into a
 * fresh ShopAdapter. shopItems and searchSubmitted are shared between loader and search. A search
 * sent before a fetch returns finds nothing, and the load callback then runs it again on the
 * loaded shops.
 */
package app.radio.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.ShopItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.nav.NetworkChecker;

public class SearchFragment extends Fragment {

    public View layoutEmpty;
    public View layoutNoNetwork;
    public LinearLayoutManager linearLayoutManager;
    public ArrayList<ShopItem> shopItems;
    public int pagination_page;
    public RecyclerView rvSearchView;
    public Button retryEmpty;
    public Button retryFailed;
    /**
     * Connectivity checker that performSearch asks before it filters anything.
     */
    public NetworkChecker total_count;
    public EditText editText;
    public ShopAdapter shopAdapter;
    /**
     * True after a non-empty search has run and false again after any edit. The load callback
     * reads it to repeat the search.
     */
    public boolean searchSubmitted;

    public ImageButton bt_clear;

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Trimming keeps the clear button hidden for text made only of spaces.
            if (s.toString().trim().length() == 0) {
                bt_clear.setVisibility(View.GONE);
            } else {
                bt_clear.setVisibility(View.VISIBLE);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * onCreateView replaces shopItems with another empty list, so the list set here only lasts
     * until the view is made.
     */
    public SearchFragment() {
        this.pagination_page = 0;
        this.shopItems = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_searchv2, viewGroup, false);
        editText = inflate.findViewById(R.id.toolbar_editText);
        ArrayList<ShopItem> shops = new ArrayList<>();
        SharedPreferences preferences = getActivity().getSharedPreferences("sh_latlng", 0);
        bt_clear = (ImageButton) inflate.findViewById(R.id.bt_clear);
        bt_clear.setVisibility(View.GONE);
        // The loader and the search both read and write this list, and the adapter made on load
        // wraps it directly.
        shopItems = new ArrayList<>();
        editText.addTextChangedListener(this.textWatcher);
        // Setting empty text fires both text watchers. That hides this button and starts a fresh
        // load.
        bt_clear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                editText.setText("");
                editText.clearFocus();
            }
        });
        // rvSearchView and layoutEmpty are assigned further down. A success listener added without
        // an executor runs on the main thread, after this method has returned, so both are set by
        // the time it uses them.
        loadShops();
        // Registered after textWatcher, so each edit runs both, with the button toggle first.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit resets paging and drops cached items before refetching the whole
                // collection; the list showing them is told, and a sent search is over.
                pagination_page = 0;
                shopItems.clear();
                if (shopAdapter != null) shopAdapter.notifyDataSetChanged();
                searchSubmitted = false;
                // Each keystroke starts a fetch of the whole collection.
                loadShops();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        SharedPreferences.Editor edit = getActivity().getSharedPreferences("setting", 0).edit();
        this.total_count = new NetworkChecker(getActivity());
        ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar_fs);
        this.layoutEmpty = inflate.findViewById(R.id.lyt_empty);
        this.layoutNoNetwork = inflate.findViewById(R.id.lyt_no_network);
        this.retryEmpty = (Button) inflate.findViewById(R.id.btn_empty_retry);
        this.retryFailed = (Button) inflate.findViewById(R.id.btn_failed_retry);
        this.rvSearchView = (RecyclerView) inflate.findViewById(R.id.upperSearchRv);
        this.linearLayoutManager = new LinearLayoutManager(getActivity());
        this.rvSearchView.setLayoutManager(this.linearLayoutManager);
        this.rvSearchView.setHasFixedSize(true);
        this.retryEmpty.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                performSearch(SearchFragment.this);
            }
        });
        this.retryFailed.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                performSearch(SearchFragment.this);
            }
        });

        // Any editor action runs the search, whatever its id or event, and returning true marks
        // the action as handled.
        this.editText.setOnEditorActionListener((v, actionId, event) -> {
            performSearch(SearchFragment.this);
            return true;
        });

        // Force the soft keyboard open
        ((InputMethodManager) getActivity().getSystemService("input_method")).toggleSoftInput(2, 1);
        return inflate;
    }

    /**
     * Works on the fields of the passed fragment. Offline, it only shows the no-network layout;
     * online with blank text, it shows a toast. Otherwise it keeps the shops whose English name
     * contains the trimmed text, both lower-cased, so typing cafe matches Blue CAFE.
     */
    public static void performSearch(SearchFragment searchFragment) {
        if (searchFragment.total_count.isConnected()) {
            String trim = searchFragment.editText.getText().toString().trim();
            if (!trim.equals("")) {
                searchFragment.searchSubmitted = true;
                ArrayList<ShopItem> arrayList = new ArrayList<>();
                // Filtering reads the last loaded list, so before any load has returned it yields
                // no rows.
                Iterator it = searchFragment.shopItems.iterator();
                while (it.hasNext()) {
                    ShopItem shopItem = (ShopItem) it.next();
                    if (shopItem.getShop_name_en().toLowerCase().contains(trim.toLowerCase())) {
                        arrayList.add(shopItem);
                    }
                }
                // Each search swaps in a new adapter over a new list, leaving shopItems whole for
                // the next search.
                searchFragment.shopAdapter = new ShopAdapter(searchFragment.getActivity(), arrayList);
                searchFragment.rvSearchView.setAdapter(searchFragment.shopAdapter);
                searchFragment.shopAdapter.channelItems = arrayList;
                searchFragment.shopAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(searchFragment.getActivity(), searchFragment.getResources().getString(R.string.msg_search_input), Toast.LENGTH_SHORT).show();
            }
        } else {
            searchFragment.layoutNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    public final void loadShops() {
        // Overlapping loads each clear the list before they append, so two callbacks that land
        // do not duplicate shops.
        this.shopItems.clear();
        FirebaseFirestore.getInstance().collection("profile").get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot qs) {
                // A callback that arrives after the fragment has left its activity stops here,
                // before it touches any view.
                if (getActivity() == null) return;
                // An empty result keeps the list cleared and leaves the current adapter and the
                // empty layout as they are.
                if (qs.isEmpty()) {
                    Log.d("profile_error", "onSuccess: LIST EMPTY");
                } else {
                    // toObjects maps every document in the snapshot to a ShopItem, in query order.
                    List<ShopItem> types = qs.toObjects(ShopItem.class);
                    Log.d("shop_name_search", String.valueOf(types.get(0).getSeller_mob_nb()));
                    Toast.makeText(getContext(), types.get(0).getSeller_mob_nb(), Toast.LENGTH_SHORT).show();
                    // Clearing again right before addAll matters when another load has filled the
                    // list in the meantime.
                    shopItems.clear();
                    shopItems.addAll(types);
                    // This adapter wraps shopItems itself, so a later clear in the text watcher
                    // empties what it shows. That is why the watcher notifies it.
                    shopAdapter = new ShopAdapter(getActivity(), shopItems);
                    rvSearchView.setAdapter(shopAdapter);
                    layoutEmpty.setVisibility(View.GONE);
                    // A search sent before this load came back is run again on the loaded shops.
                    if (searchSubmitted) performSearch(SearchFragment.this);
                }
            }
        });
    }

}
