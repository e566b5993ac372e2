/*
 * Adds a new product to a seller's Firestore document, or edits an existing one, from a form with
 * a photo, a code scanner and unit and category dropdowns. Edit mode is chosen when
 * AppData.isScanning is true: the form is filled from AppData.selectedOnlineProduct, and
 * uploadImage sends the save to updateProduct instead of addProduct. Both save paths read the
 * document products/{sellerId}, which holds a products array, a categories array and the counters
 * last_product_id, last_cat_id and last_product_code. They then pick a branch from
 * selectedCategoryIndex and categoryName, and write with arrayUnion and arrayRemove. The string
 * fields productCode, buyPrice, sellPrice, openingQnty and alertQnty are parsed as numbers on
 * every save path, so they must hold numeric text before one runs.
 */
package com.brarenix.smartpos.seller.products.add;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.squareup.picasso.Picasso;
import com.brarenix.smartpos.R;
import app.nav.AppData;
import app.nav.AppUtils;
import app.prefs.SessionPrefs;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.CloudGetModel;
import com.brarenix.smartpos.common.model.GetIdModel;
import com.brarenix.smartpos.common.model.OnlineProductModel;
import com.brarenix.smartpos.seller.dashboard.DashboardFrag;
import products.callback.ProductCodeListener;
import products.callback.ProductCodeUpdateTask;
import products.callback.ProductItemClickListener;

import app.prefs.SessionPrefs;
import com.google.zxing.Result;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The fields carry state between the view setup, the asynchronous Firestore callbacks and the
 * helper listeners that receive this fragment. The save helpers read the counters and form values
 * from these fields rather than from parameters.
 */
public class OnlineAddEditProductFrag extends Fragment {
    @BindView(R.id.online_product_photo) public ImageView productPhoto;
    @BindView(R.id.unit_type_til) public TextInputLayout unitTypetil;
    @BindView(R.id.opening_quantity_til) public TextInputLayout openingQntyTil;
    @BindView(R.id.product_buying_price_til) public TextInputLayout productBuyingPriceTil;
    @BindView(R.id.product_selling_price_til) public TextInputLayout productSellingPriceTil;
    @BindView(R.id.product_code_til) public TextInputLayout prodCodeTil;
    @BindView(R.id.product_name_til) public TextInputLayout prodNameTil;
    @BindView(R.id.online_qnty_alert_til) public TextInputLayout alertQntyTil;
    /**
     * This dropdown holds the unit type and gets the fixed Kg, Gram and Piece list in
     * onCreateView.
     */
    @BindView(R.id.filled_exposed_dropdown) public MaterialAutoCompleteTextView filledExposedDropdown;
    @BindView(R.id.category_dropdown) public MaterialAutoCompleteTextView categoryDropdown;
    @BindView(R.id.scroll_view) public NestedScrollView scrollView;
    @BindView(R.id.loading_view) public LinearLayout loadingView;

    /**
     * Holds the camera thumbnail as JPEG bytes at quality 25, set in onActivityResult; it stays
     * null until a photo is taken.
     */
    public byte imageInByte[] = null;
    /**
     * Parsed with Long.parseLong on every save path, so empty or non-numeric text throws
     * NumberFormatException there.
     */
    public String productCode;
    public String productName;
    public String unitType;
    /**
     * buyPrice, sellPrice, openingQnty and alertQnty are parsed with Double.parseDouble on every
     * save path, so each must hold a number, even when the alert field was left empty on screen.
     */
    public String buyPrice;
    public String sellPrice;
    public String openingQnty;
    public String alertQnty;
    public String categoryName;
    public String imageUrl;
    public String sellerId;
    /**
     * 0 sends both save paths to the new-category branch. Any other value n is looked up as
     * categories.get(n - 1), so 1 maps to the first stored category.
     */
    public int selectedCategoryIndex = 0;
    /**
     * These mirror the counters in the seller document. They are refreshed in addProduct
     * (updateProduct refreshes only lastCatId), and each keeps its default when the document lacks
     * that field.
     */
    public int lastProductId = 0;
    public int lastCatId = 0;
    public int lastProductCode = 10000;
    /**
     * Filled in onCreateView in the same order as categories and given to the category dropdown
     * adapter.
     */
    public ArrayList<String> categoryNames = new ArrayList<>();
    public View rootView;
    public FirebaseFirestore firestore;
    /**
     * Points at a new object name on each onCreateView, because the name includes the current Date
     * text.
     */
    public StorageReference imageRef;
    /**
     * Stays null until the seller document loads. getCategoryName and the index lookups in the
     * save paths need it to be set.
     */
    public ArrayList<GetIdModel> categories;
    /**
     * Set only in edit mode. The update helpers rebuild the stored entry from it.
     */
    public OnlineProductModel product;
    public CodeScannerView scannerView;
    public CodeScanner scannerHelper;
    /**
     * A single document per seller holds the products, the categories and the counters.
     */
    public DocumentReference productDoc;

