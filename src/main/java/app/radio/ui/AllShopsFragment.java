/*
 * Shows shop profiles from the Firestore "profile" collection in a grid. A shimmer placeholder
 * covers the grid while loading, and separate empty and no-network layouts offer retry buttons.
 * onCreateView wires the views, picks a column count from screen size and orientation, and
 * attaches the listeners. onResume, either retry button and pull-to-refresh all call loadShops,
 * which clears shopItems, shows the loading state and, on success, builds a new ShopAdapter over
 * that same list and stores it in the static shopAdapter. Scroll-state changes advance pageOffset
 * and call getData. The search menu item covers the parent fragment with a SearchFragment.
 */
package app.radio.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.ShopItem;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public class AllShopsFragment extends Fragment {
    /**
     * Static, so it is shared by every instance of this fragment. It is replaced on each
     * successful load and read by the pull-to-refresh runnable.
     */
    public static ShopAdapter shopAdapter;
    public Button retryEmptyButton, retryFailedButton;
    public SwipeRefreshLayout swipeRefresh;
    public ShimmerFrameLayout shimmerView;
    public RelativeLayout contentLayout;
    public SharedPreferences latLngPrefs;
    public View emptyView;
    /**
     * Backing list passed to each new ShopAdapter. It is cleared before every load, so results
     * never accumulate across reloads.
     */
    public ArrayList<ShopItem> shopItems;

    public RecyclerView recyclerView;
    public GridLayoutManager gridManager;

    /**
     * With resumeLoad, this gates the one-off load in onCreateView. It is set true after that load
     * so the same view creation does not request twice.
     */
    public Boolean dataRequested = false;
    public Boolean resumeLoad = false;

    /*Pagination*/

    public int pageOffset = 0;

    public AllShopsFragment() {
        //It requires an empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_shops, container, false);
        final RelativeLayout parent = view.findViewById(R.id.lyt_parent);

        SharedPreferences prefSetting = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefSetting.edit();
        final RadioDbHelper myDbHelper = new RadioDbHelper(getActivity()); //database

        shopItems = new ArrayList<>();

        shimmerView = view.findViewById(R.id.shimmer_view_container);
        contentLayout = view.findViewById(R.id.lyt_content);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        latLngPrefs = getActivity().getSharedPreferences("sh_latlng", Context.MODE_PRIVATE);
        SharedPreferences.Editor sh_ed = latLngPrefs.edit();
        emptyView = view.findViewById(R.id.lyt_empty);


        View failedView = view.findViewById(R.id.lyt_no_network);
        retryEmptyButton = view.findViewById(R.id.btn_empty_retry);
        retryFailedButton = view.findViewById(R.id.btn_failed_retry);
        recyclerView = view.findViewById(R.id.upperSearchRv);

        // Masking screenLayout keeps only the size bits for comparison with the
        // SCREENLAYOUT_SIZE_* constants. A value that matches no case, such as an undefined size,
        // keeps the default of 1 column.
        final int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        int screenSize = 1;
        //Assign Screen as Per Type
        switch (size) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                screenSize = 1;
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                screenSize = 1;
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                screenSize = 3;
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                screenSize = 4;
                break;
        }

        //increase grid count in landscape mode
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The product is truncated by the int cast: 1 column stays 1, 3 becomes 4 and 4
            // becomes 6.
            screenSize = (int) (screenSize * 1.5);
        }
        gridManager = new GridLayoutManager(getActivity(), screenSize);

        recyclerView.setLayoutManager(gridManager);
        // Tells RecyclerView that adapter content changes do not alter the RecyclerView's own
        // size, so it can skip relayout of itself.
        recyclerView.setHasFixedSize(true);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Runs on every scroll-state change, whatever the scroll position. Each change
                // adds one to pageOffset before getData reads it.
                pageOffset++;
                getData();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });

        // Loads during view creation only when resumeLoad is true and no request has been marked
        // yet.
        if (resumeLoad && !dataRequested) {
            loadShops();
            dataRequested = true;
        }


        retryEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the list before loadShops, which clears it again before querying.
                shopItems.clear();
                loadShops();
            }
        });

        retryFailedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shopItems.clear();
                loadShops();
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the spinner and shimmer at once. The reload itself runs 2000 ms later on
                // the Handler's looper, which is the main thread because onRefresh is called
                // there.
                setLoading(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shopItems.clear();
                        loadShops();

                        //notify data changes to recyclerview
                        if (AllShopsFragment.shopAdapter != null) {
                            AllShopsFragment.shopAdapter.notifyDataSetChanged();
                            int temp = shopItems.size();
                            shopAdapter.notifyItemRangeInserted(0, temp);
                        }
                    }
                }, 2000);
            }
        });

        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the refresh spinner and shimmer while the view is torn down so the animation does
        // not keep running.
        setLoading(false);
        shimmerView.stopShimmer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.search: {
                // Requires this fragment to be hosted inside a parent fragment, because
                // getParentFragment() is dereferenced directly.
                androidx.fragment.app.FragmentManager fragmentManager = getParentFragment().requireFragmentManager();
                Fragment searchFragment = new SearchFragment();
                // slide transitions for the search screen
                searchFragment.setEnterTransition(new androidx.transition.Slide(Gravity.BOTTOM));
                searchFragment.setExitTransition(new androidx.transition.Slide(Gravity.TOP));
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setTransition(4097);
                // Hides the parent rather than replacing it, so popping the back-stack entry added
                // below shows it again with its state intact.
                transaction.hide(getParentFragment());
                transaction.add(R.id.fragment_container, searchFragment, getString(R.string.menu_search));
                transaction.addToBackStack(getString(R.string.menu_search));
                transaction.commit();

                return true;
            }

            default:
                return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume clears the list and refetches the whole collection from Firestore.
        shopItems.clear();
        shopItems.clear();
        loadShops();
    }

    private void getData() {
        // Builds the paged URL from the current pageOffset with a page size of 100 and writes it
        // to the log.
        String url = "https://de1.api.radio-browser.info/json/stations?offset=" + pageOffset + "&limit=" + 100;
        Log.e("All Radio", "getData: " + url);
    }

    /**
     * Switches between loading (spinner on, content hidden, shimmer running) and loaded (the
     * reverse). loadShops calls it at start and in both callbacks.
     */
    public final void setLoading(boolean loading) {

        if (loading) {
            swipeRefresh.setRefreshing(true);
            contentLayout.setVisibility(View.GONE);
            shimmerView.setVisibility(View.VISIBLE);
            shimmerView.startShimmer();

        } else {
            swipeRefresh.setRefreshing(false);
            contentLayout.setVisibility(View.VISIBLE);
            shimmerView.setVisibility(View.GONE);
            shimmerView.stopShimmer();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items the host added before inflating, so only the search action from this menu
        // resource remains.
        menu.clear();
        inflater.inflate(R.menu.menu_search_action, menu);
    }

    public final void loadShops() {
        setLoading(true);

        shopItems.clear();

        // One-shot read of the entire collection, with no ordering, limit or use of pageOffset.
        com.google.android.gms.tasks.Task<QuerySnapshot> task = FirebaseFirestore.getInstance()
                .collection("profile")
                .get();
        ((Task<QuerySnapshot>) task).addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new com.google.android.gms.tasks.OnSuccessListener() {
                    @Override
                    public void onSuccess(Object result) {
                        QuerySnapshot sost_ = (QuerySnapshot) result;
                        // getView() returns null once the view is destroyed, and the guard
                        // prevents a crash when looking up the no-network layout in that case.
                        View root = getView();
                        if (root != null) {
                            root.findViewById(R.id.lyt_no_network).setVisibility(View.GONE);
                        }
                        // On an empty result loading is turned off and the empty view is shown.
                        if (sost_.isEmpty()) {
                            Log.d("profile_error", "onSuccess: LIST EMPTY");
                            setLoading(false);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            // Maps each document to a ShopItem by field name and appends the
                            // results to the freshly cleared list.
                            List<ShopItem> master = sost_.toObjects(ShopItem.class);
                            shopItems.addAll(master);

                            // A new adapter is made on every success, and the static field then
                            // points to it for the refresh handler.
                            shopAdapter = new ShopAdapter(getActivity(), shopItems);
                            recyclerView.setAdapter(shopAdapter);
                            setLoading(false);

                            emptyView.setVisibility(View.GONE);
                        }
                    }
                }).addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new com.google.android.gms.tasks.OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.d("profile_error", "onFailure: " + e.getMessage());
                        setLoading(false);
                        // Only the no-network layout is shown here. The empty view keeps whatever
                        // visibility it had before.
                        View root = getView();
                        if (root != null) {
                            root.findViewById(R.id.lyt_no_network).setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
