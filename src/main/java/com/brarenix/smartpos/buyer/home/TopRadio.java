/*
 * Lists shop profiles read from the Firestore "profile" collection in a grid whose column count
 * follows screen size and orientation. Every load goes through startLoading, which empties
 * shopItems and shows the shimmer placeholder, then loadShops. loadShops fetches the whole
 * collection and, on the main thread, refills the list, builds a new ShopAdapter held in the
 * static sharedAdapter and restores the content view; on error it shows the failure view. Loads
 * start on every resume, on the first visible hint, from either retry button, and from
 * swipe-to-refresh after a two-second delay. The search menu action hides the parent fragment and
 * adds SearchFragment above it on the back stack.
 */
package com.brarenix.smartpos.buyer.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.ShopItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearSmoothScroller;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import app.radio.ui.SearchFragment;
import app.radio.ui.ShopAdapter;

import java.util.ArrayList;

public class TopRadio extends Fragment {
    public ShimmerFrameLayout shimmerView;
    public Button retryEmptyButton;
    public Button retryFailedButton;

    public RelativeLayout contentLayout;
    public View failedLayout;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView shopRecyclerView;
    /**
     * Static, so all instances share it. Each successful load replaces it, and the refresh
     * callback notifies whichever adapter it holds at that moment.
     */
    public static ShopAdapter sharedAdapter;
    public ArrayList<ShopItem> shopItems;
    /**
     * These two flags make the visibility-driven load happen once: visibleToUser records the
     * latest hint, and dataLoaded is set after that first load.
     */
    public Boolean visibleToUser = false;
    public Boolean dataLoaded = false;

    public TopRadio() {
    }

    /**
     * Takes the fragment explicitly so the anonymous listeners can call it; startLoading also
     * clears the list again.
     */
    public static void clearAndReload(TopRadio parent) {
        parent.shopItems.clear();
        parent.startLoading();
    }

