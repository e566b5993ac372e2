/*
 * Binds PermissionItem rows to a checkbox layout and writes a row's flags to Firestore as soon as
 * any of its boxes is clicked. The list is held by reference, so changes the caller makes to it
 * show up here. The target user's phone is read from UserPermissionsFrag.userPhone at click time,
 * so it must be set before the list is used.
 */
package app.payment.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.seller.user_role_permissions.UserPermissionsFrag;

import app.prefs.SessionPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One row per module with create, update, delete and view boxes. Ticking a box stores the row's
 * four flags in permissions/{shop id}/+88{user phone}/{module}.
 */
public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.PermissionViewHolder> {
    public Context context;
    public ArrayList<PermissionItem> items;

    public PermissionAdapter(Context context, ArrayList<PermissionItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PermissionViewHolder(LayoutInflater.from(context).inflate(R.layout.sample_user_permission, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionViewHolder holder, int position) {
        PermissionItem item = items.get(position);
        holder.nameTv.setText(item.name);
        holder.createCb.setChecked(item.create);
        holder.updateCb.setChecked(item.update);
        holder.deleteCb.setChecked(item.delete);
        holder.viewCb.setChecked(item.view);

        // One listener per bind serves all four boxes, and any click reads all four current
        // states, so the stored document always holds the full set. For example, ticking view on a
        // row with only create set writes create true, update false, delete false and view true.
        View.OnClickListener saveListener = v -> {
            // The item is updated first, so a later rebind of this recycled row shows the new
            // ticks instead of the old ones.
            item.create = holder.createCb.isChecked();
            item.update = holder.updateCb.isChecked();
            item.delete = holder.deleteCb.isChecked();
            item.view = holder.viewCb.isChecked();
            Map<String, Object> flags = new HashMap<>();
            flags.put("create", item.create);
            flags.put("update", item.update);
            flags.put("delete", item.delete);
            flags.put("view", item.view);
            // set without merge replaces the whole module document with these four flags.
            FirebaseFirestore.getInstance().collection("permissions").document(SessionPrefs.getAccountId(context))
                    .collection("+88" + UserPermissionsFrag.userPhone).document(item.name).set(flags);
        };
        // Listeners are reset on every bind, so a recycled holder writes to the row it now shows,
        // not the one it showed before.
        holder.createCb.setOnClickListener(saveListener);
        holder.updateCb.setOnClickListener(saveListener);
        holder.deleteCb.setOnClickListener(saveListener);
        holder.viewCb.setOnClickListener(saveListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PermissionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTv;
        public CheckBox createCb, updateCb, deleteCb, viewCb;

        public PermissionViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.permission_name_tv);
            createCb = itemView.findViewById(R.id.create_cb);
            updateCb = itemView.findViewById(R.id.update_cb);
            deleteCb = itemView.findViewById(R.id.delete_cb);
            viewCb = itemView.findViewById(R.id.view_cb);
        }
    }
}
