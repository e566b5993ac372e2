/*
 * Shows phone contacts as rows of photo, name and number, and lets the user narrow them by name.
 * The constructor keeps the caller's list as the shown list and copies it into allContacts, so
 * filterContacts can rebuild the shown list from that copy after each query. Each bound row gets a
 * ContactAddClickListener that holds this adapter and the row's position. When the row is tapped,
 * the listener reads the contact and sourceType back from the adapter.
 */
package app.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.SelectUserPojo;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * This is the same list object the caller passed in. filterContacts clears and refills it in
     * place, so the caller's reference holds the filtered contents too.
     */
    public List<SelectUserPojo> contacts;

    /**
     * Copied once in the constructor and never changed afterwards. Every filter pass draws from
     * this list.
     */
    public ArrayList<SelectUserPojo> allContacts;

    /**
     * Read by ContactAddClickListener to choose which add form opens.
     */
    public String sourceType;

    public ContactAdapter(Context context, List<SelectUserPojo> contacts, String fragmentName) {
        this.contacts = contacts;
        this.context = context;
        this.allContacts = new ArrayList<>();
        this.allContacts.addAll(contacts);
        this.sourceType = fragmentName;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sample_contact_row_view, parent, false);

        return new ContactViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ContactViewHolder row = (ContactViewHolder) holder;

        // A null image path means the contact has no thumbnail. Otherwise the string is passed to
        // Picasso as a URI to load.
        String fileExists1 = contacts.get(position).getImagepath();
        if (fileExists1 == null) {
            // no contact photo, show the default user image
            Picasso.get().load(R.drawable.user).into(row.photo, null);

        } else {
            Picasso.get().load(fileExists1).into(row.photo, null);
        }

        row.nameText.setText(contacts.get(position).getName());
        row.phoneText.setText(contacts.get(position).getPhone());

        // The position is fixed at bind time and looked up in contacts again at click time, so it
        // indexes the list as it stands when tapped.
        row.rowContainer.setOnClickListener(new ContactAddClickListener(this, position));
    }



    public void filterContacts(String text) {
        // Both the query and each name are lower-cased in the default locale, which makes the
        // match case-insensitive. For example, "AN" keeps "Ann" and "Daniel".
        text = text.toLowerCase(Locale.getDefault());
        contacts.clear();
        // An empty query restores every contact from the copy.
        if (text.length() == 0) {
            contacts.addAll(allContacts);
        }
        else
        {
            for (SelectUserPojo item : allContacts) {
                if (item.getName().toLowerCase(Locale.getDefault()).contains(text)) {
                    contacts.add(item);
                }
            }
        }
        // Needed because the list was changed directly rather than through the adapter's per-item
        // notifications.
        notifyDataSetChanged();
    }




    public class ContactViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView phoneText;
        public ImageView photo;
        public LinearLayout rowContainer;

        public ContactViewHolder(View row) {
            super(row);

            nameText = row.findViewById(R.id.name);
            phoneText = row.findViewById(R.id.no);
            photo = row.findViewById(R.id.pic);
            rowContainer = row.findViewById(R.id.whole_contact_lin);

        }


    }
}
