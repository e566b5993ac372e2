/*
 * Shows chart-of-account or category names in a list and lets the user rename an entry in
 * Firestore. getView binds each GetIdModel's name and wires its edit icon to
 * checkPermissionAndEdit. That method checks the locally stored permissions for the adapter's
 * section before it opens showEditDialog. On submit, the dialog removes the old id/name pair from
 * the seller's array field, adds the renamed pair, and restarts MainActivity with a "from" key
 * that names the section. The section string given at construction ("categories", "income" or
 * "expense") decides which permission name, collection and array field are used.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.GetIdModel;
import com.brarenix.smartpos.common.model.PermissionModelDB;

import common.helper.SqlHelper;
import app.db.dao.PermissionDao;
import app.nav.CacheKeys;
import app.nav.AppData;
import app.nav.AppUtils;
import app.prefs.SessionPrefs;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Objects;

public class CoaListAdapter extends ArrayAdapter<GetIdModel> {
    public int layoutRes;
    public Context context;
    public String section;
    /**
     * The section is stored as given. For any value other than the three handled strings, the edit
     * icon does nothing, because checkPermissionAndEdit branches only on those strings.
     */
    public CoaListAdapter(Context context, int resource, ArrayList<GetIdModel> data, String section) {
        super(context, resource, data);
        layoutRes = resource;
        this.context = context;
        this.section = section;
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Only a missing row is inflated, and with no parent, so the row root's layout params are
        // not taken from the list. A recycled row is reused as it is and rebound below.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
        }

        GetIdModel coaData = getItem(position);
        // A null item leaves the row unbound, so a recycled view keeps its earlier text and click
        // listener.
        if (coaData != null){

            TextView nameTv = convertView.findViewById(R.id.sampleCoaNameTv);
            ImageView editIv = convertView.findViewById(R.id.sample_coa_edit);
            if (nameTv != null) {
                nameTv.setText(coaData.getName());
            }

            // The listener is set on every bind and replaces the previous item's listener, so a
            // tap edits the item now shown at this position.
            editIv.setOnClickListener(view -> checkPermissionAndEdit(coaData));

        }

        return convertView;
    }

    /**
     * When PermissionDao returns a null or empty list, no restriction applies and the dialog opens
     * directly. Otherwise the loop looks for an entry whose name matches the section ("Category",
     * "Income" or "Expense") and whose isUpdate is the string "true". Example: for "categories"
     * with entries Income (update "true") and Category (update "false"), nothing grants, so at i =
     * 1, the last index, the error toast is shown instead.
     */
    public final void checkPermissionAndEdit(GetIdModel coaData) {

        if (section.equals("categories")){
            if (PermissionDao.getPermissions(context)!=null && PermissionDao.getPermissions(context).size()!=0){
                ArrayList<PermissionModelDB> list = PermissionDao.getPermissions(context);
                boolean isGranted = false;
                for (int i=0; i<list.size(); i++){
                    if (list.get(i).getPermission_name().equals("Category")) {
                        if (list.get(i).isUpdate().equals("true")){
                            showEditDialog(coaData.getId(), coaData.getName());
                            isGranted = true;
                        }
                    }

                    // The denial check sits on the last index, so it runs once, after every entry
                    // has been examined.
                    if (i == list.size()-1){
                        if (!isGranted){
                            Toasty.error(Objects.requireNonNull(getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // Returning here skips the unrestricted branch. If permission was granted, the
                // dialog has already been opened inside the loop.
                return;
            }
            else {
                showEditDialog(coaData.getId(), coaData.getName());
            }
        } else if (section.equals("income")){

            if (PermissionDao.getPermissions(context)!=null && PermissionDao.getPermissions(context).size()!=0){
                ArrayList<PermissionModelDB> list = PermissionDao.getPermissions(context);
                boolean isGranted = false;
                for (int i=0; i<list.size(); i++){
                    if (list.get(i).getPermission_name().equals("Income")) {
                        if (list.get(i).isUpdate().equals("true")){
                            showEditDialog(coaData.getId(), coaData.getName());
                            isGranted = true;
                        }
                    }

                    if (i == list.size()-1){
                        if (!isGranted){
                            Toasty.error(Objects.requireNonNull(getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            } else {
                showEditDialog(coaData.getId(), coaData.getName());
            }



        } else if (section.equals("expense")){
            if (PermissionDao.getPermissions(context)!=null && PermissionDao.getPermissions(context).size()!=0){
                ArrayList<PermissionModelDB> list = PermissionDao.getPermissions(context);
                boolean isGranted = false;
                for (int i=0; i<list.size(); i++){
                    if (list.get(i).getPermission_name().equals("Expense")) {
                        if (list.get(i).isUpdate().equals("true")){
                            showEditDialog(coaData.getId(), coaData.getName());
                            isGranted = true;
                        }
                    }

                    if (i == list.size()-1){
                        if (!isGranted){
                            Toasty.error(Objects.requireNonNull(getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            } else{
                showEditDialog(coaData.getId(), coaData.getName());
            }

        }

    }

    /**
     * id and name are the entry's current values. Firestore's arrayRemove deletes only elements
     * equal to the given value, so the old pair must match the stored element exactly for the
     * removal to take effect.
     */
    public final void showEditDialog(int id, String name){


        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_edit_coa);


        TextInputLayout nameDlgTil = (TextInputLayout) SqlHelper.findDialogView(0, dialog.getWindow(), dialog, R.id.editCoaDlgTil);
        Button submitDlgBtn = dialog.findViewById(R.id.submitCoaDlgBtn);
        TextView closeTv = dialog.findViewById(R.id.closeTv);

        // The field is pre-filled with the current name, so the user edits it rather than typing
        // it again.
        nameDlgTil.getEditText().setText(name);

        closeTv.setOnClickListener(view -> dialog.dismiss());

        submitDlgBtn.setOnClickListener(view -> {
            final String coaName = SqlHelper.getTextValue(nameDlgTil);


            // When AppUtils.validateNotEmpty rejects the typed name, nothing is written and the
            // dialog stays open.
            if (AppUtils.validateNotEmpty(context, coaName, nameDlgTil)){

                FirebaseFirestore db = FirebaseFirestore.getInstance();
                // Both models share the id. The one built from the old name identifies the element
                // to remove, and the one built from the typed name is the element added in its
                // place.
                final GetIdModel getIdModel = new GetIdModel(id, name);
                final GetIdModel getIdModelUpdate = new GetIdModel(id, coaName);

                // Income and expense entries are array fields of the seller's chart-of-accounts
                // document. Categories are an array field of the seller's products document. All
                // three documents are keyed by SessionPrefs.getSellerId.
                if (section.equals("income")){

                    // Remove old data

                    db.collection(CacheKeys.chartOfAccountsKey).document(SessionPrefs.getSellerId(getContext()))
                            .update(CacheKeys.incomeCoaListKey, FieldValue.arrayRemove(getIdModel));

                    // Add new data

                    db.collection(CacheKeys.chartOfAccountsKey).document(SessionPrefs.getSellerId(getContext()))
                            .update(CacheKeys.incomeCoaListKey, FieldValue.arrayUnion(getIdModelUpdate));

                    // The two updates are not awaited. The dialog closes, the success toast shows
                    // and MainActivity starts as soon as the updates are issued.
                    dialog.dismiss();
                    Toasty.success(getContext(), "Income chart of account changed !", Toast.LENGTH_SHORT).show();
                    // AppData.selectedItemIndex is set to 1 here and to 0 in the expense branch
                    // before MainActivity restarts. The category branch leaves it unchanged.
                    AppData.selectedItemIndex = 1;
                    openMainActivity("income_coa_edit");

                } else if (section.equals("expense")){

                    // Remove old data

                    db.collection(CacheKeys.chartOfAccountsKey).document(SessionPrefs.getSellerId(getContext()))
                            .update(CacheKeys.expenseCoaListKey, FieldValue.arrayRemove(getIdModel));

                    // Add new data

                    db.collection(CacheKeys.chartOfAccountsKey).document(SessionPrefs.getSellerId(getContext()))
                            .update(CacheKeys.expenseCoaListKey, FieldValue.arrayUnion(getIdModelUpdate));

                    dialog.dismiss();
                    Toasty.success(getContext(), "Expense chart of account changed !", Toast.LENGTH_SHORT).show();
                    AppData.selectedItemIndex = 0;
                    openMainActivity("expense_coa_edit");
                }else if (section.equals("categories")){

                    // Remove old data

                    db.collection(CacheKeys.productsKey).document(SessionPrefs.getSellerId(getContext()))
                            .update(CacheKeys.categoriesKey, FieldValue.arrayRemove(getIdModel));

                    // Add new data

                    db.collection(CacheKeys.productsKey).document(SessionPrefs.getSellerId(getContext()))
                            .update(CacheKeys.categoriesKey, FieldValue.arrayUnion(getIdModelUpdate));

                    dialog.dismiss();
                    Toasty.success(getContext(), "Category renamed !", Toast.LENGTH_SHORT).show();
                    openMainActivity("cat_edit");
                }

            }


        });

        dialog.show();
    }

    /**
     * Starts MainActivity from the adapter's context with the extra "from" set to the key passed
     * in by showEditDialog: "income_coa_edit", "expense_coa_edit" or "cat_edit".
     */
    public final void openMainActivity(String key){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("from",key);
        context.startActivity(intent);
    }
}
