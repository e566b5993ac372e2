/*
 * Handles a tap on a row of the product picker's search results. The tapped product's fields are
 * copied into the adapter's shared selection fields, and the row's total is computed as buy price
 * times the quantity already typed in the row. The row's product is then overwritten with the
 * selection. Finally it closes the picker and takes the chosen product out of the pool that
 * pickers offer. It then opens the quantity dialog, whose submit writes the quantity field and so
 * triggers the row's total-quantity watcher.
 */
package app.adapter;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.smartpos.common.product.ProductModel;

import common.helper.SqlHelper;
import app.nav.AppUtils;
import app.nav.RecyclerItemClickListener;

public class ProductPickListener implements RecyclerItemClickListener.OnItemClickListener {
    public final SaleProductAdapter owner;
    public final SaleProductAdapter.ProductViewHolder holder;
    public final ProductModel product;
    public final Dialog dialog;

    public ProductPickListener(SaleProductAdapter owner, SaleProductAdapter.ProductViewHolder holder, ProductModel product, Dialog dialog) {
        this.owner = owner;
        this.holder = holder;
        this.product = product;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position indexes the search results, the rows of the list that was tapped.
        ProductModel selected = owner.searchResults.get(position);
        String productName = selected.getProductName();
        owner.selectedProductName = productName;
        double buyPrice = selected.getProductBuyPrice();
        String buyPriceString = String.valueOf(buyPrice);
        String totalQnty = SqlHelper.getText(holder.totalQuantityLayout);
        double openingQnty = selected.getOpeningQnty();
        owner.openingQnty = openingQnty;
        double stock = selected.getStock();
        owner.stock = stock;
        String unitType = selected.getUnitType();
        owner.unitType = unitType;
        int productId = selected.getProduct_id();
        owner.productId = productId;
        int categoryId = selected.getCat_id();
        owner.categoryId = categoryId;
        String image = selected.getImg();
        owner.image = image;
        double productBuyPrice = selected.getProductBuyPrice();
        owner.buyPrice = productBuyPrice;
        double productSellPrice = selected.getProductSellPrice();
        owner.sellPrice = productSellPrice;
        int productCode = selected.getProduct_code();
        owner.productCode = productCode;

        Log.d("totalQnty",totalQnty);
        double primaryQnty;
        // The buy price string is reduced to its number before parsing, so a value such as "12.5"
        // is parsed as 12.5.
        if (!buyPriceString.isEmpty() && !buyPriceString.equals("Selling Price"))
            primaryQnty = Double.parseDouble(AppUtils.cleanNumber(buyPriceString));
        else
            primaryQnty = 0;
        // primaryQnty holds the buy price, and it becomes the shared unitPrice that the adapter's
        // watchers multiply by a quantity.
        owner.unitPrice = primaryQnty;
        double primaryUnitPrice;
        // primaryUnitPrice holds the quantity typed in the row, or 0 when that field is empty.
        // Example: a buy price of 12.5 and a quantity of "4" give a result of 50.0.
        if (!totalQnty.isEmpty())
            primaryUnitPrice = Double.parseDouble(totalQnty);
        else
            primaryUnitPrice = 0;
        double result = owner.unitPrice * primaryUnitPrice;
        TextView totalPriceText = holder.totalPriceText;
        SqlHelper.setBuilderText(new StringBuilder().append(result), "", totalPriceText);
        TextInputLayout perQuantityLayout = holder.perQuantityLayout;
        EditText editText = perQuantityLayout.getEditText();
        double msg = owner.unitPrice;
        // Setting this text at once fires the row's price-per-quantity watcher (type 1). That
        // watcher recomputes the row total from the product's quantity as it stands before the
        // setters below run.
        editText.setText(String.valueOf(msg));
        product.setTotalPrice(result);
        product.setProductName(owner.selectedProductName);
        product.setGivenQnty(primaryUnitPrice);
        product.setTotalPrice(result);
        product.setProductName(owner.selectedProductName);
        product.setGivenQnty(primaryUnitPrice);
        product.setProduct_id(owner.productId);
        product.setProduct_code(owner.productCode);
        product.setUnitType(owner.unitType);
        product.setPerQnty(owner.perQnty);
        product.setProductBuyPrice(owner.buyPrice);
        product.setProductSellPrice(owner.sellPrice);
        product.setOpeningQnty(owner.openingQnty);
        product.setStock(owner.stock);
        product.setAlert_qty(selected.getAlert_qty());
        product.setCat_id(owner.categoryId);
        product.setImg(owner.image);
        // The listener is notified only after every field of the row's product has been written,
        // so it reads the complete new product.
        owner.changeListener.onDataChanged();

        TextView spinnerText = holder.spinnerText;
        String spinnerLabel = product.getProductName();
        spinnerText.setText(spinnerLabel);
        dialog.dismiss();
        // filteredProducts is the list the picker's full list displays, so removing the pick keeps
        // it from being offered again in later pickers.
        owner.filteredProducts.remove(selected);
        SaleProductAdapter.showQuantityDialog(owner, holder);
    }
}
