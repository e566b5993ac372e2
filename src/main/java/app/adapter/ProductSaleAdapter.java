/*
 * Drives a list of sale rows in which each row picks a product from a dialog, takes a unit price
 * and a quantity, and shows the row total. Picking goes through showProductDialog, which fills a
 * shared set of adapter fields (productName, price, stock and the rest), copies them onto the
 * row's ProductModel, and then opens showQntyDialog to fill the quantity field. Each row has two
 * QuantityWatcher instances that react to edits of its price and quantity fields. They read and
 * write the same shared fields, so whatever a pick or an edit wrote last is what the next watcher
 * or updateProductTotal uses. filteredProducts is the pick list: a product leaves it when picked
 * and comes back through returnToPickList when its row is removed with removeProduct or picked
 * over. Changes end in updateListener.onDataChanged().
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.product.ProductModel;

import app.db.dao.helper.DatabaseHelper;
import app.nav.AppData;
import app.nav.AppUtils;
import app.nav.RecyclerItemClickListener;
import app.payment.BarcodeScannerFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class ProductSaleAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * products holds the rows shown. originalProducts is the full catalogue passed in, and
     * filteredProducts is the pick list the dialog offers. The constructor fills only the last
     * two, so the list has no rows until products is filled.
     */
    public ArrayList<ProductModel> products=new ArrayList<>(), originalProducts=new ArrayList<>(), filteredProducts=new ArrayList<>();
    /**
     * Scratch state shared by all rows. The picker and the mode-2 watcher write these fields, and
     * the mode-1 watcher and updateProductTotal copy them back onto a row's ProductModel.
     */
    public   String productName;
    public double price=0.0;
    public int productId=0, productCode=0;
    public double givenQnty=0.0, buyPrice=0.0, sellPrice=0.0, stock=0.0, alertQty=0.0, perQnty=0.0, openingQnty=0.0;
    public int catId=0;
    public String image="", unitType="";
    /**
     * Called after edits, picks and removals without a null check, so it must be set before the
     * user can touch a row.
     */
    public UpdateListener updateListener;
    public ProductModel selectedProduct;

    /**
     * Replaced by a new scanner each time showProductDialog runs.
     */
    public BarcodeScannerFragment scanner;

    /**
     * The passed list becomes originalProducts itself, while filteredProducts gets its own list of
     * the same elements. Removing picked items from the pick list therefore leaves the caller's
     * list whole.
     */
    public ProductSaleAdapter(ArrayList<ProductModel> products, Context context) {
        this.originalProducts = products;
        filteredProducts.addAll(products);
        this.context = context;
    }
    public ProductViewHolder currentHolder;
    /**
     * Counts binds in edit mode, up to 2; see onBindViewHolder.
     */
    public int selectState = 0;
    /**
     * Rows already bound once, compared by object identity rather than equals. Each ProductModel
     * instance triggers the automatic picker only on its first bind, even if its view is recycled
     * and rebound, and two equal rows are still tracked apart.
     */
    private final Set<ProductModel> promptedRows = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * True only while a row's own product area is being tapped. showProductDialog reads it when it
     * builds the dialog to decide what closing the dialog does.
     */
    private boolean pickerFromRow;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_product_layout, parent, false);
        // Mode 1 watches the unit price field and mode 2 watches the quantity field; the holder
        // constructor attaches them in that order.
        QuantityWatcher perQntyChangeWatcher = new QuantityWatcher(1);
        QuantityWatcher totalQntyChangeWatcher = new QuantityWatcher(2);
        ProductViewHolder viewHolder = new ProductViewHolder(v, perQntyChangeWatcher, totalQntyChangeWatcher);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder h = (ProductViewHolder) holder;
        // selectedProduct and currentHolder end up pointing at the most recently bound row. The
        // click handlers below use rowProduct, the value from this bind, so they act on this row.
        selectedProduct = products.get(position);
        currentHolder = h;
        ProductModel rowProduct = selectedProduct;
        // add returns false when the row was seen before, so firstBind is true once per
        // ProductModel instance.
        boolean firstBind = promptedRows.add(rowProduct);
        h.totalPriceTv.setText(selectedProduct.getGivenQnty()!=0?AppUtils.formatAmount(selectedProduct.getTotalPrice()):"0");

        // Outside edit mode, the first bind of each row opens the product picker dialog. In edit
        // mode the dialog is suppressed for the first two binds. After selectState reaches 2 it
        // stays there, so the first bind of every later row opens the dialog.
        if (!AppData.isEditMode) {
            if (firstBind) {
                showProductDialog(h, selectedProduct);
            }
        } else if(AppData.isEditMode){
            if (selectState != 2 ) {
                selectState = selectState + 1;
            }
        }

        if(selectState==2 && firstBind) {
            showProductDialog(h, selectedProduct);
        }

        // The flag is raised around the call and dropped right after it, because Dialog.show
        // returns at once. By then the dialog has already copied the flag into keepRowOnClose, so
        // closing a picker opened this way keeps the row.
        h.spinnerLayout.setOnClickListener(v -> {
            Log.d("spinner_test", "clicked");
            pickerFromRow = true;
            showProductDialog(h, rowProduct);
            pickerFromRow = false;
        });

        // Watchers are made once per holder, so each bind points them at the current row's model
        // and holder; later edits then act on the row now shown in this view.
        h.qntyWatcher.product = selectedProduct;
        h.qntyWatcher.holder = h;

        h.priceWatcher.product = selectedProduct;
        h.priceWatcher.holder = h;

        //handle onclick closeIv
        h.closeIv.setOnClickListener(v -> {
            // selectedProduct is reset to this row first because removeProduct works on
            // selectedProduct, which a later bind may have moved to another row.
            selectedProduct = rowProduct;
            removeProduct(v);
        });
    }

    /**
     * Removes the row held in selectedProduct and puts its product back in the pick list, but
     * leaves the last remaining row in place. The index is read before remove so notifyItemRemoved
     * gets the old position: with three rows and the second one closed, p is 1.
     */
    public void removeProduct(View v){
        if(products.size()>1) {
            int p = products.indexOf(selectedProduct);
            products.remove(selectedProduct);
            returnToPickList(selectedProduct);
            notifyItemRemoved(p);
            updateListener.onDataChanged();
        }
    }

    /**
     * Puts back the first catalogue product whose id matches the row's and that is not already in
     * the pick list, and adds at most one. A row with no match changes nothing. Appending at the
     * end keeps the positions of items already listed, which the picker click handlers rely on.
     */
    private void returnToPickList(ProductModel row) {
        for (ProductModel p : originalProducts) {
            if (p.getProduct_id() == row.getProduct_id() && !filteredProducts.contains(p)) {
                filteredProducts.add(p);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Text watcher for one of a row's two fields. mode chooses what it does, and product and
     * holder are re-pointed at each bind; only onTextChanged does any work.
     */
    public class QuantityWatcher implements TextWatcher {
        public ProductModel product;
        public int mode;
        public ProductViewHolder holder;

        public QuantityWatcher(int m) {
            mode = m;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-empty text runs the mode's branch, and empty text sets the row total to zero.
            if (s.length() > 0) {
                switch (mode) {
                    // Unit price edit: the total is the new price times the row's stored quantity,
                    // so a price of 12.5 with quantity 4 shows 50.0. The quantity field itself is
                    // not re-read here.
                    case 1: {
                        DatabaseHelper databaseHelper = new DatabaseHelper(context);
                        // Text that is not a valid number, such as "." on its own, is ignored
                        // here until it parses, and so is the text in case 2.
                        try {
                            price = Double.parseDouble(s.toString());
                        } catch (NumberFormatException e) {
                            return;
                        }

                        double totalPrice = price * product.getGivenQnty();

                        holder.totalPriceTv.setText(String.valueOf(totalPrice));

                        product.setTotalPrice(totalPrice);
                        // When the shared selection names this same product, the shared fields are
                        // written onto the row as well, including givenQnty from the last quantity
                        // edit.
                        if (productName != null && productName.equals(product.getProductName())) {
                            product.setProductName(productName);
                            product.setGivenQnty(givenQnty);
                            product.setProduct_id(productId);
                            product.setProduct_code(productCode);

                            product.setUnitType(unitType);
                            product.setPerQnty(perQnty);
                            product.setProductBuyPrice(buyPrice);
                            product.setProductSellPrice(sellPrice);
                            product.setAlert_qty(alertQty);
                            product.setOpeningQnty(openingQnty);
                            product.setCat_id(catId);
                            product.setImg(image);
                            product.setStock(stock);
                        }
                        break;
                    }
                    // Quantity edit: parses the quantity into the shared givenQnty, loads this
                    // row's product into the shared fields, and checks the quantity against stock.
                    case 2: {
                        if (s.toString().equals("") || s.toString().isEmpty()) {
                            givenQnty = 0.0;
                        } else {
                            try {
                                givenQnty = Double.parseDouble(s.toString());
                            } catch (NumberFormatException e) {
                                return;
                            }
                        }

                        // The shared selection is taken from this row, which need not be the row
                        // picked last; a row with no product yet is left alone.
                        if (product.getProductName() == null) {
                            return;
                        }
                        productName = product.getProductName();
                        productId = product.getProduct_id();
                        productCode = product.getProduct_code();
                        catId = product.getCat_id();
                        image = product.getImg();
                        stock = product.getStock();
                        unitType = product.getUnitType();
                        // The unit price comes from the row's price field. If that does not parse,
                        // for example when it is empty, the product's sell price is used.
                        try {
                            price = Double.parseDouble(holder.perQntyTil.getEditText().getText().toString());
                        } catch (NumberFormatException e) {
                            price = product.getProductSellPrice();
                        }
                        Log.d("stock", String.valueOf(stock));
                        // Within stock, for example stock 10 and quantity 4: the error is cleared
                        // and unitType becomes the hint. The return skips the notify after the
                        // switch.
                        if (givenQnty <= stock && !productName.equals("Select")) {
                            // updateProductTotal already notifies the listener
                            updateProductTotal(ProductSaleAdapter.this, holder, product);
                            holder.totalQntyTil.setErrorEnabled(false);
                            holder.totalQntyTil.setHint(unitType);
                            return;
                        } else if (givenQnty > stock && !productName.equals("Select")) {
                            updateProductTotal(ProductSaleAdapter.this, holder, product);
                            holder.totalQntyTil.getEditText().setError(stock + " " + unitType + " in stock");
                            holder.totalQntyTil.getEditText().requestFocus();
                        } else {
                            // A row still named Select gets no total and no notify.
                            return;
                        }
                    }
                    break;
                    default:
                        return;
                }
            } else {
                // Empty field: the row total becomes 0.0 whatever the price.
                double totalPrice = price * 0.0;
                holder.totalPriceTv.setText(String.valueOf(totalPrice));
                product.setTotalPrice(totalPrice);
            }
            updateListener.onDataChanged();

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Multiplies the shared price by the shared givenQnty, e.g. 5.0 × 12.0 = 60.0. It writes that
     * total, with the shared name, quantity, id, code, category and image, onto the given row, and
     * leaves the row's unit type, stock and prices as they were. The method is static, so the
     * adapter whose shared fields are used is passed in.
     */
    public static void updateProductTotal(ProductSaleAdapter ref, ProductViewHolder h, ProductModel product) {
        double totalPrice = ref.price * ref.givenQnty;
        h.totalPriceTv.setText(String.valueOf(totalPrice));
        product.setTotalPrice(totalPrice);
        product.setProductName(ref.productName);
        product.setGivenQnty(ref.givenQnty);
        product.setProduct_id(ref.productId);
        product.setProduct_code(ref.productCode);
        product.setCat_id(ref.catId);
        product.setImg(ref.image);
        product.setProduct_id(ref.productId);
        ref.updateListener.onDataChanged();
    }


    /**
     * Closing the picker deletes the row held in selectedProduct, even if it is the only one. Unlike
     * removeProduct, there is no size check here.
     */
    public void dismissAndRemove(Dialog p, View v) {
        p.dismiss();
        // Unlike removeProduct, this does not return the product to the pick list.
        int al = products.indexOf(selectedProduct);
        products.remove(selectedProduct);
        notifyItemRemoved(al);
        updateListener.onDataChanged();
    }

    /**
     * Builds a new picker dialog for one row each time it is called. Choosing an item in the full
     * list or in the search results fills the shared fields and writes them onto productModel and
     * the row's views. It then removes the item from the pick list and asks for a quantity.
     */
    public final void showProductDialog(ProductViewHolder h, ProductModel productModel) {
        Dialog d = new Dialog(context);
        d.setContentView(R.layout.dialog_sale_purchase_product);
        RecyclerView filterProductRv;
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        EditText searchEt;
        RecyclerView searchProdRv;
        TextView closeTv;
        LinearLayout productBody;

        filterProductRv = d.findViewById(R.id.productListRv);
        searchProdRv = d.findViewById(R.id.searchRv);
        closeTv = d.findViewById(R.id.closeTv);
        // The full pick list shows first; the search list starts hidden.
        searchProdRv.setVisibility(View.GONE);
        filterProductRv.setVisibility(View.VISIBLE);
        searchEt = d.findViewById(R.id.searchEt);

        filterProductRv.setLayoutManager(new LinearLayoutManager(context));

        searchProdRv.setLayoutManager(new LinearLayoutManager(context));


        // The dialog lists filteredProducts itself, not a copy, so items removed after a pick are
        // gone the next time a picker opens.
        RecyclerView.Adapter filterProductAdapter = new SpinnerProductAdapter(filteredProducts);
        filterProductRv.setAdapter(filterProductAdapter);
        filterProductAdapter.notifyDataSetChanged();

        productBody = d.findViewById(R.id.product_body);

        FrameLayout cameraLay = d.findViewById(R.id.camera_container);

        FragmentSwapCallback scannerFragmentCallback = new FragmentSwapCallback(this, productBody, cameraLay);

        scanner = new BarcodeScannerFragment();
        scanner.scanCallback = scannerFragmentCallback;


        ImageView scannerImageView = d.findViewById(R.id.scanner_img_id);
        scannerImageView.setOnClickListener(NoOpClickListener.instance);



        // Typing in the search field is handed to ProductSaleSearchWatcher together with this
        // adapter and both lists.
        searchEt.addTextChangedListener(new ProductSaleSearchWatcher(ProductSaleAdapter.this, filterProductRv, searchProdRv));


        RecyclerItemClickListener filterProductClickListener = new RecyclerItemClickListener(context, (itemView, position) -> {

            // The row's previous product goes back to the pick list first. Because it is appended
            // at the end, position still points at the tapped item.
            returnToPickList(productModel);
            // Update product name
            String name = filteredProducts.get(position).getProductName();
            productName = name;
            String sell = String.valueOf(filteredProducts.get(position).getProductSellPrice());
            String qnty = h.totalQntyTil.getEditText().getText().toString();
            openingQnty = filteredProducts.get(position).getOpeningQnty();
            stock = filteredProducts.get(position).getStock();
            catId = filteredProducts.get(position).getCat_id();
            image = filteredProducts.get(position).getImg();
            unitType = filteredProducts.get(position).getUnitType();
            buyPrice = filteredProducts.get(position).getProductBuyPrice();
            sellPrice = filteredProducts.get(position).getProductSellPrice();
            alertQty = filteredProducts.get(position).getAlert_qty();

            Log.d("totalQnty", qnty);

            // The sell price string is reduced to its number before parsing, so "12.5" parses as 12.5.
            price = Double.parseDouble(AppUtils.cleanNumber(sell));
            productId = filteredProducts.get(position).getProduct_id();
            productCode = filteredProducts.get(position).getProduct_code();

            // Setting the price text also fires this row's mode-1 watcher, before the row model is
            // updated below.
            h.perQntyTil.getEditText().setText(String.valueOf(price));


            //set total price with perQnty and totalQnty
            double quantity = 0.0;
            // The quantity already typed in the row is kept: with a price of 12.5 and "4" in the
            // field, totalPrice is 50.0. An empty field gives 0.0.
            if (!qnty.isEmpty()){
                quantity = Double.parseDouble(qnty);
            }

            double totalPrice = price*quantity;

            h.totalPriceTv.setText(String.valueOf(totalPrice));
            productModel.setTotalPrice(totalPrice);
            productModel.setProductName(productName);
            productModel.setGivenQnty(quantity);
            productModel.setProduct_id(productId);
            productModel.setProduct_code(productCode);
            productModel.setUnitType(unitType);
            productModel.setOpeningQnty(openingQnty);
            productModel.setStock(stock);
            productModel.setCat_id(catId);
            productModel.setImg(image);
            productModel.setProductBuyPrice(buyPrice);
            productModel.setProductSellPrice(sellPrice);
            productModel.setAlert_qty(alertQty);

            h.productNameTv.setText(productModel.getProductName());
            updateListener.onDataChanged();

            d.dismiss();

            // Removing by position takes the picked product off the pick list so it cannot be
            // picked for a second row. This happens after dismiss and before the quantity prompt.
            filteredProducts.remove(position);
            showQntyDialog(h);

        });
        filterProductRv.addOnItemTouchListener(filterProductClickListener);
        // position indexes the search results; it is turned into the picked product's index in
        // filteredProducts, which the rest reads, as the full list's listener does.
        RecyclerItemClickListener searchProductClickListener = new RecyclerItemClickListener(context, (itemView, position) -> {
            position = filteredProducts.indexOf(((SpinnerProductAdapter) searchProdRv.getAdapter()).products.get(position));
            returnToPickList(productModel);

            String name = filteredProducts.get(position).getProductName();
            productName = name;
            String sell = String.valueOf(filteredProducts.get(position).getProductSellPrice());
            String qnty = h.totalQntyTil.getEditText().getText().toString();
            openingQnty = filteredProducts.get(position).getOpeningQnty();
            stock = filteredProducts.get(position).getStock();
            catId = filteredProducts.get(position).getCat_id();
            productId = filteredProducts.get(position).getProduct_id();
            image = filteredProducts.get(position).getImg();
            unitType = filteredProducts.get(position).getUnitType();
            buyPrice = filteredProducts.get(position).getProductBuyPrice();
            sellPrice = filteredProducts.get(position).getProductSellPrice();
            alertQty = filteredProducts.get(position).getAlert_qty();
            productCode = filteredProducts.get(position).getProduct_code();
            Log.d("totalQnty", qnty);
            // Empty or "Selling Price" text gives a price of 0.0 instead of being parsed.
            if (!sell.isEmpty() && !sell.equals("Selling Price")) {
                price = Double.parseDouble(AppUtils.cleanNumber(sell));
            } else {
                price = 0.0;
            }

            double quantity = 0.0;
            if (!qnty.isEmpty()){
                quantity = Double.parseDouble(qnty);
            }

            double totalPrice = price*quantity;

            h.totalPriceTv.setText(String.valueOf(totalPrice));
            h.perQntyTil.getEditText().setText(String.valueOf(price));
            productModel.setTotalPrice(totalPrice);
            productModel.setProductName(productName);
            productModel.setGivenQnty(quantity);
            productModel.setCat_id(catId);
            productModel.setImg(image);
            productModel.setProduct_id(productId);
            productModel.setProduct_code(productCode);
            productModel.setUnitType(unitType);
            productModel.setOpeningQnty(openingQnty);
            productModel.setStock(stock);
            productModel.setProductBuyPrice(buyPrice);
            productModel.setProductSellPrice(sellPrice);
            productModel.setAlert_qty(alertQty);
            h.productNameTv.setText(productModel.getProductName());
            updateListener.onDataChanged();
            d.dismiss();

            filteredProducts.remove(position);
            showQntyDialog(h);

        });
        searchProdRv.addOnItemTouchListener(searchProductClickListener);
        // Captured while the dialog is built, since pickerFromRow is reset as soon as this method
        // returns.
        boolean keepRowOnClose = pickerFromRow;
        // Closing keeps the row when the picker came from tapping that row or when it is the only
        // row. Otherwise the row the picker was opened for is deleted.
        closeTv.setOnClickListener(v -> {
            if (keepRowOnClose || products.size() <= 1) {
                d.dismiss();
            } else {
                selectedProduct = productModel;
                dismissAndRemove(d, v);
            }
        });
        d.show();
    }

    /**
     * Asks for a quantity and writes it into the row's quantity field, which runs that field's
     * mode-2 watcher to check stock and update the total. Empty input shows a toast and keeps the
     * dialog open; the close label dismisses it without changing anything.
     */
    public final void showQntyDialog(ProductViewHolder h) {
        Dialog d = new Dialog(context);
        d.setContentView(R.layout.dialog_select_qnty);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextInputLayout qnty = d.findViewById(R.id.qntyDlgTil);
        Button submit = d.findViewById(R.id.submitQntyDlgBtn);
        TextView closeTv = d.findViewById(R.id.closeTv);

        submit.setOnClickListener(dialogV ->{
            String dTxt= qnty.getEditText().getText().toString();
            if(!dTxt.isEmpty()){
                h.getQntyTil(h).getEditText().setText(dTxt);
                d.dismiss();
            }else {
                Toast.makeText(context, R.string.enter_qnty_toast, Toast.LENGTH_SHORT).show();
            }
        });
        closeTv.setOnClickListener(v-> d.dismiss());
        d.show();
    }

    public interface UpdateListener {
        void onDataChanged();
    }

    /**
     * Finds the row views and attaches the two watchers once; binding only re-points them.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout spinnerLayout;
        public TextView productNameTv;
        public TextInputLayout totalQntyTil;
        public TextInputLayout perQntyTil;
        public ImageView closeIv;
        public TextView totalPriceTv;

        public QuantityWatcher qntyWatcher;
        public QuantityWatcher priceWatcher;

        public ProductViewHolder(@NonNull View itemView, QuantityWatcher qwatcher, QuantityWatcher pwatcher) {
            super(itemView);
            spinnerLayout = itemView.findViewById(R.id.ll_prod_spinner);
            productNameTv = itemView.findViewById(R.id.prodSpinnerTv);
            totalQntyTil = itemView.findViewById(R.id.totalQnty);
            perQntyTil = itemView.findViewById(R.id.ppqTil);
            closeIv = itemView.findViewById(R.id.closeIv);
            totalPriceTv = itemView.findViewById(R.id.totalPriceTv);
            qntyWatcher = qwatcher;
            priceWatcher = pwatcher;
            perQntyTil.getEditText().addTextChangedListener(qwatcher);
            totalQntyTil.getEditText().addTextChangedListener(pwatcher);

        }

        public static TextInputLayout getQntyTil(ProductViewHolder productViewHolder){
           return productViewHolder.totalQntyTil;
        }
    }
}
