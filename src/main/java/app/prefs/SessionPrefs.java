/*
 * Wraps the private "Session" preferences file, plus the "IS_USER", "FirstBalance" and
 * "SellerInfo" files, behind static getters and setters. Each setter uses apply, so the new value
 * is visible to the next getter at once while the disk write happens in the background. Every
 * getter supplies its own default, which is what callers see before the matching setter has ever
 * run.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarenix.smartpos.common.model.SellerProfileModel;

/**
 * Session store in the "Session" preferences. The signed-in account is kept as its full phone
 * number (for sub-accounts the admin's phone), which every id getter below returns: it is the
 * document key of auth, profile, products, customers, suppliers, reports, chart_of_ac, employees,
 * attendance and permissions, and of package/order in the Realtime Database.
 */
public class SessionPrefs {
    private static final String PREF_NAME = "Session";

    /**
     * Package-private so that PackagePrefs and ModeChecker can read and write package_type in the
     * same file.
     */
    static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only opens the file; the returned preferences are discarded.
     */
    public static void init(Context context) {
        getPrefs(context);
    }

    // ----- account -----

    public static void saveUser(Context context, int sellerNo, String phone) {
        // The seller number and phone go in one edit, so both are applied together.
        getPrefs(context).edit()
                .putInt("seller_id", sellerNo)
                .putString("phone", phone)
                .apply();
    }

    public static void saveUserPhone(Context context, int sellerNo, String phone) {
        saveUser(context, sellerNo, phone);
    }

    public static String getUserId(Context context) {
        // Returns an empty string until saveUser has run. All the id and phone getters below
        // return this one value, so changing this key changes every one of them.
        return getPrefs(context).getString("phone", "");
    }

    public static String getSellerId(Context context) {
        return getUserId(context);
    }

    public static String getShopId(Context context) {
        return getUserId(context);
    }

    public static String getCompanyId(Context context) {
        return getUserId(context);
    }

    public static String getStoreId(Context context) {
        return getUserId(context);
    }

    public static String getCustomerDocId(Context context) {
        return getUserId(context);
    }

    public static String getDocumentId(Context context) {
        return getUserId(context);
    }

    /**
     * PermissionAdapter also uses this value as the permissions document id.
     */
    public static String getAccountId(Context context) {
        return getUserId(context);
    }

    public static String getUserPhone(Context context) {
        return getUserId(context);
    }

    public static String getSellerPhone(Context context) {
        // ExpiryChecker writes package/{this phone}/package_type through this getter.
        return getUserId(context);
    }

    public static String getPhoneNumber(Context context) {
        return getUserId(context);
    }

    public static String getUserMobile(Context context) {
        return getUserId(context);
    }

    public static String getAdminPhone(Context context) {
        return getUserId(context);
    }

    /**
     * Local seller number (profile_seller_nb of seller_profile_table), saved with the phone.
     */
    public static int getSellerNo(Context context) {
        // Returns 0 until saveUser has stored a number.
        return getPrefs(context).getInt("seller_id", 0);
    }

    /**
     * 1 = seller (Dokani), 0 = buyer (Customer).
     */
    public static void setUserType(Context context, int userType) {
        getPrefs(context).edit().putInt("user_type", userType).apply();
    }

    public static int getUserType(Context context) {
        // Defaults to 1, so an account that never set its type reads as a seller.
        return getPrefs(context).getInt("user_type", 1);
    }

    public static int getSignUpStep(Context context) {
        return getUserType(context);
    }

    /**
     * Sub-accounts (auth type 2) load their permissions on start; read back raw from "IS_USER".
     */
    public static void setSubAccount(Context context, boolean isUser) {
        context.getSharedPreferences("IS_USER", Context.MODE_PRIVATE).edit().putBoolean("is_user", isUser).apply();
    }

    public static void setIsUser(Context context, boolean isUser) {
        setSubAccount(context, isUser);
    }

    // ----- sign-in state, first run, product code (moved here from x0) -----

    public static String getLoginState(Context context) {
        return getPrefs(context).getString("login_state", "");
    }

