/*
 * Lists the favorites saved in FavoriteStore vertically with ShopAdapter, showing the no-favorite
 * layout when there are none. onCreateView, onStart and onResume each reread the store, build a
 * new adapter and reset the empty layout. Changes made elsewhere therefore show whenever the
 * fragment becomes visible again. The search menu item hides the parent fragment and adds a
 * SearchFragment over it on the back stack.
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.dao.FavoriteStore;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.ShopItem;

import androidx.transition.Slide;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class FavoritesFragment extends Fragment {

    public View rootView;
    public RecyclerView recyclerView;
    public ShopAdapter adapter;
    public LinearLayout emptyLayout;
    /**
     * The initial empty list is replaced by the store's result in onCreateView before any use.
     */
    public List<ShopItem> favorites = new ArrayList<>();
    public FavoriteStore favoriteStore;

    public FavoritesFragment() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_favoritev2, container, false);
        emptyLayout = rootView.findViewById(R.id.lyt_no_favorite);
        recyclerView = rootView.findViewById(R.id.upperSearchRv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        favoriteStore=new FavoriteStore(getActivity());
        favorites=favoriteStore.getFavorites();
        // The cast requires getFavorites to return an ArrayList and throws ClassCastException
        // otherwise.
        adapter = new ShopAdapter(getActivity(),(ArrayList<ShopItem>) favorites);
        recyclerView.setAdapter(adapter);

        if (favorites.size()==0){
            emptyLayout.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE hides the empty layout but keeps its space in the layout, unlike GONE.
            emptyLayout.setVisibility(View.INVISIBLE);
        }

        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // onStart runs just before this, so each return to the fragment reads the store twice.
        favorites=favoriteStore.getFavorites();
        adapter = new ShopAdapter(getActivity(),(ArrayList<ShopItem>) favorites);
        recyclerView.setAdapter(adapter);

        if (favorites.size()==0){
            emptyLayout.setVisibility(View.VISIBLE);
        }else {
            emptyLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        favorites=favoriteStore.getFavorites();
        adapter = new ShopAdapter(getActivity(),(ArrayList<ShopItem>) favorites);
        recyclerView.setAdapter(adapter);

        if (favorites.size()==0){
            emptyLayout.setVisibility(View.VISIBLE);
        }else {
            emptyLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops items added by the host so that only the search action is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_search_action, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.search: {
                // getParentFragment() is dereferenced directly, so this fragment must be nested in
                // a parent fragment.
                androidx.fragment.app.FragmentManager fragmentManager = getParentFragment().requireFragmentManager();
                Fragment searchFragment = new SearchFragment();
                // slide transitions for the search screen
                searchFragment.setEnterTransition(new Slide(Gravity.BOTTOM));
                searchFragment.setExitTransition(new Slide(Gravity.TOP));
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setTransition(4097);
                transaction.hide(getParentFragment());
                // Uses a literal tag and back-stack name, and Back pops this entry to reveal the
                // hidden parent.
                transaction.add(R.id.fragment_container, searchFragment, "Menu Search");
                transaction.addToBackStack("Menu Search");
                transaction.commit();

                return true;
            }

            default:
                return false;
        }
    }
}
