/*
 * Backs the list of product rows in a sale. Each entry of items is a ProductModel edited through a
 * picker dialog, a price-per-quantity field and a total-quantity field, with a total price shown
 * per row. The adapter's public fields act as one shared current selection: ProductPickListener
 * and the total-quantity watcher write them, and the price watcher and quantity watcher copy them
 * into a row's product. The usual path is bind, picker, pick, quantity dialog, total-quantity
 * watcher, recalculated total. Most changes end in changeListener.onDataChanged, so changeListener
 * must be set before rows are edited or picked.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

import common.helper.SqlHelper;
import app.db.dao.ProductDb;
import app.nav.AppData;
import app.nav.AppUtils;
import app.nav.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class SaleProductAdapter extends RecyclerView.Adapter {

    /**
     * The rows of the sale as displayed; getItemCount and every bind read this list.
     */
    public ArrayList<ProductModel> items = new ArrayList<>();
    public Context context;
    /**
     * The constructor replaces this with the caller's list itself. Here it is still empty, so the
     * initializer below starts filteredProducts empty.
     */
    public ArrayList<ProductModel> sourceProducts = new ArrayList<>();
    /**
     * The pool that every product picker offers. It is a separate list, so the removals that
     * ProductPickListener makes do not touch sourceProducts.
     */
    public ArrayList<ProductModel> filteredProducts = new ArrayList<>(sourceProducts);
    /**
     * The rows of the picker's search results, in the order shown.
     */
    public ArrayList<ProductModel> searchResults = new ArrayList<>();
    /**
     * Shared selection. It is set from a pick, or from the row whose total quantity was typed
     * last, and the quantity watchers copy it into rows; it belongs to no single row.
     */
    public String selectedProductName;
    public double unitPrice = 0;
    public double buyPrice;
    public double sellPrice;
    public double openingQnty = 0;
    public double stock = 0,perQnty;
    public String unitType = "";
    public int productId;

    public int categoryId;
    public int productCode;
    public String image = "";
    public double givenQnty = 0;
    public OnDataChangedListener changeListener;
    public ProductDb calculator;
    /**
     * Counts binds while edit mode is on and stops at 2; see onBindViewHolder.
     */
    public int displayCount = 0;
    /**
     * The row bound most recently, overwritten on each bind; removeSelectedProduct removes
     * currentProduct.
     */
    public ProductViewHolder currentHolder;
    public ProductModel currentProduct;
    /**
     * An identity-based set, so each ProductModel object gets its picker at most once, even when
     * another row holds an equal model.
     */
    private final Set<ProductModel> pickerShownFor = Collections.newSetFromMap(new IdentityHashMap<>());

    public interface OnDataChangedListener {
        void onDataChanged();
    }

    public SaleProductAdapter(ArrayList<ProductModel> values, Context context) {
        sourceProducts = values;
        filteredProducts.addAll(sourceProducts);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SaleProductAdapter.ProductViewHolder view = (SaleProductAdapter.ProductViewHolder) holder;
        currentProduct = items.get(position);
        currentHolder = view;
        // A zero quantity shows "0" rather than any stored total.
        if (currentProduct.getGivenQnty() != 0) {
            view.totalPriceText.setText(AppUtils.formatAmount(currentProduct.getTotalPrice()));
        } else {
            view.totalPriceText.setText("0");
        }
        // Outside edit mode the picker opens when a row is first bound; in edit mode it waits until the bind count reaches 2
        boolean editMode = AppData.isEditMode;
        boolean openPicker = false;
        if (!editMode){
            openPicker = true;}
        else if (editMode)
        {
            // Example with edit mode on: the first bind moves the count from 0 to 1 and opens
            // nothing, and the second moves it to 2 and opens the picker for that row. From then
            // on every bind asks for a picker, so any product not yet in pickerShownFor gets one
            // when it is bound again, including one bound before the count reached 2.
            int count = this.displayCount;
            if (count != 2) {
                count = this.displayCount + 1;
                this.displayCount = count;
            }
        }
        // The picker opens at most once per row, whichever condition asks for it.
        if (this.displayCount == 2){
            openPicker = true;
        }
        if (openPicker && pickerShownFor.add(currentProduct)) {
            showProductListDialog(view, currentProduct);
        }
        view.spinnerLayout.setOnClickListener(
                new SpinnerClickListener(
                        SaleProductAdapter.this, view));
        // Views are recycled, so the holder's watchers are pointed at this row's product and
        // holder on every bind. Otherwise typing would change the product the view showed before.
        view.givenQuantityWatcher.product = currentProduct;
        view.givenQuantityWatcher.holder = view;
        view.openingQuantityWatcher.product = currentProduct;
        view.openingQuantityWatcher.holder = view;
        view.closeButton.setOnClickListener(
                new RemoveItemClickListener(
                        SaleProductAdapter.this, currentProduct));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_product_layout, parent, false);
        // Each holder gets its own pair of watchers: in the holder constructor, type 1 is attached
        // to the price-per-quantity field and type 2 to the total-quantity field.
        return new SaleProductAdapter.ProductViewHolder(itemView, new QuantityWatcher(1), new QuantityWatcher(2));
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout spinnerLayout;
        public TextView spinnerText;
        public TextInputLayout totalQuantityLayout;
        public TextInputLayout perQuantityLayout;
        public ImageView closeButton;
        public TextView totalPriceText;
        public SaleProductAdapter.QuantityWatcher givenQuantityWatcher;
        public SaleProductAdapter.QuantityWatcher openingQuantityWatcher;

        public ProductViewHolder(View itemView, SaleProductAdapter.QuantityWatcher givenQuantityWatcher, SaleProductAdapter.QuantityWatcher openingQuantityWatcher) {
            super(itemView);

            spinnerLayout = itemView.findViewById(R.id.ll_prod_spinner);
            spinnerText = itemView.findViewById(R.id.prodSpinnerTv);
            totalQuantityLayout = itemView.findViewById(R.id.totalQnty);
            perQuantityLayout = itemView.findViewById(R.id.ppqTil);
            closeButton = itemView.findViewById(R.id.closeIv);
            totalPriceText = itemView.findViewById(R.id.totalPriceTv);
            this.givenQuantityWatcher = givenQuantityWatcher;
            this.openingQuantityWatcher = openingQuantityWatcher;
            EditText perQuantityEdit = this.perQuantityLayout.getEditText();
            // The watchers are registered once per view; onBindViewHolder only changes their
            // targets.
            perQuantityEdit.addTextChangedListener(givenQuantityWatcher);
            EditText totalQuantityEdit = this.totalQuantityLayout.getEditText();
            totalQuantityEdit.addTextChangedListener(openingQuantityWatcher);
        }

        public static TextInputLayout getTotalQuantityLayout(SaleProductAdapter.ProductViewHolder holder) {
            return holder.totalQuantityLayout;
        }
    }

    /**
     * An inner class, so it writes the adapter's shared selection fields directly. It fires while
     * the user types and also when code sets the field, as ProductPickListener and
     * showQuantityDialog do.
     */
    public class QuantityWatcher implements TextWatcher {
        public ProductModel product;
        public ProductViewHolder holder;
        // 1: price per quantity field, 2: total quantity field
        public int watchType;

        public QuantityWatcher(int watchType) {
            this.watchType = watchType;
        }

        @Override
        public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                int type = this.watchType;
                if (type == 1) {
                    // A new ProductDb is made on every price keystroke and kept in calculator.
                    calculator = new ProductDb(SaleProductAdapter.this.context);
                    // Text that is not a plain number, such as a lone ".", is ignored.
                    try {
                        unitPrice = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Uses this row's own quantity.
                    double totalPrice = unitPrice * this.product.getGivenQnty();
                    TextView priceText = this.holder.totalPriceText;
                    // Example: a price of "2.5" with a row quantity of 4 gives 10.0.
                    SqlHelper.setBuilderText(new StringBuilder().append(totalPrice), "", priceText);
                    this.product.setTotalPrice(totalPrice);
                    // The last pick's fields are copied only into the row that was picked last.
                    if (selectedProductName == null || !selectedProductName.equals(this.product.getProductName())) {
                        changeListener.onDataChanged();
                        return;
                    }
                    // Reached only for the row whose name equals selectedProductName. After the
                    // copy, control falls through to the onDataChanged call at the end of the
                    // method.
                    this.product.setProductName(selectedProductName);
                    this.product.setGivenQnty(givenQnty);
                    this.product.setProduct_id(productId);
                    this.product.setProduct_code(productCode);
                    this.product.setUnitType(unitType);
                    this.product.setPerQnty(perQnty);
                    this.product.setProductBuyPrice(buyPrice);
                    this.product.setProductSellPrice(sellPrice);
                    this.product.setOpeningQnty(openingQnty);
                    this.product.setStock(stock);
                    this.product.setCat_id(categoryId);
                    this.product.setImg(image);
                } else if (type == 2) {
                    // Parsing fails on text such as "." or "-", which leaves givenQnty and the row
                    // unchanged.
                    String text = s.toString();
                    if (!text.equals("") && !text.isEmpty()) {
                        try {
                            givenQnty = Double.parseDouble(text);
                        } catch (NumberFormatException e) {
                            return;
                        }
                    }
                    else
                        givenQnty = 0;
                    // The shared selection is taken from this row, which need not be the row
                    // picked last; a row with no product yet is left alone.
                    if (this.product.getProductName() == null) {
                        return;
                    }
                    selectedProductName = this.product.getProductName();
                    productId = this.product.getProduct_id();
                    productCode = this.product.getProduct_code();
                    unitType = this.product.getUnitType();
                    perQnty = this.product.getPerQnty();
                    buyPrice = this.product.getProductBuyPrice();
                    sellPrice = this.product.getProductSellPrice();
                    openingQnty = this.product.getOpeningQnty();
                    stock = this.product.getStock();
                    categoryId = this.product.getCat_id();
                    image = this.product.getImg();
                    try {
                        // The unit price comes from this row's price field and falls back to its
                        // buy price when that field is empty or not a number. Example: with the
                        // price field empty, a buy price of 12.0 and a quantity of "3" give a
                        // unitPrice of 12.0 and a total of 36.0.
                        unitPrice = Double.parseDouble(this.holder.perQuantityLayout.getEditText().getText().toString());
                    } catch (NumberFormatException e) {
                        unitPrice = this.product.getProductBuyPrice();
                    }
                    Log.d("opening",String.valueOf(stock));
                    // Nothing is recalculated until a product has been picked.
                    if (!selectedProductName.equals("Select")) {
                        double totalPrice = unitPrice * givenQnty;
                        TextView totalPriceText = this.holder.totalPriceText;
                        SqlHelper.setBuilderText(new StringBuilder().append(String.valueOf(totalPrice)), "", totalPriceText);
                        this.product.setTotalPrice(totalPrice);
                        this.product.setProductName(selectedProductName);
                        this.product.setGivenQnty(givenQnty);
                        this.product.setProduct_id(productId);
                        this.product.setProduct_code(productCode);
                        this.product.setUnitType(unitType);
                        this.product.setPerQnty(perQnty);
                        this.product.setProductBuyPrice(buyPrice);
                        this.product.setProductSellPrice(sellPrice);
                        this.product.setOpeningQnty(openingQnty);
                        this.product.setStock(stock);
                        this.product.setCat_id(categoryId);
                        this.product.setImg(image);

                        changeListener.onDataChanged();
                        // On success the field's error is cleared and its hint becomes the
                        // product's unit type.
                        this.holder.totalQuantityLayout.setErrorEnabled(false);
                        this.holder.totalQuantityLayout.setHint(unitType);

                    }
                    // This returns before the final onDataChanged, so type 2 notifies only when it
                    // has recalculated a total.
                    return;
                } else {
                    return;
                }
            } else {

                // Emptying a field of either type sets the row's quantity and total to 0, so
                // clearing the price field zeroes the quantity too.
                double zeroQnty = 0.0D;
                double total = unitPrice * zeroQnty;
                TextView total_price = this.holder.totalPriceText;
                SqlHelper.setBuilderText(new StringBuilder().append(total), "", total_price);
                this.product.setTotalPrice(total);
                this.product.setGivenQnty(zeroQnty);


            }
            changeListener.onDataChanged();

        }

        @Override
        public void beforeTextChanged(@NonNull CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Closes the dialog, then removes currentProduct, the product of the row bound most recently.
     */
    public void removeSelectedProduct(Dialog dialog, View it) {
        dialog.dismiss();
        ProductModel selectedProduct = SaleProductAdapter.this.currentProduct;
        // indexOf and remove match by equals, so the first equal entry is the one taken out. The
        // index is read before removal so it can be passed to the notify call.
        int index = SaleProductAdapter.this.items.indexOf(selectedProduct);
        SaleProductAdapter.this.items.remove(selectedProduct);
        SaleProductAdapter.this.notifyItemRangeRemoved(index, 1);
        OnDataChangedListener listener = SaleProductAdapter.this.changeListener;
        listener.onDataChanged();
    }

    /**
     * Builds and shows the product picker for one row. Its full list shares the filteredProducts
     * list object, and ProductSearchWatcher drives its search list. Taps on the full list go to
     * ProductSelectListener and taps on the search list go to ProductPickListener; each gets this
     * row's holder and product and the dialog to close.
     */
    public final void showProductListDialog(ProductViewHolder holder, ProductModel product) {
        Dialog dd = new Dialog(context);
        dd.setContentView(R.layout.dialog_sale_purchase_product);
        RecyclerView productList = (RecyclerView) SqlHelper.findDialogView(0, dd.getWindow(), dd, R.id.productListRv);
        RecyclerView searchList = dd.findViewById(R.id.searchRv);
        TextView close = dd.findViewById(R.id.closeTv);

        // The full list shows until the user types a search.
        searchList.setVisibility(View.GONE);
        productList.setVisibility(View.VISIBLE);
        EditText searchEditText = dd.findViewById(R.id.searchEt);

        LinearLayoutManager productLayoutManager = new LinearLayoutManager(context);
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(context);
        productList.setLayoutManager(productLayoutManager);
        searchList.setLayoutManager(searchLayoutManager);
        RecyclerView.Adapter productAdapter = new SpinnerProductAdapter(filteredProducts);
        productList.setAdapter(productAdapter);
        productAdapter.notifyDataSetChanged(); // refresh ui

        searchEditText.addTextChangedListener(new ProductSearchWatcher(SaleProductAdapter.this, productList, searchList));

        RecyclerItemClickListener productClick = new RecyclerItemClickListener(context, new ProductSelectListener(SaleProductAdapter.this, holder, product,dd));
        productList.addOnItemTouchListener(productClick);

        RecyclerItemClickListener searchClick = new RecyclerItemClickListener(context, new ProductPickListener(SaleProductAdapter.this, holder, product, dd));
        searchList.addOnItemTouchListener(searchClick);

        // Closing the picker without choosing drops this picker's row from the sale.
        close.setOnClickListener(clickView -> {

            dd.dismiss();
            // A row that already holds a product, or the only row, is kept.
            if (product.getProductName() != null || items.size() <= 1) {
                return;
            }
            ProductModel selectedProduct = product;
            // This lookup matches by equals, unlike pickerShownFor, which matches by identity.
            int index = SaleProductAdapter.this.items.indexOf(selectedProduct);
            SaleProductAdapter.this.items.remove(selectedProduct);
            notifyItemRangeRemoved(index, 1);
            changeListener.onDataChanged();
        });

        dd.show();
    }

    /**
     * Asks for a quantity and writes it into the row's total-quantity field, which fires that
     * field's type 2 watcher to recalculate the row. Empty input keeps the dialog open and shows a
     * toast, while any other text is passed on unchecked. Closing the dialog leaves the row as it
     * was.
     */
    public static void showQuantityDialog(SaleProductAdapter owner, SaleProductAdapter.ProductViewHolder holder) {
        Dialog dialog = new Dialog(owner.context);
        dialog.setContentView(R.layout.dialog_select_qnty);
        TextInputLayout qntyTil = (TextInputLayout) SqlHelper.findDialogView(0, dialog.getWindow(), dialog, R.id.qntyDlgTil);
        Button submitQnty = (Button) dialog.findViewById(R.id.submitQntyDlgBtn);
        TextView close = (TextView) dialog.findViewById(R.id.closeTv);
        submitQnty.setOnClickListener((clickView) -> {
           String yourQnty = SqlHelper.getText(qntyTil);
            if (!yourQnty.isEmpty()) {
                SaleProductAdapter.ProductViewHolder.getTotalQuantityLayout(holder).getEditText().setText(yourQnty);
                dialog.dismiss();
            }
            else
            {
                Toast.makeText(owner.context, "Please Enter Quantity", Toast.LENGTH_SHORT).show();
            }
        });
        close.setOnClickListener((clickView) -> {
             dialog.dismiss();
        });
        dialog.show();
    }

}