    public OnlineAddEditProductFrag() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_add_online_product, container, false);
        // Binding must come before showLoading and before any use of the bound views below.
        ButterKnife.bind(this, rootView);

        // Request code 100 is matched in onRequestPermissionsResult, which opens the camera once
        // access is granted.
        if (getActivity().checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
        }

        // Starts with the form shown and the loading view hidden.
        showLoading(false);
        AppUtils.prepareView(rootView);
        AppUtils.prepareScreen();
        AppUtils.refreshScreen();
        AppUtils.setBackTarget(rootView, getContext(), new DashboardFrag());

        firestore = FirebaseFirestore.getInstance();
        sellerId = SessionPrefs.getSellerId(getContext());
        productDoc = firestore.collection("products").document(sellerId);

        Date date = Calendar.getInstance().getTime();

        // The object name is the seller id, the upload tag and Date.toString of now, joined with
        // underscores.
        imageRef = FirebaseStorage.getInstance().getReference().child("products").child(sellerId+"_"+AppUtils.getUploadTag()+"_"+date);
        // Seeds the code field from the locally stored counter. Edit mode overwrites it below with
        // the product's own code.
        prodCodeTil.getEditText().setText(String.valueOf(SessionPrefs.getLastProductCode(getContext())));

        String units[] = {"Kg", "Gram", "Piece"};
        ArrayAdapter<String> unitAdapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item, units);
        filledExposedDropdown.setAdapter(unitAdapter);

        // The success listener runs on the main thread, so it can set adapters directly. On a
        // failed read, or when the document is missing, the category dropdown gets no adapter.
        firestore.collection("products").document(SessionPrefs.getSellerId(getContext())).get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, documentSnapshot -> {
            if (documentSnapshot.exists()){
                CloudGetModel getModel = documentSnapshot.toObject(CloudGetModel.class);
                categories = Objects.requireNonNull(getModel).getCategories();
                Log.d("categories", String.valueOf(categories));
                if (categories != null) {
                    // Each name is appended in the order of the categories list.
                    for (int i=0; i<categories.size(); i++){
                        categoryNames.add(categories.get(i).getName());
                        // In edit mode this preselects the category whose id equals the product's
                        // cat_id. If no id matches, the dropdown text stays empty.
                        if (AppData.isScanning && AppData.selectedOnlineProduct.getCat_id() == categories.get(i).getId()) {
                            categoryDropdown.setText(categories.get(i).getName());
                        }
                    }

                    ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item, categoryNames);
                    categoryDropdown.setAdapter(categoryAdapter);
                } else {
                    // With no categories array in the document, only "Others" is offered.
                    String dumy[] = {"Others"};
                    ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item, dumy);
                    categoryDropdown.setAdapter(categoryAdapter);
                }

                // The click listener receives this fragment and is attached only after the
                // document has loaded.
                categoryDropdown.setOnItemClickListener(new ProductItemClickListener(this));
            }
        });

        // Edit mode fills every field from the selected product.
        if (AppData.isScanning) {
            product = AppData.selectedOnlineProduct;
            // Picasso is asked to load the photo only when the URL is non-null and non-empty.
            if(product.getImg() != null && !product.getImg().equals("")) {
                Picasso.get().load(product.getImg()).into(productPhoto, null);
            }

            prodNameTil.getEditText().setText(product.getProductName());
            unitTypetil.getEditText().setText(product.getUnitType());
            openingQntyTil.getEditText().setText(String.valueOf(product.getOpeningQnty()));
            // The field is filled before it is hidden, so the stored opening quantity is still in
            // it.
            openingQntyTil.setVisibility(View.GONE);
            productBuyingPriceTil.getEditText().setText(String.valueOf(product.getProductBuyPrice()));
            productSellingPriceTil.getEditText().setText(String.valueOf(product.getProductSellPrice()));

            // An alert quantity of 0.0 leaves the field empty.
            if (product.getAlert_qty() != 0.0) {
                alertQntyTil.getEditText().setText(String.valueOf(product.getAlert_qty()));
            }
            prodCodeTil.getEditText().setText(String.valueOf(product.getProduct_code()));
        } else {
            // New-product mode passes the seller document snapshot to ProductCodeListener with
            // this fragment.
            productDoc.get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ProductCodeListener(this));
        }

        scannerView = rootView.findViewById(R.id.scanner_view);
        // This scanner is stopped through hideScannerLayout. Results come back through
        // onCodeScanned.
        scannerHelper = new CodeScanner(getContext(), scannerView);

        openingQntyTil.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Turning errors off and back on clears any alert-quantity error once the opening
                // quantity has text.
                if(charSequence.length()>0) {
                    alertQntyTil.setErrorEnabled(false);
                    alertQntyTil.setErrorEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        alertQntyTil.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                // Reads the opening quantity on each change to the alert field, so the check
                // always uses the current value.
                String openingQnty = openingQntyTil.getEditText().getText().toString();
                double value1 = 0;

                // An empty opening quantity shows a prompt and skips the comparison.
                if (TextUtils.isEmpty(openingQnty)) {
                    alertQntyTil.setErrorEnabled(true);
                    alertQntyTil.setError("Please enter opening quantity first");
                    return;
                } else {
                    value1 = Double.parseDouble(openingQnty);
                }

                // Empty alert text returns early and leaves any earlier error in place.
                if (text.length() == 0){
                    return;
                }
                double value2 = Double.parseDouble(text.toString());

                // The alert must be strictly below the opening quantity. With opening 50, an alert
                // of 50 shows the warning, while 49.5 sets an empty error, which hides it.
                if (value2 >= value1) {
                    alertQntyTil.setError(getString(R.string.warning_alert_quantity));
                } else {
                    alertQntyTil.setError("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return rootView;
    }

    /**
     * Seeds a seller document that does not exist yet. set replaces the whole document with the
     * three counters. The product and its category are then added with arrayUnion, both with
     * category id 1.
     */
    public final void saveNewProduct(){
        Map<String, Object> counterRow = new HashMap<>();
        counterRow.put("last_product_id", 1);
        counterRow.put("last_cat_id", 1);
        // These are the counter values after a first product with id 1, in a first category with
        // id 1, and code 10001.
        counterRow.put("last_product_code", 10001);

        firestore.collection("products").document(sellerId).set(counterRow);

        // The last argument repeats the opening quantity, in the slot where the edit paths pass
        // getStock().
        OnlineProductModel productModel = new OnlineProductModel(
                lastProductId+1,
                imageUrl,
                Long.parseLong(productCode),
                productName,
                unitType,
                Double.parseDouble(buyPrice),
                Double.parseDouble(sellPrice),
                1,
                Double.parseDouble(openingQnty),
                Double.parseDouble(alertQnty),
                1,
                Double.parseDouble(openingQnty)
        );

        // arrayUnion adds the model only if no equal element is already in the array.
        firestore.collection("products").document(sellerId).update("products", FieldValue.arrayUnion(productModel));

        GetIdModel category = new GetIdModel(1, categoryName);
        firestore.collection("products").document(SessionPrefs.getSellerId(getContext())).update("categories", FieldValue.arrayUnion(category));
    }

    /**
     * Fetches the download URL of imageRef and stores it in imageUrl before either save path runs,
     * since both write imageUrl into the model. If the URL fetch fails, neither path runs.
     */
    public void uploadImage(UploadTask.TaskSnapshot fileSnapshot){
        imageRef.getDownloadUrl().addOnSuccessListener(TaskExecutors.MAIN_THREAD, uri -> {
            imageUrl = String.valueOf(uri);

            if (!AppData.isScanning) {
                addProduct();
            } else {
                updateProduct();
            }
        });
    }

    /**
     * Reads the seller document to refresh lastCatId, then picks one of four branches. Example:
     * categories [{3, "Snacks"}], selectedCategoryIndex 1, categoryName "Snacks" and product
     * cat_id 2. getCategoryName(2) returns "", so the first branch fails; the index is not 0, and
     * categories.get(0) is named "Snacks", so the result is updateProductWithCategoryById(3).
     */
    public final void updateProduct() {
        productDoc.get().addOnCompleteListener(TaskExecutors.MAIN_THREAD, task -> {
            if (task.isSuccessful()) {
                DocumentSnapshot snapshot = task.getResult();
                if (snapshot.exists()) {
                    Log.d("check", "DocumentSnapshot data: " + snapshot.getData());

                    // When the field is absent, lastCatId keeps its previous value, 0 by default.
                    if(snapshot.get("last_cat_id")!=null)
                        lastCatId = Integer.parseInt(String.valueOf(snapshot.get("last_cat_id")));

                    // If the typed or chosen name equals the product's current category name, the
                    // category id is kept.
                    if (categoryName.equals(getCategoryName(product.getCat_id()))) {
                        updateExistingProduct();
                        Log.d("update_prod", "condition1");
                    } else if (selectedCategoryIndex ==0 ) {
                        updateProductWithCategory(lastCatId);
                        Log.d("update_prod", "condition2");
                    } else if (categories.get(selectedCategoryIndex-1).getName().equals(categoryName)) {
                        updateProductWithCategoryById(categories.get(selectedCategoryIndex-1).getId());
                        Log.d("update_prod", "condition3");
                    } else {
                        updateProductWithCategory(lastCatId);
                        Log.d("update_prod", "condition4");
                    }
                } else {
                    // A missing document or a failed read is only logged: nothing is saved and the
                    // screen does not change.
                    Log.d("check", "No such document");
                }
            } else {
                Log.d("check", "get failed with ", task.getException());
            }
        });

        // The counter below is bumped as soon as the read is issued. It does not wait for the
        // listener above, which shows the result and leaves the screen.
        SessionPrefs.setLastProductCode(getContext(), SessionPrefs.getLastProductCode(getContext()) + 1);
    }

    /**
     * New-product path. Loads the three counters, falling back to the field defaults when a field
     * is absent. It then stores the product with id last_product_id + 1 and the code in the code
     * field. If the seller document does not exist yet, saveNewProduct seeds it.
     */
    public final void addProduct() {
        productDoc.get().addOnCompleteListener(TaskExecutors.MAIN_THREAD, task -> {
            if (task.isSuccessful()) {
                DocumentSnapshot snapshot = task.getResult();
                if (snapshot.exists()) {
                    Log.d("check", "DocumentSnapshot data: " + snapshot.getData());
                    // Resets lastProductId on each read, so a missing field means id 0 and the new
                    // product gets id 1.
                    lastProductId = 0;
                    if(snapshot.get("last_product_id")!=null)
                        lastProductId = Integer.parseInt(String.valueOf(snapshot.get("last_product_id")));
                    if(snapshot.get("last_cat_id")!=null)
                        lastCatId = Integer.parseInt(String.valueOf(snapshot.get("last_cat_id")));
                    if(snapshot.get("last_product_code")!=null)
                        lastProductCode = Integer.parseInt(String.valueOf(snapshot.get("last_product_code")));

                    // Custom category added.
                    if (selectedCategoryIndex == 0 ) {
                        addProductWithNewCategory();
                    } else if (categories.get(selectedCategoryIndex-1).getName().equals(categoryName)) {
                        addProductWithExistingCategory(categories.get(selectedCategoryIndex-1).getId());
                    } else {
                        addProductWithNewCategory();
                    }
                } else {
                    Log.d("check", "No such document");
                    // With no seller document, the one-time seed in saveNewProduct stores the
                    // product.
                    saveNewProduct();
                }
                // The toast and navigation run right after the writes are issued, without waiting
                // for them to finish.
                Toast.makeText(getContext(), R.string.produce_success_toast, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getContext(), MainActivity.class);
                // Tags the intent with the screen it came from.
                intent.putExtra("from", "add_online_prod");
                startActivity(intent);
            } else {
                // Nothing was saved, so the form stays and the user is told.
                Log.d("check", "get failed with ", task.getException());
                showLoading(false);
                Toast.makeText(getContext(), R.string.faild_to_add_product, Toast.LENGTH_SHORT).show();
            }
        });

        // As in updateProduct, the local counter goes up once per call, whatever the read result.
        SessionPrefs.setLastProductCode(getContext(), SessionPrefs.getLastProductCode(getContext()) + 1);
    }

    @Override
    public void onResume() {
        super.onResume();

        View view = getView();
        // getView is null before the view is created or after it is destroyed, so there is nothing
        // to attach the listener to.
        if (view == null) {
            return;
        }

        view.setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_UP means one back press opens the dashboard once, since
                // the down event is ignored. Returning true consumes the key.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    AppUtils.openFragment(getContext(), new DashboardFrag());
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 1888, the camera intent started in onRequestPermissionsResult,
        // with result code -1, the value of Activity.RESULT_OK.
        if (requestCode == 1888 && resultCode == -1) {
            // Without an output URI, the camera returns a small thumbnail Bitmap in the "data"
            // extra.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            productPhoto.setImageBitmap(bitmap);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            // Quality 25 on the 0–100 JPEG scale keeps the byte array small.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 25, stream);
            imageInByte = stream.toByteArray();
        }
    }

    /**
     * Both counters are written as current + 1, and the model uses the same + 1 id and the code
     * typed or scanned into the code field. The local fields themselves are not incremented.
     */
    public final void addProductWithNewCategory() {
        // Both counters are written before the product, as separate updates to the same document.
        updateLastProductId();
        updateLastProductCode();

        OnlineProductModel productModel = new OnlineProductModel(
                lastProductId+1,
                imageUrl,
                Long.parseLong(productCode),
                productName,
                unitType,
                Double.parseDouble(buyPrice),
                Double.parseDouble(sellPrice),
                1,
                Double.parseDouble(openingQnty),
                Double.parseDouble(alertQnty),
                lastCatId+1,
                Double.parseDouble(openingQnty)
        );

        firestore.collection("products").document(sellerId).update("products", FieldValue.arrayUnion(productModel));
        // saveCategory writes last_cat_id and the category with lastCatId + 1, the same id the
        // product received. Example: lastCatId 4 gives the product cat id 5, adds category {5,
        // name} and sets last_cat_id to 5.
        saveCategory(lastCatId);
    }

    /**
     * Stores the product under an existing category id. Only the product id and code counters
     * change; no category is written.
     */
    public final void addProductWithExistingCategory(int catId) {
        updateLastProductId();
        updateLastProductCode();
        OnlineProductModel productModel = new OnlineProductModel(
                lastProductId+1,
                imageUrl,
                Long.parseLong(productCode),
                productName,
                unitType,
                Double.parseDouble(buyPrice),
                Double.parseDouble(sellPrice),
                1,
                Double.parseDouble(openingQnty),
                Double.parseDouble(alertQnty),
                catId,
                Double.parseDouble(openingQnty)
        );

        firestore.collection("products").document(sellerId).update("products", FieldValue.arrayUnion(productModel));
    }

    /**
     * Linear search by id that returns "" when no category matches. categories must be non-null.
     */
    public final String getCategoryName(int catId) {
        for (int i=0; i< categories.size(); i++) {
            if (categories.get(i).getId() == catId) {
                return categories.get(i).getName();
            }
        }
        return "";
    }

    /**
     * Two separate updates: the counter first, then the category entry. arrayUnion skips the entry
     * if an identical one already exists.
     */
    public final void saveCategory(int catId) {
        Map<String, Object> counterRowCat = new HashMap<>();
        final int catIdNew = catId+1;
        counterRowCat.put("last_cat_id", catIdNew);
        firestore.collection("products").document(SessionPrefs.getSellerId(getContext())).update(counterRowCat);
        GetIdModel category = new GetIdModel(catIdNew, categoryName);
        firestore.collection("products").document(SessionPrefs.getSellerId(getContext())).update("categories", FieldValue.arrayUnion(category));
    }

    /**
     * Hides the scanner container and stops the camera preview.
     */
    public void hideScannerLayout(RelativeLayout container, View v) {
        container.setVisibility(View.GONE);
        scannerHelper.stopPreview();
    }

    /**
     * Posts ProductCodeUpdateTask to the UI thread, so it can touch views whatever thread delivers
     * the scan result.
     */
    public void onCodeScanned(RelativeLayout container, Result rawResult) {
        getActivity().runOnUiThread(new ProductCodeUpdateTask(this, rawResult, container));
    }

    /**
     * Navigation shared by all three edit paths. It runs right after the writes are issued.
     */
    public final void showUpdatedAndExit() {
        Toasty.success(getContext(), "Updated !", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("from", "view_edit_prod");
        startActivity(intent);
    }

    /**
     * true swaps the form for the loading view; false does the reverse.
     */
    public final void showLoading(boolean isLoading) {
        if (isLoading) {
            scrollView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Writes current + 1 without changing the field, so two calls without a fresh read write the
     * same value. Example: 10000 writes 10001.
     */
    public final void updateLastProductCode() {
        Map<String, Object> counterRow = new HashMap<>();
        counterRow.put("last_product_code", lastProductCode+1);
        firestore.collection("products").document(sellerId).update(counterRow);
    }

    /**
     * Like updateLastProductCode: the stored id becomes lastProductId + 1 and the local field
     * stays as it is.
     */
    public final void updateLastProductId() {
        Map<String, Object> counterRow = new HashMap<>();
        counterRow.put("last_product_id", lastProductId+1);
        firestore.collection("products").document(sellerId).update(counterRow);
    }

    /**
     * Keeps the product's id, category id and stock. It replaces the image with imageUrl and every
     * other field with the parsed form values.
     */
    public final void updateExistingProduct() {
        // Replace the stored entry: remove the old version, then add the updated one.
        OnlineProductModel oldProd = new OnlineProductModel(
                product.getProduct_id(),
                product.getImg(),
                product.getProduct_code(),
                product.getProductName(),
                product.getUnitType(),
                product.getProductBuyPrice(),
                product.getProductSellPrice(),
                1,
                product.getOpeningQnty(),
                product.getAlert_qty(),
                product.getCat_id(),
                product.getStock()
        );

        OnlineProductModel updatedProd = new OnlineProductModel(
                product.getProduct_id(),
                imageUrl,
                Long.parseLong(productCode),
                productName,
                unitType,
                Double.parseDouble(buyPrice),
                Double.parseDouble(sellPrice),
                1,
                Double.parseDouble(openingQnty),
                Double.parseDouble(alertQnty),
                product.getCat_id(),
                product.getStock()
        );

        // arrayRemove drops only elements equal in every field to the rebuilt old model, so it
        // must reproduce the stored entry exactly for the old version to disappear.
        firestore.collection("products").document(sellerId).update("products", FieldValue.arrayRemove(oldProd));
        firestore.collection("products").document(sellerId).update("products", FieldValue.arrayUnion(updatedProd));

        showUpdatedAndExit();
    }

    public final void updateProductWithCategory(int catId) {
        // Replace the stored entry: remove the old version, then add the updated one.
        OnlineProductModel oldProd = new OnlineProductModel(
                product.getProduct_id(),
                product.getImg(),
                product.getProduct_code(),
                product.getProductName(),
                product.getUnitType(),
                product.getProductBuyPrice(),
                product.getProductSellPrice(),
                1,
                product.getOpeningQnty(),
                product.getAlert_qty(),
                product.getCat_id(),
                product.getStock()
        );

        // The product takes catId + 1, the same id that saveCategory gives the new category.
        OnlineProductModel updatedProd = new OnlineProductModel(
                product.getProduct_id(),
                imageUrl,
                Long.parseLong(productCode),
                productName,
                unitType,
                Double.parseDouble(buyPrice),
                Double.parseDouble(sellPrice),
                1,
                Double.parseDouble(openingQnty),
                Double.parseDouble(alertQnty),
                catId+1,
                product.getStock()
        );

        firestore.collection("products").document(sellerId).update("products", FieldValue.arrayRemove(oldProd));
        firestore.collection("products").document(sellerId).update("products", FieldValue.arrayUnion(updatedProd));
        // saveCategory receives the same catId, so the new category and the product both get catId
        // + 1.
        saveCategory(catId);

        showUpdatedAndExit();
    }

    /**
     * Moves the product to an existing category, whose id is stored as given with no counter
     * change.
     */
    public final void updateProductWithCategoryById(int catId) {
        // Replace the stored entry: remove the old version, then add the updated one.
        OnlineProductModel oldProd = new OnlineProductModel(
                product.getProduct_id(),
                product.getImg(),
                product.getProduct_code(),
                product.getProductName(),
                product.getUnitType(),
                product.getProductBuyPrice(),
                product.getProductSellPrice(),
                1,
                product.getOpeningQnty(),
                product.getAlert_qty(),
                product.getCat_id(),
                product.getStock()
        );

        OnlineProductModel updatedProd = new OnlineProductModel(
                product.getProduct_id(),
                imageUrl,
                Long.parseLong(productCode),
                productName,
                unitType,
                Double.parseDouble(buyPrice),
                Double.parseDouble(sellPrice),
                1,
                Double.parseDouble(openingQnty),
                Double.parseDouble(alertQnty),
                catId,
                product.getStock()
        );

        firestore.collection("products").document(sellerId).update("products", FieldValue.arrayRemove(oldProd));
        firestore.collection("products").document(sellerId).update("products", FieldValue.arrayUnion(updatedProd));

        showUpdatedAndExit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults){
        // Only request code 100, sent from onCreateView, is handled here.
        if (requestCode == 100)
        {
            // grantResults can be empty when the request is interrupted, so the length is checked
            // before reading index 0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                Toast.makeText(getContext(), "camera permission granted", Toast.LENGTH_LONG).show();
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera is opened only from this callback. The result comes back in
                // onActivityResult under code 1888.
                startActivityForResult(takePictureIntent, 1888);
            }
            else
            {
                Toast.makeText(getContext(), "camera permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sets the "can't be empty" error on the view and returns false for an empty string. Otherwise
     * it clears the error and returns true.
     */
    public final boolean validateNotEmpty(String product, AutoCompleteTextView autoComplete) {
        if (product.isEmpty()) {
            autoComplete.setError(getString(R.string.cant_be_empty));
            return false;
        } else {
            autoComplete.setError(null);
            return true;
        }
    }
}
