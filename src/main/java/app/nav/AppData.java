package app.nav;

import android.content.Context;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.EmployeeModel;
import com.brarenix.smartpos.common.model.OnlineProductModel;
import com.brarenix.smartpos.common.model.ShopItem;
import com.brarenix.smartpos.common.notification.OrderNotifyModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Values one screen leaves for the next one it opens.
 */
public class AppData {
    /** Sale/purchase screens opened as a voucher (no customer or supplier row). */
    public static boolean isEditMode = false;
    /** Product screen opened to edit selectedOnlineProduct rather than add a product. */
    public static boolean isScanning = false;
    /**
     * Like every field here, this is held in memory only. It is lost when the process ends, so a
     * screen opened after a restart sees the defaults.
     */
    public static OnlineProductModel selectedOnlineProduct;
    /** Sales report opened from the dashboard: Back returns there. */
    public static boolean isRefreshing = false;
    public static boolean isUserView = false;
    /** Employee screen opened to edit currentEmployee. */
    public static boolean isFirstLaunch = false;
    public static EmployeeModel currentEmployee;
    /** Voucher direction: true income, false expense. */
    public static boolean isIncome = false;
    /** 0 expense tab, otherwise income tab of the chart-of-accounts list. */
    public static int selectedItemIndex = 0;
    public static boolean isPremium = false;

    /** Package payment: "Purchase" or "Renew", the chosen package type and its price. */
    public static String searchQuery = "";
    public static String sellerName = "";
    public static String tempValue = "";
    public static String merchantId = "";
    public static String authHash = "";

    /** Order notification opened and its index under order/{id}. */
    public static ArrayList<OrderNotifyModel> orderNotifications = new ArrayList<>();
    public static int selectedCategoryIndex = 0;
    /** Shop and product the buyer orders from. */
    public static String phonePlaceholder = "";
    public static int pendingCount = 0;
    public static ArrayList<ShopItem> channelItems = new ArrayList<>();
    public static int channelCount = 0;

    /** Bulk attendance: "yes", "no" or "" (each row its own). */
    public static String selectedUnit = "";
    public static String countryCode = "+88";
    public static String transactionPrefix = "SDTX_";
    public static String code = "";
    public static String currentValue = "";
    public static String userInput = "";

    /**
     * Two decimals with Locale.US, so the separator is always "." whatever the device locale. For
     * example, 3.456 gives "3.46".
     */
    public static String formatAmount(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    /**
     * Only the first character is upper-cased and the rest is kept, so "rICE" gives "RICE". Null
     * and empty text are returned as given.
     */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * Shop types by id; id 0 is the "select type" prompt.
     */
    public static String[] getCategoryNames(Context context) {
        // Builds a new array on each call. Index 0 comes from resources; the other names are fixed
        // English text.
        return new String[]{context.getString(R.string.select_type), "Grocery", "Pharmacy", "Electronics",
                "Clothing", "Restaurant", "Cosmetics", "Stationery", "Hardware", "Others"};
    }

    public static String getShopTypeName(Context context, int shopTypeId) {
        String[] names = getCategoryNames(context);
        // An id outside 0..9, such as -1 or 10, gives "" instead of throwing.
        if (shopTypeId < 0 || shopTypeId >= names.length) {
            return "";
        }
        return names[shopTypeId];
    }

    /**
     * Same lookup as getShopTypeName.
     */
    public static String getCategoryName(Context context, int shopTypeId) {
        return getShopTypeName(context, shopTypeId);
    }
}
