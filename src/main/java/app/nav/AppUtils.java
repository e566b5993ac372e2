package app.nav;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.model.PermissionModelDB;
import com.brarenix.smartpos.common.notification.NotificationActivity;

import app.db.dao.PermissionDao;
import app.prefs.ModeChecker;
import app.prefs.SessionPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * Shared screen helpers: fragment navigation inside MainActivity's fragment_container, the shared
 * toolbar and frame margins, dates as "yyyy/MM/dd", generated ids and field checks. Several
 * screens call the same helper under different names; those names delegate to one body.
 */
public class AppUtils {
    /**
     * One generator shared by generateRandomDigits and generateRandomString.
     */
    private static final Random random = new Random();

    // ----- navigation -----

    public static void replaceFragmentWithBackStack(Context context, Fragment fragment) {
        // With no context, for example from a fragment that is no longer attached, no transaction
        // is made and the call does nothing.
        if (context == null) {
            return;
        }
        // context must be a FragmentActivity, or this cast throws ClassCastException.
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        // Every replace is kept on the back stack, including those made through the aliases below.
        transaction.addToBackStack(null);
        // commit queues the swap on the main thread instead of running it at once. It throws if
        // called after the activity has saved its state.
        transaction.commit();
    }

    public static void replaceFragment(Context context, Fragment fragment) {
        replaceFragmentWithBackStack(context, fragment);
    }

    public static void openFragment(Context context, Fragment fragment) {
        replaceFragmentWithBackStack(context, fragment);
    }

    public static void loadFragment(Context context, Fragment fragment) {
        replaceFragmentWithBackStack(context, fragment);
    }

    /**
     * The map goes to the new fragment's arguments as the Serializable "hashmap".
     */
    public static void replaceFragmentWithArgs(Context context, Fragment fragment, HashMap<String, String> map) {
        Bundle bundle = new Bundle();
        // HashMap is Serializable, so the map can travel as is. The new fragment reads it back
        // from getSerializable("hashmap") and casts it.
        bundle.putSerializable("hashmap", map);
        // Arguments must be set before the fragment is added; here they are set ahead of the
        // commit.
        fragment.setArguments(bundle);
        replaceFragmentWithBackStack(context, fragment);
    }

    public static void openFragmentWithData(Context context, Fragment fragment, HashMap<String, String> map) {
        replaceFragmentWithArgs(context, fragment, map);
    }

    /**
     * The screen's own toolbar (R.id.toolbar in root) goes back to target.
     */
    public static void setupToolbarBack(View root, Context context, Fragment target) {
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        // Screens without R.id.toolbar are left unchanged.
        if (toolbar != null) {
            // Each tap replaces to the same target instance and pushes a new back stack entry,
            // instead of popping back to an earlier one.
            toolbar.setNavigationOnClickListener(view -> replaceFragmentWithBackStack(context, target));
        }
    }

    public static void setBackTarget(View root, Context context, Fragment target) {
        setupToolbarBack(root, context, target);
    }

    public static void handleBackPress(View root, Context context, Fragment target) {
        setupToolbarBack(root, context, target);
    }

    public static void setupBackButton(View root, Context context, Fragment target) {
        setupToolbarBack(root, context, target);
    }

    /**
     * The screen's own toolbar acts as the Back key, which MainActivity routes by frag_name.
     */
    public static void setupToolbarHome(View root, Context context) {
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        if (toolbar != null) {
            // context must be an Activity for this cast.
            toolbar.setNavigationOnClickListener(view -> ((Activity) context).onBackPressed());
        }
    }

    public static void setupHeader(View root, Context context) {
        setupToolbarHome(root, context);
    }

    public static void initView(View root, Context context) {
        setupToolbarHome(root, context);
    }

    /**
     * The screen's notification icon (R.id.notifIv in root) opens the notification list.
     */
    public static void setupNotificationIcon(View root) {
        View notifIv = root.findViewById(R.id.notifIv);
        if (notifIv != null) {
            // The context is taken from the tapped view, so none has to be kept here.
            notifIv.setOnClickListener(view -> view.getContext().startActivity(new Intent(view.getContext(), NotificationActivity.class)));
        }
    }

    public static void setCurrentView(View root) {
        setupNotificationIcon(root);
    }

    public static void prepareView(View root) {
        setupNotificationIcon(root);
    }

    public static void setupView(View root) {
        setupNotificationIcon(root);
    }

    // ----- MainActivity's shared toolbar and frame -----

    public static void hideToolbar() {
        // Needs MainActivity's static toolbar to be set, which means MainActivity must have been
        // created first.
        MainActivity.toolbar.setVisibility(View.GONE);
    }

    public static void prepareScreen() {
        hideToolbar();
    }

    public static void updateToolbar() {
        hideToolbar();
    }

    public static void updateMenu() {
        hideToolbar();
    }

    public static void prepareListScreen() {
        hideToolbar();
    }

    public static void prepare() {
        hideToolbar();
    }

    /**
     * Frame below a hidden toolbar: only the bottom navigation is kept clear.
     */
    public static void resetMainLayout() {
        // params is shared and changed in place, so setLayoutParams is called again for the new
        // margins to take effect.
        MainActivity.params.setMargins(0, 0, 0, MainActivity.actionBarHeight);
        MainActivity.frameLayout.setLayoutParams(MainActivity.params);
    }

    public static void resetScreenState() {
        resetMainLayout();
    }

    public static void updateNavigation() {
        resetMainLayout();
    }

    public static void updateLayout() {
        resetMainLayout();
    }

    public static void refreshScreen() {
        resetMainLayout();
    }

    public static void prepareListState() {
        resetMainLayout();
    }