    public static void setLoginState(Context context, String state) {
        // Any string is stored; nothing here limits the values.
        getPrefs(context).edit().putString("login_state", state).apply();
    }

    public static boolean isFirstRun(Context context) {
        // Returns true until setFirstRun(false) is called, so a fresh install reports a first run.
        return getPrefs(context).getBoolean("first_run", true);
    }

    public static void setFirstRun(Context context, boolean firstRun) {
        getPrefs(context).edit().putBoolean("first_run", firstRun).apply();
    }

    public static int getLastProductCode(Context context) {
        // Starts at 1 when nothing has been saved.
        return getPrefs(context).getInt("product_code", 1);
    }

    public static void setLastProductCode(Context context, int code) {
        getPrefs(context).edit().putInt("product_code", code).apply();
    }

    /**
     * Returns the stored code unchanged. Nothing here increments it, so the caller must store the
     * next value with setNextProductCode after using one.
     */
    public static int getNextProductCode(Context context) {
        return getLastProductCode(context);
    }

    public static void setNextProductCode(Context context, int code) {
        setLastProductCode(context, code);
    }

    // ----- last typed mobile (sign-in field) -----

    public static void setLastMobile(Context context, String mobile) {
        getPrefs(context).edit().putString("last_mobile", mobile).apply();
    }

    public static String getLastMobile(Context context) {
        // Returns an empty string until a mobile number has been typed and saved.
        return getPrefs(context).getString("last_mobile", "");
    }

    public static void saveNumber(Context context, String number) {
        setLastMobile(context, number);
    }

    // ----- cached balances (Firestore mode) -----

    public static void saveTotalBalance(Context context, String balance) {
        // Balances are stored as strings, so whatever text is saved here is returned as is.
        getPrefs(context).edit().putString("totalBalance", balance).apply();
    }

    public static String getCashBalance(Context context) {
        // Defaults to "0.0" before any balance is saved. The five getters after this one all read
        // this same key.
        return getPrefs(context).getString("totalBalance", "0.0");
    }

    public static String getBalance(Context context) {
        return getCashBalance(context);
    }

    public static String getCashTotal(Context context) {
        return getCashBalance(context);
    }

    public static String getStoredBalance(Context context) {
        return getCashBalance(context);
    }

    public static String getTotalCash(Context context) {
        return getCashBalance(context);
    }

    public static String getNetBalance(Context context) {
        return getCashBalance(context);
    }

    public static void saveNetCash(Context context, String balance) {
        // Net cash, bank and wallet balances each have their own key, separate from totalBalance.
        getPrefs(context).edit().putString("netCashBalance", balance).apply();
    }

    public static void saveNetBank(Context context, String balance) {
        getPrefs(context).edit().putString("netBankBalance", balance).apply();
    }

    public static void saveNetWallet(Context context, String balance) {
        getPrefs(context).edit().putString("netWalletBalance", balance).apply();
    }

    /**
     * Set in "FirstBalance" by AccountsFrag once an opening balance of that kind is added.
     */
    public static boolean isFirstBalanceAdded(Context context, String kind) {
        // Each kind is its own boolean key, and a kind that was never set reads as false.
        return context.getSharedPreferences("FirstBalance", Context.MODE_PRIVATE).getBoolean(kind, false);
    }

    // ----- seller profile (read back raw from "SellerInfo" by ProfileFrag) -----

    public static void saveSellerProfile(Context context, SellerProfileModel profile) {
        // Written as one edit to the separate "SellerInfo" file; the shop type is the only int
        // among the seven values.
        context.getSharedPreferences("SellerInfo", Context.MODE_PRIVATE).edit()
                .putString("seller_name", profile.getFull_name())
                .putString("seller_shop_name", profile.getShop_name_en())
                .putString("seller_shop_name_bn", profile.getShop_name_bn())
                .putInt("seller_shop_type", profile.getShop_type_id())
                .putString("seller_shop_address", profile.getShop_address())
                .putString("seller_trade_no", profile.getTrade_no())
                .putString("seller_nid", profile.getNid_no())
                .apply();
    }
}
