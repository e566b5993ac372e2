/*
 * Shows nearby shops in a grid. Each resume reads the saved state and country from the "sh_latlng"
 * preferences, shows a shimmer placeholder and fetches every document of the Firestore "profile"
 * collection. ShopDistanceListener then appends to shopItems the shops within range of the
 * latitude and longitude that detectLocation stored, swaps in a new adapter and hides the loading
 * view. The country picker, both retry buttons and swipe-to-refresh all lead back into
 * loadProfiles, and the search menu item opens SearchFragment over the parent fragment. Location
 * is read only once fine-location permission is held, either at view creation or after request
 * 1337 is granted.
 */
package app.radio.ui;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.location.LocationHelper;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.ShopItem;

import androidx.fragment.app.FragmentTransaction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalShopFragment extends Fragment {
    /**
     * Two permission sets are requested separately at view creation. Only the result for request
     * code 1337, which carries permissionsAll, leads to a location lookup.
     */
    static final String[] permissionsAll = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS};
    static final String[] locationPermission = {Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Shared with ShopDistanceListener, which appends each in-range shop. Every load path clears
     * it first, so results from an earlier fetch don't stay in the list.
     */
    ArrayList<ShopItem> shopItems;
    /**
     * Static, so ShopDistanceListener can replace it, and the refresh handler reads it.
     */
    static ShopAdapter adapter;
    Button emptyRetryButton, failedRetryButton, countryButton;
    RelativeLayout contentLayout, countryPickerLayout;
    private Boolean countryAutoSet = false, initialCountryPending = false;
    RecyclerView shopList;
    ShimmerFrameLayout shimmerView;
    /**
     * latitude and longitude start empty and are filled as decimal strings by detectLocation.
     * While either is empty, ShopDistanceListener computes no distance and lists nothing. state
     * and country are refilled from preferences in reloadShops.
     */
    String country, state, latitude = "", longitude = "";
    SwipeRefreshLayout swipeRefresh;
    private ArrayList<String> countryNames;
    /**
     * Preferences file "sh_latlng", read for the keys "con" and "state".
     */
    SharedPreferences latLngPrefs;

    /**
     * initialize Layouts
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view tree, sizes the grid, asks for location permission and wires the buttons
        // and refresh gesture. onResume, which runs after this returns, starts a fetch through
        // reloadShops.
        View rootView = inflater.inflate(R.layout.fragment_localv2, container, false);
        rootView.findViewById(R.id.local_lyt_parent);
        countryPickerLayout = (RelativeLayout) rootView.findViewById(R.id.relative_select_country);
        countryNames = new ArrayList<>();
        getActivity().getSharedPreferences("setting", 0).edit();
        rootView.findViewById(R.id.text);
        shopItems = new ArrayList<>();

        countryButton = (Button) rootView.findViewById(R.id.local_select_btn);
        shimmerView = rootView.findViewById(R.id.local_shimmer_view_container);
        contentLayout = rootView.findViewById(R.id.local_lyt_content);
        swipeRefresh = rootView.findViewById(R.id.local_swipeRefreshLayout);

        swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        latLngPrefs = getActivity().getSharedPreferences("sh_latlng", 0);
        latLngPrefs.edit();

        rootView.findViewById(R.id.local_lyt_empty);
        rootView.findViewById(R.id.local_lyt_no_network);
        emptyRetryButton = rootView.findViewById(R.id.btn_empty_retry);
        failedRetryButton = rootView.findViewById(R.id.btn_failed_retry);
        shopList = rootView.findViewById(R.id.local_recyclerView);
        String screenSize;
        int mColumns;
        // screenLayout packs several fields into one int, and masking with SCREENLAYOUT_SIZE_MASK
        // keeps only the size class compared below.
        int mScreenSize = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);

        switch (mScreenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                screenSize = "large";
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                screenSize = "normal";
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                screenSize = "small";
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                screenSize = "xlarge";
                break;
            default:
                screenSize = "undefined";
        }


        // Small and normal screens and any unrecognised size use one column, large uses three and
        // xlarge four.
        if (screenSize.equals("small")
                || screenSize.equals("normal")) {
            mColumns = 1;
        } else if (screenSize.equals("large")) {
            mColumns = 3;
        } else if (screenSize.equals("xlarge")) {
            mColumns = 4;
        } else {
            mColumns = 1;
        }

        // landscape gets half again as many columns
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            // The cast truncates: one column stays 1 (1.5 becomes 1), three become 4 (4.5 becomes
            // 4) and four become 6.
            mColumns = (int) (mColumns * 1.5);
        }


        GridLayoutManager manager = new GridLayoutManager(getActivity(), mColumns);
        shopList.setLayoutManager(manager);
        shopList.setHasFixedSize(true);
        // Initial adapter over the shared shopItems list. ShopDistanceListener installs a new one
        // for every shop it adds.
        adapter = new ShopAdapter(getActivity(), shopItems);
        shopList.setAdapter(adapter);
        // If fine location is missing, both permission sets are requested, each under its own
        // request code.
        boolean hasPermissions = getActivity().checkSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!hasPermissions) {
            requestPermissions(permissionsAll, 1337);
        }

        boolean hasLocPermissions = getActivity().checkSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!hasLocPermissions) {
            requestPermissions(locationPermission, 1340);
        } else {
            // With permission already held, the coordinates are read now, before the fetch started
            // from onResume needs them.
            detectLocation();
        }

        if (initialCountryPending && !countryAutoSet) {
            if (!latLngPrefs.getString("con", "Belarus").equals("")) {
                country = latLngPrefs.getString("con", "Dhaka");
            } else {
                country = "Dhaka";
            }
            countryNames.clear();
            shopItems.clear();

            showLoading(true);

            countryButton.setText(country);
            if (!countryButton.getText().toString().equals("Select country...")) {
                country = countryButton.getText().toString();
            }
            loadProfiles();
            countryAutoSet = true;
        }

        // Both retry buttons rerun the full reload, so the saved country and state are read again.
        emptyRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadShops();
            }
        });
        failedRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadShops();
            }
        });

        countryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Swipe-to-refresh is off while the picker is open, so a pull on the list can't
                // start a reload underneath it. Both ways of closing the picker turn it back on.
                swipeRefresh.setEnabled(false);

                EditText editTextSearch = rootView.findViewById(R.id.text);
                countryPickerLayout.setVisibility(View.VISIBLE);
                countryButton.setVisibility(View.GONE);
                Button btnClear = rootView.findViewById(R.id.btn_clear);
                // Clear closes the picker without choosing: it restores the button, hides the
                // keyboard and empties the search text.
                btnClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        countryPickerLayout.setVisibility(View.GONE);
                        countryButton.setVisibility(View.VISIBLE);
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
                        swipeRefresh.setEnabled(true);
                        editTextSearch.setText("");

                    }
                });
                final ListView listView = rootView.findViewById(R.id.local_listview);
                listView.setDivider(null);
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                // Rows use layout_listviewv2, with each name placed in its R.id.list_content text
                // view. The adapter's filter, driven by the search box below, narrows what is
                // shown.
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.layout_listviewv2, R.id.list_content, countryNames);
                listView.setAdapter(arrayAdapter);


                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // getItemAtPosition reads from the filtered adapter, so the position maps
                        // to the name actually shown after typing.
                        String countrySelected = String.valueOf(parent.getItemAtPosition(position));
                        country = countrySelected;
                        // The fetch is started before the picker UI is restored, and its result
                        // arrives later through ShopDistanceListener.
                        loadProfiles();
                        countryButton.setText(String.valueOf(parent.getItemAtPosition(position)));
                        countryPickerLayout.setVisibility(View.GONE);
                        countryButton.setVisibility(View.VISIBLE);
                        editTextSearch.setText("");
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
                        swipeRefresh.setEnabled(true);
                    }
                });

                editTextSearch.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit refilters. ArrayAdapter's default filter keeps names that
                        // start with the typed prefix, or have a word that does, ignoring case.
                        arrayAdapter.getFilter().filter(s);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                });
            }

        });


        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The spinner and shimmer show at once, and the reload is posted 2000 ms
                        // later on a Handler bound to the current thread's looper.
                        showLoading(true);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                reloadShops();
                                // These notifications run right after reloadShops starts the
                                // asynchronous fetch, not after it completes, and go to whichever
                                // adapter the static field holds at that moment.
                                adapter.notifyDataSetChanged();
                                adapter.notifyItemRangeInserted(0, shopItems.size());
                            }
                        }, 2000);
                    }
                }
        );
        // Makes the host call onCreateOptionsMenu and onOptionsItemSelected on this fragment.
        setHasOptionsMenu(true);

        return rootView;
    }


    /**
     * Turns off the loading state and its shimmer animation before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        showLoading(false);
        shimmerView.stopShimmer();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item adds SearchFragment to R.id.fragment_container over the parent fragment.
        // The parent is hidden rather than removed and comes back when the back stack entry is
        // popped. getParentFragment() must be non-null, so this fragment has to be hosted inside
        // another fragment.
        if (item.getItemId() == R.id.search) {
            androidx.fragment.app.FragmentManager ft = getParentFragment().requireFragmentManager();

            final SearchFragment dialogFrag = new SearchFragment();
            dialogFrag.setEnterTransition(new androidx.transition.Slide(Gravity.BOTTOM));
            dialogFrag.setExitTransition(new androidx.transition.Slide(Gravity.TOP));

            FragmentTransaction fragmentTransaction = ft.beginTransaction();
            fragmentTransaction.setTransition(4097);
            fragmentTransaction.hide(getParentFragment());
            fragmentTransaction.add(R.id.fragment_container, dialogFrag, getString(R.string.menu_search));
            fragmentTransaction.addToBackStack(getString(R.string.menu_search));
            fragmentTransaction.commit();
            return true;
        }

        // Other items return false, so the host can handle them.
        item.getItemId();
        return false;
    }

    /**
     * Each return to the foreground clears the list and fetches the whole collection again.
     */
    @Override
    public void onResume() {
        super.onResume();
        shopItems.clear();
        reloadShops();
    }


    /**
     * Restores the selection from preferences, then fetches. state takes the "state" value unless
     * it is an empty string, in which case it keeps its previous value. A missing key yields
     * "Dhaka". country takes "con" the same way but also falls back to "Dhaka" on an empty string:
     * with "con" saved as "", the button shows "Dhaka".
     */
    private void reloadShops() {
        shopItems.clear();
        if (!latLngPrefs.getString("state", "Dhaka").equals("")) {
            state = latLngPrefs.getString("state", "Dhaka");
        }


        Log.d("sh_state", latLngPrefs.getString("state", ""));
        if (!latLngPrefs.getString("con", "Dhaka").equals("")) {
            country = latLngPrefs.getString("con", "Dhaka");
        } else {
            country = "Dhaka";
        }
        countryButton.setText(country);
        countryNames.clear();
        shopItems.clear();
        showLoading(true);
        // The button text is read back, so country ends equal to what the button shows unless that
        // is the "Select country..." placeholder.
        if (!countryButton.getText().toString().equals("Select country...")) {
            country = countryButton.getText().toString();
        }
        loadProfiles();
    }


    /**
     * Each call clears shopItems and shows loading before the request, so the fetch's results are
     * appended to a list emptied at its start.
     */
    private void loadProfiles() {
        shopItems.clear();
        showLoading(true);

        Log.d("Radio_state", state);
        // The whole collection is downloaded, and filtering by distance is done on the device in
        // ShopDistanceListener; on failure the loading view is hidden again.
        FirebaseFirestore.getInstance().collection("profile").get()
                .addOnSuccessListener(new ShopDistanceListener(this))
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        showLoading(false);
                    }
                });
    }


    /**
     * Switches between the loading state (spinner on, content hidden, shimmer shown and animating)
     * and the content state, which reverses all four. Each true from a load path is matched by a
     * false from the fetch's success or failure handler.
     */
    public final void showLoading(boolean isLoading) {
        if (isLoading) {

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
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The menu is cleared first, so items left by another fragment don't stack with this
        // search action.
        menu.clear();
        menuInflater.inflate(R.menu.menu_search_action, menu);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only codes 14 and 1337 are handled. For 1337 the first result decides, and fine location
        // is checked again through ContextCompat before detectLocation runs.
        switch (requestCode) {
            case 14:
                // An empty grantResults array, which Android passes when the request is
                // interrupted, counts as a denial here.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getContext(), "Need your location!", Toast.LENGTH_SHORT).show();
                }
                break;

            case 1337:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    int permission = androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);

                    if (permission == PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
                        detectLocation();
                    }
                } else {

                    Toast.makeText(getContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
        }

    }

    /**
     * Reads the current position through LocationHelper and stores it as decimal strings, so 23.81
     * becomes "23.81", for ShopDistanceListener to parse back. When the helper reports no
     * location, the fields keep their earlier values (empty at first) and
     * handleLocationUnavailable is called instead.
     */
    public void detectLocation() {
        Geocoder geocoder = new Geocoder(getContext(), Locale.ENGLISH);
        LocationHelper helper = new LocationHelper(getContext());
        if (helper.canGetLocation) {
            double lat = helper.getLatitude();
            double lon = helper.getLongitude();
            List<Address> addresses = null;
            try {
                // The reverse lookup is synchronous and can block the calling thread. An
                // IOException is printed and leaves addresses null.
                addresses = geocoder.getFromLocation(lat, lon, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // the geocoder may fail or find no address
            if (addresses != null && !addresses.isEmpty()) {
                addresses.get(0).getAddressLine(0);
            }
            // Coordinates are saved whether or not the address lookup succeeded.
            latitude = String.valueOf(lat);
            longitude = String.valueOf(lon);


        } else helper.handleLocationUnavailable();
    }

}
