/*
 * Handles a product pick in the sale screen's product dialog. The picked item from
 * owner.filteredProducts is copied first into the owner's working fields and then into this row's
 * ProductModel. The unit price and the total are recomputed from the buy price and the quantity
 * already typed. After owner.changeListener is told, the dialog closes, the product leaves
 * filteredProducts, and the quantity dialog opens for the same row.
 */
package app.adapter;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import app.helper.AppConstants;
import app.nav.AppUtils;
import app.nav.RecyclerItemClickListener;

import com.brarenix.smartpos.common.product.ProductModel;

public class ProductSelectListener implements RecyclerItemClickListener.OnItemClickListener {
    public final SaleProductAdapter owner;
    public final SaleProductAdapter.ProductViewHolder holder;
    public final ProductModel product;
    public final Dialog dialog;

    @Override
    public void onItemClick(View view, int position) {
        ProductModel allProductsItem = owner.filteredProducts.get(position);
        owner.selectedProductName = allProductsItem.getProductName();
        String prodBuyPrice = String.valueOf(allProductsItem.getProductBuyPrice());

        // The quantity is read from the row's field as typed. An empty field counts as 0 below.
        String quantity = holder.totalQuantityLayout.getEditText().getText().toString();

        owner.openingQnty = allProductsItem.getOpeningQnty();
        owner.stock = allProductsItem.getStock();
        owner.unitType = allProductsItem.getUnitType();
        owner.productId = allProductsItem.getProduct_id();
        owner.categoryId = allProductsItem.getCat_id();
        owner.image = allProductsItem.getImg();
        owner.buyPrice = allProductsItem.getProductBuyPrice();
        owner.sellPrice = allProductsItem.getProductSellPrice();
        owner.productCode = allProductsItem.getProduct_code();
        Log.d("totalQnty", quantity);

        // The unit price comes from the buy price, not the sell price. For example, a buy price of
        // 12.5 with a quantity of 4 gives a total of 50.0.
        if (!prodBuyPrice.isEmpty() && !prodBuyPrice.equals("Selling Price")) {
            owner.unitPrice = Double.parseDouble(AppUtils.normalizeNumber(prodBuyPrice));
        } else {
            owner.unitPrice = 0;
        }
        double quantityDouble;
        if (quantity.isEmpty()) {
            quantityDouble = 0;
        } else {
            quantityDouble = Double.parseDouble(quantity);
        }
        double totalPrice = owner.unitPrice * quantityDouble;
        String currency = AppConstants.currency;
        holder.totalPriceText.setText(String.valueOf(totalPrice) + "");
        holder.perQuantityLayout.getEditText().setText(String.valueOf(owner.unitPrice));

        //Here we are setting all temporary value to the card item product;
        product.setTotalPrice(totalPrice);
        product.setProductName(owner.selectedProductName);
        product.setGivenQnty(quantityDouble);
        product.setProduct_id(owner.productId);
        product.setProduct_code(owner.productCode);
        product.setUnitType(owner.unitType);
        // perQnty is not taken from the picked item; the row gets whatever value the owner already
        // holds.
        product.setPerQnty(owner.perQnty);
        product.setProductBuyPrice(owner.buyPrice);
        product.setProductSellPrice(owner.sellPrice);
        product.setOpeningQnty(owner.openingQnty);
        product.setStock(owner.stock);
        product.setAlert_qty(allProductsItem.getAlert_qty());
        product.setCat_id(owner.categoryId);
        product.setImg(owner.image);

        // The listener is told about the change before the dialog closes, so anything that depends
        // on the totals sees the updated row.
        owner.changeListener.onDataChanged();
        holder.spinnerText.setText(product.getProductName());
        dialog.dismiss();
        // The chosen product is taken out of filteredProducts so it cannot be picked again. This
        // shifts later positions, so it must run after all reads by position.
        owner.filteredProducts.remove(position);
        // The quantity dialog opens last, after the list has shrunk, so quantity entry follows
        // straight after the pick.
        SaleProductAdapter.showQuantityDialog(owner, holder);
    }

    public ProductSelectListener(SaleProductAdapter owner, SaleProductAdapter.ProductViewHolder holder, ProductModel product, Dialog dialog) {
        this.owner = owner;
        this.holder = holder;
        this.product = product;
        this.dialog = dialog;
    }
}