    /**
     * Frame between the shown toolbar and the bottom navigation.
     */
    public static void resetMainLayoutMargins() {
        // Top and bottom both use actionBarHeight, so the toolbar and the bottom navigation are
        // taken to be the same height.
        MainActivity.params.setMargins(0, MainActivity.actionBarHeight, 0, MainActivity.actionBarHeight);
        MainActivity.frameLayout.setLayoutParams(MainActivity.params);
    }

    public static void refreshState() {
        resetMainLayoutMargins();
    }

    public static void showLoadingDialog(Dialog dialog) {
        // Must come before setContentView, because Dialog rejects window features requested after
        // its content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(dialog.getContext()));
        if (dialog.getWindow() != null) {
            // A transparent window background shows only the spinner, without the dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    public static void hideKeyboard(Context context) {
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        View focused = ((Activity) context).getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    // ----- dates -----

    public static String getCurrentDate() {
        // Locale.ENGLISH keeps the digits ASCII on devices set to other locales.
        return new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(Calendar.getInstance().getTime());
    }

    /** Key of the day's CashStat / DueStat totals. */
    public static String getStatKey() {
        return getCurrentDate();
    }

    /** End date of a package bought or started today. */
    public static String getNextMonthDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar clamps to the end of a shorter month: the 31st, when the next month has 30
        // days, gives the 30th.
        calendar.add(Calendar.MONTH, 1);
        return new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(calendar.getTime());
    }

    /** Attendance date, month padded as the date picker writes it, e.g. "2021/03/7". */
    public static String getCurrentDatePadded() {
        return new SimpleDateFormat("yyyy/MM/d", Locale.ENGLISH).format(Calendar.getInstance().getTime());
    }

    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for December.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static String getCurrentTimeGmt6() {
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        // A fixed offset of six hours from GMT with no daylight saving, not the device zone. The
        // clock is 12-hour, e.g. "03:45 PM".
        format.setTimeZone(TimeZone.getTimeZone("GMT+6"));
        return format.format(Calendar.getInstance().getTime());
    }

    // ----- generated ids -----

    public static String generateRandomDigits() {
        // Always six digits: 100000 plus 0..899999 gives 100000 to 999999. Two calls can return
        // the same value.
        return String.valueOf(100000 + random.nextInt(900000));
    }

    public static String generateId() {
        return generateRandomDigits();
    }

    public static String getCurrentDateDigits() {
        // Twelve digits, from the two-digit year down to seconds. Calls within the same second
        // return the same string.
        return new SimpleDateFormat("yyMMddHHmmss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
    }

    public static String generateRandomString() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder builder = new StringBuilder();
        // Ten characters drawn from 36 upper-case letters and digits, which gives 36^10, about
        // 3.7×10^15, possible strings.
        for (int i = 0; i < 10; i++) {
            builder.append(chars.charAt(random.nextInt(chars.length())));
        }
        return builder.toString();
    }

    public static String getUploadTag() {
        return generateRandomString();
    }

    // ----- input -----

    /**
     * False and the field's error set when the value is empty.
     */
    public static boolean validateNotEmpty(Context context, String value, TextInputLayout inputLayout) {
        // value must not be null. Whitespace-only text counts as filled, since only isEmpty is
        // checked.
        if (value.isEmpty()) {
            inputLayout.setError(context.getString(R.string.cant_be_empty));
            return false;
        } else {
            // Clearing the error on success removes a message left from an earlier failed check.
            inputLayout.setError(null);
            return true;
        }
    }

    public static boolean validateInput(Context context, String value, TextInputLayout inputLayout) {
        return validateNotEmpty(context, value, inputLayout);
    }

    public static boolean isValidInput(Context context, String value, TextInputLayout inputLayout) {
        return validateNotEmpty(context, value, inputLayout);
    }

    public static boolean validateField(Context context, String value, TextInputLayout inputLayout) {
        return validateNotEmpty(context, value, inputLayout);
    }

    /** Keeps the digits, sign and decimal point of a typed amount. */
    public static String cleanNumber(String value) {
        // Everything else is dropped, including separators and currency text, so "BDT 1,250.50"
        // gives "1250.50". Minus signs and dots are kept wherever they appear, so "1.2.3" stays
        // "1.2.3".
        return value.replaceAll("[^0-9.\\-]", "");
    }

    public static String normalizeNumber(String value) {
        return cleanNumber(value);
    }

    public static String formatAmount(double amount) {
        return AppData.formatAmount(amount);
    }

    // ----- permissions and cached totals -----

    /**
     * True when the permission table was read; rows there belong to a sub-account.
     */
    public static boolean hasNotifications(Context context) {
        return PermissionDao.getPermissions(context) != null;
    }

    /**
     * The permission rows a report screen checks. The owner has none and may do everything, so on
     * the online packages (where report edits are stored) the owner gets one row allowing all on
     * "Reports".
     */
    public static ArrayList<PermissionModelDB> getReportPermissions(Context context) {
        ArrayList<PermissionModelDB> permissions = PermissionDao.getPermissions(context);
        // The list is changed in place and returned, so getPermissions must return a list here,
        // not null.
        if (permissions.isEmpty() && ModeChecker.getMode(context) != 1) {
            permissions.add(new PermissionModelDB("", "", "Reports", "true", "true", "true", "true"));
        }
        return permissions;
    }

    /** Cached Firestore balances back to zero (no report document yet). */
    public static void resetSummaryValues(Context context) {
        // Balances are stored as the text "0.0", not as numbers.
        SessionPrefs.saveTotalBalance(context, "0.0");
        SessionPrefs.saveNetCash(context, "0.0");
        SessionPrefs.saveNetBank(context, "0.0");
        SessionPrefs.saveNetWallet(context, "0.0");
    }
}
