/*
 * Builds the buyer home screen. onCreateView inflates the layout, hides the activity's shared
 * toolbar and sets up a five-tab pager of shop lists. It also wires a search field whose text
 * switches between the pager and a search-results list. loadShopItems reads every document of the
 * Firestore "profile" collection into shopItems and shows them in upperSearchRv, and performSearch
 * filters that in-memory list by English shop name. The static MainActivity.toolbar is hidden in
 * onCreateView and onStart and shown again in onPause, onStop and onDestroyView.
 */
package com.brarenix.smartpos.buyer.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import app.radio.ui.AllShopsFragment;
import app.radio.ui.FavoritesFragment;
import app.radio.ui.LocalShopFragment;
import app.radio.ui.RecentShopsFragment;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.ShopItem;

import app.nav.AppUtils;
import app.nav.NetworkChecker;
import app.nav.NetworkChecker;
import app.radio.ui.ShopAdapter;
import app.radio.ui.SleepTimer;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public class BuyerHomeTab extends Fragment {

    /**
     * Static, so one pager and one tab layout are shared by every instance and can be reached
     * without a fragment reference; each onCreateView overwrites them with the views of the newest
     * layout.
     */
    public static ViewPager sharedViewPager;
    public static TabLayout sharedTabLayout;
    public static int offscreenPageLimit = 5;
    public RelativeLayout searchResultsLayout;
    public Toolbar toolbar;
    public Toolbar hiddenToolbar;
    public ImageView menuIcon;
    public AppCompatEditText searchEditText;
    public ImageView clearButton;
    public TabLayout tabLayout;
    public ImageView timerIcon;
    public SleepTimer locationTracker;
    public ArrayList<ShopItem> shopItems;
    public ShopAdapter shopAdapter;
    public RecyclerView searchResultRecycler;
    public View emptyView,noNetworkView;
    public Button emptyRetryButton,failedRetryButton;
    public LinearLayoutManager layoutManager;
    /**
     * Counts pages of 10 items for getData; each text change resets it to 0, and the scroll
     * listener sets it from the size of shopItems.
     */
    public int pageOffset = 0;
    /**
     * Gates the scroll listener, so getData is requested only while this is false.
     */
    public boolean loadingMore = false;
    public View rootView;
    public NetworkChecker networkChecker;
    public MainActivity mainActivity;

    /**
     * Filled by ButterKnife.bind in onCreateView through the generated binding class; it is null
     * before that call.
     */
    @BindView(R.id.upperSearchRv)
    public RecyclerView upperSearchRv;

    public BuyerHomeTab() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * A non-static inner class, so it holds a reference to this fragment. Passing 1 to the super
     * constructor makes only the current page's fragment reach the resumed state; the other pages
     * stay at started.
     */
    public class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm, 1);
        }

        /**
         * All five fragments are created when the adapter is built, and getItem returns the same
         * instances each time. titles must keep the order and length of tabs, because getPageTitle
         * indexes it by position while getCount counts only tabs.
         */
        private final Fragment[] tabs = {new LocalShopFragment(), new AllShopsFragment(), new TopRadio(), new FavoritesFragment(), new RecentShopsFragment()};
        private final String[] titles = {"Nearby", "All", "Top", "Favourites", "Recent"};

        @Override
        public Fragment getItem(int position) {
            return tabs[position];
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
    /**
     * Clears shopItems at once and then starts the fetch, so the list stays empty until the query
     * succeeds. shopItems must already exist, which is why onCreateView creates it before the
     * first call.
     */
    public final void loadShopItems(){
        shopItems.clear();
        Task<QuerySnapshot> task = FirebaseFirestore.getInstance().collection("profile").get();
        // A raw listener, so the result arrives as Object and is cast back to QuerySnapshot. Only
        // a success listener is attached, so a failed query changes nothing on screen.
        OnSuccessListener onProductsLoadedListener = new OnSuccessListener() {
            @Override
            public void onSuccess(@NonNull Object object) {
                QuerySnapshot queryDocumentSnapshots=(QuerySnapshot) object;
                // An empty collection is only logged; the adapter and emptyView stay as they were.
                if(queryDocumentSnapshots.isEmpty()){

                    Log.d("profile_error","onSuccess: LIST EMPTY");
                }
                else {
                    // Convert the whole Query Snapshot to a list
                    // of objects directly! No need to fetch each
                    // document.
                    List<ShopItem> types = queryDocumentSnapshots.toObjects(ShopItem.class);
                    // Clearing again stops items from another fetch that finished in the meantime
                    // from staying in the list, so it holds exactly this snapshot.
                    shopItems.clear();
                    shopItems.addAll(types);
                    // A new adapter is created for each result, over the same shopItems list
                    // object that performSearch later filters.
                    shopAdapter = new ShopAdapter(getActivity(), shopItems);
                    upperSearchRv.setAdapter(shopAdapter);
                    // emptyView is looked up in onCreateView after the first loadShopItems call.
                    // This listener runs on the main thread, so it cannot run before onCreateView
                    // returns and the field is set.
                    emptyView.setVisibility(View.GONE);

                }
            }

        };
        ((Task<QuerySnapshot>) task).addOnSuccessListener(TaskExecutors.MAIN_THREAD, onProductsLoadedListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.lyt_tabv2, container, false);
        // Sets upperSearchRv; every use of that field below depends on this bind.
        ButterKnife.bind(this,rootView);


        // MainActivity.toolbar is static. It stays hidden while this fragment is shown, and the
        // pause, stop and destroy-view callbacks make it visible again.
        MainActivity.toolbar.setVisibility(View.GONE);
        AppUtils.resetMainLayout();

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);

        // searchResultRecycler is fetched later by the same id, and its layout manager replaces
        // this one.
        upperSearchRv.setLayoutManager(new LinearLayoutManager(getContext()));


        // COLLAPSE AND EXPAND
        AppBarLayout appBarLayout = rootView.findViewById(R.id.tab_appbar_layout);
        // The cast requires the app bar's parent to be a CoordinatorLayout. Setting the behaviour
        // in code replaces any behaviour the layout declared.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = new AppBarLayoutBehavior();
        layoutParams.setBehavior(behavior);


        menuIcon = rootView.findViewById(R.id.toolbar_menu);
        timerIcon = rootView.findViewById(R.id.toolbar_timer);
        locationTracker = new SleepTimer(getActivity());
        locationTracker.clearExpiredTimer();
        sharedTabLayout = rootView.findViewById(R.id.tabs);
        sharedViewPager = rootView.findViewById(R.id.viewpager);
        // Keeps up to five pages on each side alive; with five tabs, every tab fragment stays
        // created once the pager has built it.
        sharedViewPager.setOffscreenPageLimit(5);
        networkChecker = new NetworkChecker(getActivity());
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        // Needs mainActivity, which onAttach sets before onCreateView runs.
        mainActivity.setSupportActionBar(toolbar);
        searchResultsLayout = rootView.findViewById(R.id.abcd);
        searchEditText = rootView.findViewById(R.id.toolbar_editText);
        RelativeLayout searchLay = rootView.findViewById(R.id.search_relative);
        // Overwrites the R.id.abcd lookup above, so every later visibility change acts on
        // R.id.rrr.
        searchResultsLayout = rootView.findViewById(R.id.rrr);
        tabLayout = rootView.findViewById(R.id.tabs);
        // Uses the same id as toolbar, so this hides the toolbar that was just installed as the
        // support action bar.
        hiddenToolbar = rootView.findViewById(R.id.toolbar);
        hiddenToolbar.setVisibility(View.GONE);
        ImageView searchIcon = rootView.findViewById(R.id.toolbar_search);
        searchIcon.setOnClickListener(v -> performSearch());
        searchResultsLayout.setVisibility(View.GONE);


        // First of three text watchers. They are called in the order they were added, so this
        // visibility switch runs before clearButtonWatcher and the reload watcher.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty: "  " shows the pager, while " a " shows
                // the search results.
                if (s.toString().trim().length() != 0) {

                    sharedViewPager.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.GONE);
                    hiddenToolbar.setVisibility(View.GONE);
                    searchResultsLayout.setVisibility(View.VISIBLE);
                }else{
                    sharedViewPager.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.VISIBLE);
                    searchResultsLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // The child fragment manager makes the tab fragments belong to this fragment and follow
        // its lifecycle.
        sharedViewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager()));
        sharedViewPager.setCurrentItem(0);

        // Posted to the tab layout's queue, so setupWithViewPager runs after onCreateView returns.
        // By then the pager's adapter is set, and the tabs take their text from getPageTitle.
        sharedTabLayout.post(new Runnable() {
            @Override
            public void run() {
                sharedTabLayout.setupWithViewPager(sharedViewPager);
            }
        });

        timerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DrawerAct.class);
                startActivity(intent);
            }
        });

        ArrayList<ShopItem> stationssss = new ArrayList();
        SharedPreferences prefs = getActivity().getSharedPreferences("sh_latlng", Context.MODE_PRIVATE);

        clearButton = rootView.findViewById(R.id.toolbar_clear);
        clearButton.setVisibility(View.GONE);
         // Created before the loadShopItems call below, because that method begins by clearing
         // this list.
         shopItems = new ArrayList<>();
        // Second watcher: shows the clear button for non-blank text but never hides it; only the
        // clear button's click hides it.
        searchEditText.addTextChangedListener(clearButtonWatcher);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires all three watchers, so the pager is shown and a new
                // fetch starts before the visibility changes below run.
                searchEditText.setText("");
                clearButton.setVisibility(View.GONE);
                timerIcon.setVisibility(View.VISIBLE);
                sharedViewPager.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                searchResultsLayout.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            }
        });


        // Returning false leaves the touch unconsumed, so the edit text still takes focus and
        // places the cursor. Only ACTION_UP, when the finger lifts, swaps the timer icon for the
        // clear button.
        searchEditText.setOnTouchListener((v, event) -> {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                clearButton.setVisibility(View.VISIBLE);
                timerIcon.setVisibility(View.GONE);
            }
            return false;
        });

        loadShopItems();

        // Third watcher: every change, including the clear button's reset to empty, sets
        // pageOffset to 0 and fetches the whole collection again. When that fetch returns,
        // upperSearchRv shows the full list in place of any filtered results.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                pageOffset = 0;
                shopItems.clear();
                loadShopItems();


            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        SharedPreferences preferences = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = preferences.edit();

        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar_fs);
        emptyView = rootView.findViewById(R.id.lyt_empty);
        noNetworkView = rootView.findViewById(R.id.lyt_no_network);
        emptyRetryButton = (Button) rootView.findViewById(R.id.btn_empty_retry);
        failedRetryButton = (Button) rootView.findViewById(R.id.btn_failed_retry);
        // Uses the same id as the ButterKnife field, so this and upperSearchRv are one view. This
        // layout manager replaces the earlier one, and the scroll listener reads positions from
        // it.
        searchResultRecycler = rootView.findViewById(R.id.upperSearchRv);
        layoutManager = new LinearLayoutManager(getActivity());
        searchResultRecycler.setLayoutManager(layoutManager);
        // Tells the recycler that adapter changes do not alter its own size, so it can skip a full
        // layout request on updates.
        searchResultRecycler.setHasFixedSize(true);
        searchResultRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // A negative dy means the list moved toward its start.
                if(dy<0){
                    if(!loadingMore){
                        // adapter position of the first completely visible item
                        int lastitem = layoutManager.findFirstCompletelyVisibleItemPosition();
                        // Fires when adapter position 1 is the first fully visible item. For
                        // example, with 25 items loaded, pageOffset becomes 25 / 10 = 2 by integer
                        // division. loadingMore is set before getData, so later scroll events skip
                        // this branch.
                        if (lastitem == 1) {
                            loadingMore = true;
                            pageOffset = shopItems.size() / 10;
                            getData();
                        }
                    }

                }

            }

        });
        // Both retry buttons rerun the in-memory search; neither one fetches from the network.
        emptyRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();
            }
        });
        failedRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();
            }
        });


        return rootView;
    }
    /**
     * Filters the shopItems already loaded and does not fetch again. Without a connection it only
     * shows noNetworkView; blank or whitespace-only text shows a toast and leaves the list
     * unchanged.
     */
    private void performSearch() {
        if (networkChecker.isConnected()) {
            String nameToSearch = searchEditText.getText().toString().trim();
            if (!nameToSearch.equals("")) {

                ArrayList<ShopItem> shopss = new ArrayList();
                for (ShopItem name : shopItems) {
                    // Both tests are case-insensitive substring checks on the English name. For
                    // example, the query "caf" matches "Cafe" because "cafe".contains("caf").
                    if (name.getShop_name_en().toLowerCase().contains(nameToSearch.toLowerCase()) || name.getShop_name_en().toUpperCase().contains(nameToSearch.toUpperCase())) {
                        shopss.add(name);
                        // The adapter is rebuilt for each match inside the loop; only the one set
                        // after the loop remains.
                        shopAdapter = new ShopAdapter(getActivity(), shopss);
                        upperSearchRv.setAdapter(shopAdapter);
                        shopAdapter.channelItems = shopss;
                        // notify the adapter's observers that the data changed
                        shopAdapter.notifyDataSetChanged();
                    }

                }
                // Set even when nothing matched, so a query with no hits shows an empty list.
                shopAdapter = new ShopAdapter(getActivity(), shopss);
                upperSearchRv.setAdapter(shopAdapter);
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.msg_search_input), Toast.LENGTH_SHORT).show();
            }
        } else {
           noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A field initializer, so the watcher exists before onCreateView registers it. It reads
     * clearButton only when text changes, and by then the field is assigned.
     */
    public TextWatcher clearButtonWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (s.toString().trim().length() != 0) {
                clearButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Shows the activity's shared toolbar again once this view is gone, because onCreateView
        // hid it.
        MainActivity.toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        MainActivity.toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds a new NetworkChecker from the context on every resume, separate from the field
        // set in onCreateView.
        NetworkChecker networkChecker=new NetworkChecker(getContext());
        networkChecker.showNoInternetDialog();
        // Moves focus from the search field to R.id.focusableLin, so the search box is not focused
        // when the screen resumes.
        searchEditText.clearFocus();
        rootView.findViewById(R.id.focusableLin).requestFocus();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asks the activity window to keep the soft keyboard hidden when the window gains focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        MainActivity.toolbar.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        MainActivity.toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a MainActivity. onCreateView depends on
        // this field.
        mainActivity=(MainActivity) context;
    }
    /**
     * Builds a search URL from the untrimmed query text, pageOffset and a page size of 10, holds
     * it in a one-element array, and only writes it to the log.
     */
    private void getData() {
        String[] url = {"https://de1.api.radio-browser.info/json/stations/search?" +
                "name=" + searchEditText.getText().toString()
                + "&offset=" + pageOffset
                + "&limit=" + 10
        };

        Log.e("All Radio", "getData: "+url[0] );
    }

}
