/*
 * Lists recently used shops from ShopRepository in a vertical RecyclerView and offers the same
 * search action as the local shop list. The list is read again and a new ShopAdapter is installed
 * in onCreateView, onStart and onResume. On first display it is therefore loaded three times, and
 * each return to the screen shows the repository's current recents.
 */
package app.radio.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.dao.ShopRepository;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.ShopItem;

import androidx.transition.Slide;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class RecentShopsFragment extends Fragment {

    /**
     * Created in onCreateView. onStart and onResume rely on it, and both run after view creation.
     */
    ShopRepository shopRepository;
    RecyclerView recyclerView;
    ShopAdapter adapter;
    List<ShopItem> shops = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fragment_recent_radiov2, container, false);

        recyclerView = rootView.findViewById(R.id.recents_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        shopRepository = new ShopRepository(getActivity());
        shops = shopRepository.getRecents();
        // The cast requires getRecents to return an ArrayList. Any other List implementation
        // throws ClassCastException here and in the two lifecycle reloads.
        adapter = new ShopAdapter(getActivity(), (ArrayList<ShopItem>) shops);
        recyclerView.setAdapter(adapter);

        setHasOptionsMenu(true);
        return rootView;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.search) {
            // As in the local list, SearchFragment is added over the hidden parent fragment with a
            // back stack entry, so this fragment must sit inside a parent fragment.
            androidx.fragment.app.FragmentManager ft = getParentFragment().requireFragmentManager();

            final SearchFragment dialogFrag = new SearchFragment();
            dialogFrag.setEnterTransition(new Slide(Gravity.BOTTOM));
            dialogFrag.setExitTransition(new Slide(Gravity.TOP));

            FragmentTransaction fragmentTransaction = ft.beginTransaction();
            fragmentTransaction.setTransition(4097);
            fragmentTransaction.hide(getParentFragment());
            fragmentTransaction.add(R.id.fragment_container, dialogFrag, getString(R.string.menu_search));
            fragmentTransaction.addToBackStack(getString(R.string.menu_search));
            fragmentTransaction.commit();
            return true;
        }

        item.getItemId();
        return false;
    }

    @Override
    public void onResume() {
        // Read again before super.onResume, so entries recorded while another screen was showing
        // appear.
        shops = shopRepository.getRecents();
        adapter = new ShopAdapter(getActivity(), (ArrayList<ShopItem>) shops);
        recyclerView.setAdapter(adapter);

        super.onResume();
    }

    @Override
    public void onStart() {
        shops = shopRepository.getRecents();
        adapter = new ShopAdapter(getActivity(), (ArrayList<ShopItem>) shops);
        recyclerView.setAdapter(adapter);
        super.onStart();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Cleared first, so menu items from other fragments don't add to the search action.
        menu.clear();
        menuInflater.inflate(R.menu.menu_search_action, menu);

    }

}