    /**
     * A horizontal linear layout (orientation 0) whose smooth scrolling runs faster than the
     * default. As an inner class, its constructor calls the fragment's getContext, so it needs an
     * attached fragment.
     */
    public class SpeedyLinearLayoutManager extends LinearLayoutManager {
        protected SpeedyLinearLayoutManager() {
            super(getContext(), 0, false);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    return super.computeScrollVectorForPosition(targetPosition);
                }

                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Milliseconds per pixel. LinearSmoothScroller's default is 25f / densityDpi,
                    // so this scrolls five times faster; at 480 dpi it gives about 0.0104 ms per
                    // pixel.
                    return 5f / displayMetrics.densityDpi;
                }
            };

            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_top_radiov2, container, false);
        RelativeLayout topRadioMainLy = rootView.findViewById(R.id.top_lyt_parent);

        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();

        shopItems = new ArrayList<>();
        shimmerView = (ShimmerFrameLayout) rootView.findViewById(R.id.top_shimmer_view_container);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.top_lyt_content);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.top_swipeRefreshLayout);
        swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        final SharedPreferences shPreferences = getActivity().getSharedPreferences("sh_latlng", 0);

        View emptyLayout = rootView.findViewById(R.id.top_lyt_empty);
        failedLayout = rootView.findViewById(R.id.top_lyt_no_network);
        retryEmptyButton = (Button) rootView.findViewById(R.id.btn_empty_retry);
        retryFailedButton = (Button) rootView.findViewById(R.id.btn_failed_retry);

        shopRecyclerView = (RecyclerView) rootView.findViewById(R.id.top_recyclerView);

        // column count depends on screen size and orientation
        String screenSize;
        // The mask keeps only the size bits of screenLayout and drops the other flags packed into
        // the same int.
        switch (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                screenSize = "small";
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                screenSize = "normal";
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                screenSize = "large";
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                screenSize = "xlarge";
                break;
            default:
                screenSize = "undefined";
                break;
        }
        // Columns are 1 for small, normal or unknown sizes, 3 for large, and 4 for xlarge.
        int spanCount;
        if (screenSize.equals("small") || screenSize.equals("normal")) {
            spanCount = 1;
        } else if (screenSize.equals("large")) {
            spanCount = 3;
        } else if (screenSize.equals("xlarge")) {
            spanCount = 4;
        } else {
            spanCount = 1;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape multiplies by 1.5 and truncates: 1 stays 1, 3 becomes 4 (from 4.5) and 4
            // becomes 6.
            spanCount = (int) (spanCount * 1.5);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        shopRecyclerView.setLayoutManager(layoutManager);
        shopRecyclerView.setHasFixedSize(true);

        // Covers a visible hint that arrived before the views were created. Both this path and
        // setUserVisibleHint check dataLoaded, so only one of them runs this load.
        if (visibleToUser && !dataLoaded) {
            startLoading();
            dataLoaded = true;
        }


        retryEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAndReload(TopRadio.this);
            }
        });
        retryFailedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAndReload(TopRadio.this);
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the loading state at once; the reload is posted on a Handler for the
                // current thread and runs 2000 ms later.
                setLoadingState(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearAndReload(TopRadio.this);
                        // The list was just emptied, so the adapter redraws with no items until
                        // the fetch returns and installs a new adapter.
                        if (sharedAdapter != null) {
                            sharedAdapter.notifyDataSetChanged();
                        }
                    }
                }, 2000);


            }
        });

        setHasOptionsMenu(true);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        // Stops the spinner and the shimmer animation before the views are released.
        setLoadingState(false);
        shimmerView.stopShimmer();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        shopItems.clear();
        startLoading();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is recorded first so onCreateView can load later if it arrives before the views
        // exist. The load here runs only while the fragment is added and nothing has yet been
        // loaded through this flag.
        this.visibleToUser = isVisibleToUser;
        if (isVisibleToUser && isAdded() && !dataLoaded) {
            startLoading();
            dataLoaded = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public final void startLoading() {
        // The list is emptied before the fetch, and loadShops clears it once more when the results
        // arrive.
        shopItems.clear();

        setLoadingState(true);
        loadShops();

    }

    public final void loadShops() {
        // Reads the whole collection once instead of attaching a live listener. Both callbacks run
        // on the main thread through TaskExecutors.MAIN_THREAD, so they may touch views. If loads
        // overlap, each success clears and refills the same list, and the last one to finish sets
        // the adapter.
        FirebaseFirestore.getInstance().collection("profile").get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot snapshot) {
                shopItems.clear();
                // Each document is mapped to a ShopItem through Firestore's field-to-property
                // mapping.
                shopItems.addAll(snapshot.toObjects(ShopItem.class));
                sharedAdapter = new ShopAdapter(getActivity(), shopItems);
                shopRecyclerView.setAdapter(sharedAdapter);
                // Hides a failure view left over from an earlier error before showing the content.
                failedLayout.setVisibility(View.GONE);
                setLoadingState(false);
            }
        }).addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The content view is made visible again even on failure, with the failure view
                // shown as well.
                setLoadingState(false);
                failedLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public final void setLoadingState(boolean loading) {
        // true shows the refresh spinner and the shimmer placeholder and hides the content; false
        // does the reverse and stops the shimmer animation.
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
        // Clears items already in the menu so that only the actions from this fragment's menu
        // resource remain.
        menu.clear();
        inflater.inflate(R.menu.menu_search_action, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.search: {
                // Needs a parent fragment, because its manager holds the transaction that puts the
                // search screen into R.id.fragment_container.
                FragmentManager fm = getParentFragment().getFragmentManager();
                Fragment searchFragment = new SearchFragment();

                // slide transitions for the search fragment
                androidx.transition.Slide slide_in = new androidx.transition.Slide(Gravity.BOTTOM);
                searchFragment.setEnterTransition(slide_in);
                androidx.transition.Slide slide_out = new androidx.transition.Slide(Gravity.TOP);
                searchFragment.setExitTransition(slide_out);

                FragmentTransaction transaction = fm.beginTransaction();
                // fragment open transition
                transaction.setTransition(4097);
                // The parent is hidden rather than replaced, so it keeps its state; popping this
                // back stack entry undoes both the hide and the add.
                transaction.hide(getParentFragment());
                transaction.add(R.id.fragment_container, searchFragment, getString(R.string.menu_search));
                transaction.addToBackStack(getString(R.string.menu_search));
                transaction.commit();
                return true;
            }
            default:
                // Unhandled items return false so other handlers can process them.
                return false;
        }
    }

}
