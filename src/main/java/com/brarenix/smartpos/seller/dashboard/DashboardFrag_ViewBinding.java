/*
 * Turns taps on the dashboard's layouts into screen changes. The constructor finds each view in
 * the inflated source by id, stores one of them on the fragment, and gives each a debounced click
 * listener. Most listeners read the stored permission list through PermissionDao and look for an
 * entry with a given name and a "true" create or view flag. They then either replace the current
 * fragment through AppUtils or show a Toasty error. A null or empty list lets every gated screen
 * open, except the accounts screen, which follows the opposite rule. Some listeners set shared
 * AppData flags or read ModeChecker first, and several pass the click on to methods of the
 * fragment itself.
 */
package com.brarenix.smartpos.seller.dashboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.smartpos.R;
import com.brarenix.smartpos.common.model.PermissionModelDB;
import com.brarenix.smartpos.seller.account.accounts.AccountsFrag;
import com.brarenix.smartpos.seller.products.add.AddOfflineProductFrag;
import com.brarenix.smartpos.seller.products.add.OnlineAddEditProductFrag;
import com.brarenix.smartpos.seller.products.allreports.ReportsMainFrag;
import com.brarenix.smartpos.seller.products.categories.CategoryFrag;
import com.brarenix.smartpos.seller.products.viewedit.ViewEditProductsFrag;
import com.brarenix.smartpos.seller.purchase.SupplierListFrag;
import com.brarenix.smartpos.seller.purchase.supplier.SupplierSearchFrag;
import com.brarenix.smartpos.seller.reports.PurchaseReportsFrag;
import com.brarenix.smartpos.seller.reports.SalesReportFrag;
import com.brarenix.smartpos.seller.sale.customer.CustomerListFrag;
import com.brarenix.smartpos.seller.sale.customer.CustomerSearchFrag;

import app.db.dao.PermissionDao;
import app.nav.AppData;
import app.nav.AppUtils;
import app.prefs.ModeChecker;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Keeps no state of its own; all the work happens in the constructor, which needs the fragment's
 * layout already inflated so that every required id is present in source.
 */
public class DashboardFrag_ViewBinding implements Unbinder {
    /**
     * target supplies the context for every DAO read and navigation. Each listener calls
     * requireContext when the tap happens, not when it is bound, so a tap reaching a detached
     * fragment throws there.
     */
    public DashboardFrag_ViewBinding(final DashboardFrag target, View source) {
        // findRequiredView throws IllegalStateException, quoting the description string, when the
        // id is missing from source, so every id bound below must exist in the dashboard layout.
        View view = Utils.findRequiredView(source, R.id.buyerLin, "field 'buyerLin' and method 'onViewClicked'");
        // buyerLin is the only view stored on the fragment; castView throws if the found view is
        // not a LinearLayout.
        target.buyerLin = Utils.castView(view, R.id.buyerLin, "field 'buyerLin'", LinearLayout.class);
        // The debouncing listener drops further taps that arrive before the main thread has
        // handled the first one, so a quick double tap runs this handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Without stored permissions everything is allowed; otherwise the matching entry must grant access
                if (PermissionDao.getPermissions(target.requireContext()) != null && !(PermissionDao.getPermissions(target.requireContext()).size() == 0)){
                    // The DAO is queried again here instead of reusing the result checked above,
                    // and it is this newer list that the loop scans.
                    ArrayList<PermissionModelDB> permissionModels = PermissionDao.getPermissions(target.requireContext());
                    // Stays false until some entry grants access, and is read only when the loop
                    // reaches its last index.
                    boolean checkNull = false;
                    for (int i=0; i<permissionModels.size(); i++) {
                        // Needs the exact name "Customer" and a create flag spelled exactly
                        // "true"; an entry with "TRUE", or one that grants only view, does not
                        // count.
                        if (permissionModels.get(i).getPermission_name().equals("Customer") && permissionModels.get(i).isCreate().equals("true")) {
                            AppUtils.replaceFragmentWithBackStack(target.getContext(), new CustomerSearchFrag());
                            checkNull = true;
                        }
                        // The denial check sits inside the loop at the final index, so at most one
                        // toast appears per tap. With three entries where index 1 is Customer with
                        // create "true", navigation happens at i=1, the flag is true when i
                        // reaches 2, and no toast shows; if none of the three match, the toast
                        // fires at i=2.
                        if (i == permissionModels.size() - 1) {
                            if (!checkNull) {
                                // Objects.requireNonNull throws NullPointerException if getContext
                                // returns null at this point, instead of showing the toast.
                                Toasty.error(Objects.requireNonNull(target.getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                else{
                    // Reached when the DAO returns null or an empty list; the customer search
                    // screen then opens with no check at all.
                    AppUtils.replaceFragmentWithBackStack(target.getContext(), new CustomerSearchFrag());
                }
            }
        });
        // The view is type-checked but not kept, because no field on the fragment is assigned for
        // it.
        view = Utils.findRequiredView(source, R.id.addProductsLin, "field 'addProductsLin' and method 'onProductClicked'");
        Utils.castView(view, R.id.addProductsLin, "field 'addProductsLin'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Mode value 1 sends the user to AddOfflineProductFrag and any other value to
                // OnlineAddEditProductFrag. Both branches apply the same rule: create access on
                // the "Product" entry, or no stored list.
                if (ModeChecker.getMode(target.requireContext()) == 1){
                    if (PermissionDao.getPermissions(target.requireContext()) != null && !(PermissionDao.getPermissions(target.requireContext()).size() == 0)){
                        ArrayList<PermissionModelDB> permissionModels = PermissionDao.getPermissions(target.requireContext());
                        boolean checkNull = false;
                        for (int i=0; i<permissionModels.size(); i++) {
                            if (permissionModels.get(i).getPermission_name().equals("Product") && permissionModels.get(i).isCreate().equals("true")) {
                                AppUtils.replaceFragmentWithBackStack(target.getContext(), new AddOfflineProductFrag());
                                checkNull = true;
                            }
                            if (i == permissionModels.size() - 1) {
                                if (!checkNull) {
                                    Toasty.error(Objects.requireNonNull(target.getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                    else{
                        // With no stored permissions the offline form opens straight away.
                        AppUtils.replaceFragmentWithBackStack(target.getContext(), new AddOfflineProductFrag());
                    }
                }else{
                    if (PermissionDao.getPermissions(target.requireContext()) != null && !(PermissionDao.getPermissions(target.requireContext()).size() == 0)){
                        ArrayList<PermissionModelDB> permissionModels = PermissionDao.getPermissions(target.requireContext());
                        boolean checkNull = false;
                        for (int i=0; i<permissionModels.size(); i++) {
                            if (permissionModels.get(i).getPermission_name().equals("Product") && permissionModels.get(i).isCreate().equals("true")) {
                                // AppData.isScanning is cleared before the online form opens, both
                                // on this permitted path and on the unrestricted path below, so
                                // the form always starts with it false when reached from here.
                                AppData.isScanning = false;
                                AppUtils.replaceFragmentWithBackStack(target.getContext(), new OnlineAddEditProductFrag());
                                checkNull = true;
                            }
                            if (i == permissionModels.size() - 1) {
                                if (!checkNull) {
                                    Toasty.error(Objects.requireNonNull(target.getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                    }
                    else{
                        AppData.isScanning = false;
                        AppUtils.replaceFragmentWithBackStack(target.getContext(), new OnlineAddEditProductFrag());
                    }
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.viewProductsLin, "field 'viewProductsLin' and method 'onViewProductsClicked'");
        Utils.castView(view, R.id.viewProductsLin, "field 'viewProductsLin'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The "from" argument tells the product list which entry point opened it. The map
                // is built before the permission check so that both branches pass the same values.
                HashMap<String, String> args = new HashMap<>();
                args.put("from", "dash_prod_view");

                if (PermissionDao.getPermissions(target.requireContext()) != null && !(PermissionDao.getPermissions(target.requireContext()).size() == 0)){
                    ArrayList<PermissionModelDB> permissionModels = PermissionDao.getPermissions(target.requireContext());
                    boolean checkNull = false;
                    for (int i=0; i<permissionModels.size(); i++) {
                        // Viewing products checks the view flag, while adding checks the create
                        // flag of the same "Product" entry, so a user may be able to open one
                        // screen but not the other.
                        if (permissionModels.get(i).getPermission_name().equals("Product") && permissionModels.get(i).isView().equals("true")) {
                            AppUtils.replaceFragmentWithArgs(target.getContext(), new ViewEditProductsFrag(), args);
                            checkNull = true;
                        }
                        if (i == permissionModels.size() - 1) {
                            if (!checkNull) {
                                Toasty.error(Objects.requireNonNull(target.getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }
                else{
                    // The unrestricted path hands the same args map to AppUtils as the permitted
                    // path does.
                    AppUtils.replaceFragmentWithArgs(target.getContext(), new ViewEditProductsFrag(), args);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.supplierLin, "field 'supplierLin' and method 'onSupplierClicked'");
        Utils.castView(view, R.id.supplierLin, "field 'supplierLin'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                if (PermissionDao.getPermissions(target.requireContext()) != null && !(PermissionDao.getPermissions(target.requireContext()).size() == 0)){
                    ArrayList<PermissionModelDB> permissionModels = PermissionDao.getPermissions(target.requireContext());
                    boolean checkNull = false;
                    for (int i=0; i<permissionModels.size(); i++) {
                        // Opening suppliers needs only the view flag on the "Supplier" entry.
                        if (permissionModels.get(i).getPermission_name().equals("Supplier") && permissionModels.get(i).isView().equals("true")) {
                            AppUtils.replaceFragmentWithBackStack(target.getContext(), new SupplierSearchFrag());
                            checkNull = true;
                        }
                        if (i == permissionModels.size() - 1) {
                            if (!checkNull) {
                                Toasty.error(Objects.requireNonNull(target.getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }else{
                    // With no stored list the supplier search opens with no check.
                    AppUtils.replaceFragmentWithBackStack(target.getContext(), new SupplierSearchFrag());
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.sale_lay, "field 'saleLay' and method 'onSaleClicked'");
        Utils.castView(view, R.id.sale_lay, "field 'saleLay'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // CustomerListFrag serves both this handler and the due-collection one below. The
                // "from" value ("sale" here, "buyerDue" there) tells them apart, and each is gated
                // by a different permission name.
                HashMap<String, String> args = new HashMap<>();
                args.put("from", "sale");

                if (PermissionDao.getPermissions(target.requireContext()) != null && !(PermissionDao.getPermissions(target.requireContext()).size() == 0)){
                    ArrayList<PermissionModelDB> permissionModels = PermissionDao.getPermissions(target.requireContext());
                    boolean checkNull = false;
                    for (int i=0; i<permissionModels.size(); i++) {
                        // Sale access depends on the create flag of the "Sale" entry only; a
                        // "Collection" grant does not open this path.
                        if (permissionModels.get(i).getPermission_name().equals("Sale") && permissionModels.get(i).isCreate().equals("true")) {
                            AppUtils.replaceFragmentWithArgs(target.getContext(), new CustomerListFrag(), args);
                            checkNull = true;
                        }
                        if (i == permissionModels.size() - 1) {
                            if (!checkNull) {
                                Toasty.error(Objects.requireNonNull(target.getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }
                else{
                    AppUtils.replaceFragmentWithArgs(target.getContext(), new CustomerListFrag(), args);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.buyerDueLin, "field 'buyerDueLin' and method 'onDueClicked'");
        Utils.castView(view, R.id.buyerDueLin, "field 'buyerDueLin'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                HashMap<String, String> args = new HashMap<>();
                args.put("from", "buyerDue");

                if (PermissionDao.getPermissions(target.requireContext()) != null && !(PermissionDao.getPermissions(target.requireContext()).size() == 0)){
                    ArrayList<PermissionModelDB> permissionModels = PermissionDao.getPermissions(target.requireContext());
                    boolean checkNull = false;
                    for (int i=0; i<permissionModels.size(); i++) {
                        // Collection is checked by its own create flag, separate from Sale, so a
                        // user can be allowed to collect dues without being allowed to sell, or
                        // the reverse.
                        if (permissionModels.get(i).getPermission_name().equals("Collection") && permissionModels.get(i).isCreate().equals("true")) {
                            AppUtils.replaceFragmentWithArgs(target.getContext(), new CustomerListFrag(), args);
                            checkNull = true;
                        }
                        if (i == permissionModels.size() - 1) {
                            if (!checkNull) {
                                Toasty.error(Objects.requireNonNull(target.getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }
                else{
                    AppUtils.replaceFragmentWithArgs(target.getContext(), new CustomerListFrag(), args);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.purchaseLin, "field 'purchaseLin' and method 'onPurchaseClicked'");
        Utils.castView(view, R.id.purchaseLin, "field 'purchaseLin'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // SupplierListFrag likewise serves both purchase and payment. The two are told
                // apart by "from" and gated by create access on "Purchase" or "Payment".
                HashMap<String, String> args = new HashMap<>();
                args.put("from", "purchase");

                if (PermissionDao.getPermissions(target.requireContext()) != null && !(PermissionDao.getPermissions(target.requireContext()).size() == 0)){
                    ArrayList<PermissionModelDB> permissionModels = PermissionDao.getPermissions(target.requireContext());
                    boolean checkNull = false;
                    for (int i=0; i<permissionModels.size(); i++) {
                        if (permissionModels.get(i).getPermission_name().equals("Purchase") && permissionModels.get(i).isCreate().equals("true")) {
                            AppUtils.replaceFragmentWithArgs(target.getContext(), new SupplierListFrag(), args);
                            checkNull = true;
                        }
                        // Example with entries [Purchase with create "false", Payment with create
                        // "true"]: i=0 fails the name and flag test, i=1 fails the name test and
                        // is the last index, the flag is still false, and the toast shows even
                        // though Payment is granted.
                        if (i == permissionModels.size() - 1) {
                            if (!checkNull) {
                                Toasty.error(Objects.requireNonNull(target.getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }
                else{
                    AppUtils.replaceFragmentWithArgs(target.getContext(), new SupplierListFrag(), args);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.purchase_payment_lin, "field 'purchasePaymentLin' and method 'onPaymentClicked'");
        Utils.castView(view, R.id.purchase_payment_lin, "field 'purchasePaymentLin'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                HashMap<String, String> args = new HashMap<>();
                args.put("from", "payment");

                if (PermissionDao.getPermissions(target.requireContext()) != null && !(PermissionDao.getPermissions(target.requireContext()).size() == 0)){
                    ArrayList<PermissionModelDB> permissionModels = PermissionDao.getPermissions(target.requireContext());
                    boolean checkNull = false;
                    for (int i=0; i<permissionModels.size(); i++) {
                        // The same list screen opens here only when the "Payment" entry has create
                        // "true"; a Purchase grant alone leads to the denial toast.
                        if (permissionModels.get(i).getPermission_name().equals("Payment") && permissionModels.get(i).isCreate().equals("true")) {
                            AppUtils.replaceFragmentWithArgs(target.getContext(), new SupplierListFrag(), args);
                            checkNull = true;
                        }
                        if (i == permissionModels.size() - 1) {
                            if (!checkNull) {
                                Toasty.error(Objects.requireNonNull(target.getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }
                else{
                    // With no stored list the payment path opens with "from" set to "payment" and
                    // no check.
                    AppUtils.replaceFragmentWithArgs(target.getContext(), new SupplierListFrag(), args);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.cashLin, "field 'cashLin' and method 'onCashKinClicked'");
        Utils.castView(view, R.id.cashLin, "field 'cashLin'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener is attached only to cashLin, so this case is the only one that can
                // match.
                switch (v.getId()) {
                    case R.id.cashLin:
                        // Accounts open only while no permission list is stored
                        if (PermissionDao.getPermissions(target.requireContext()) != null && !(PermissionDao.getPermissions(target.requireContext()).size() == 0)){
                            // The entries' names and flags are not examined; one stored entry of
                            // any kind is enough to trigger the denial toast.
                            Toasty.error(Objects.requireNonNull(target.getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                        }else{
                            // Accounts open only on this path, when the DAO gives back null or an
                            // empty list.
                            AppUtils.replaceFragmentWithBackStack(target.getContext(), new AccountsFrag());
                        }
                        break;
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.reportsProductsLin, "field 'reportsProductsLin' and method 'onReportsProdClicked'");
        Utils.castView(view, R.id.reportsProductsLin, "field 'reportsProductsLin'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The product reports hub opens on every tap, with no permission lookup.
                AppUtils.replaceFragmentWithBackStack(target.getContext(), new ReportsMainFrag());
            }
        });
        view = Utils.findRequiredView(source, R.id.salesReportLin, "field 'salesReportLin' and method 'onSalesReportLinClicked'");
        Utils.castView(view, R.id.salesReportLin, "field 'salesReportLin'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                HashMap<String, String> args = new HashMap<>();
                // The sales report receives "from" set to "dashboard" whichever branch runs.
                args.put("from", "dashboard");

                if (PermissionDao.getPermissions(target.requireContext()) != null && !(PermissionDao.getPermissions(target.requireContext()).size() == 0)){
                    ArrayList<PermissionModelDB> permissionModels = PermissionDao.getPermissions(target.requireContext());
                    boolean checkNull = false;
                    for (int i=0; i<permissionModels.size(); i++) {
                        if (permissionModels.get(i).getPermission_name().equals("Reports") && permissionModels.get(i).isView().equals("true")) {
                            // AppData.isRefreshing is set to true before SalesReportFrag opens,
                            // both here and on the unrestricted path, so the report always sees
                            // the flag raised when reached from the dashboard.
                            AppData.isRefreshing = true;
                            AppUtils.replaceFragmentWithArgs(target.getContext(), new SalesReportFrag(), args);
                            checkNull = true;
                        }
                        if (i == permissionModels.size() - 1) {
                            if (!checkNull) {
                                Toasty.error(Objects.requireNonNull(target.getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }
                else{
                    AppData.isRefreshing = true;
                    AppUtils.replaceFragmentWithArgs(target.getContext(), new SalesReportFrag(), args);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.purchaseReportLin, "field 'purchaseReportLin' and method 'onPurchaseReportClicked'");
        Utils.castView(view, R.id.purchaseReportLin, "field 'purchaseReportLin'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PermissionDao.getPermissions(target.requireContext()) != null && !(PermissionDao.getPermissions(target.requireContext()).size() == 0)){
                    ArrayList<PermissionModelDB> permissionModels = PermissionDao.getPermissions(target.requireContext());
                    boolean checkNull = false;
                    for (int i=0; i<permissionModels.size(); i++) {
                        // Purchase reports use the same "Reports" view permission as sales
                        // reports, so one entry governs both screens. This one opens without
                        // arguments and leaves isRefreshing untouched.
                        if (permissionModels.get(i).getPermission_name().equals("Reports") && permissionModels.get(i).isView().equals("true")) {
                            AppUtils.replaceFragmentWithBackStack(target.getContext(), new PurchaseReportsFrag());
                            checkNull = true;
                        }
                        if (i == permissionModels.size() - 1) {
                            if (!checkNull) {
                                Toasty.error(Objects.requireNonNull(target.getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }else{
                    // With no stored list the purchase reports screen opens with no check.
                    AppUtils.replaceFragmentWithBackStack(target.getContext(), new PurchaseReportsFrag());
                }
            }
        });
        // The four employee layouts share one handler, and no permission check runs here for them.
        // The fragment's onEmployeeClick receives the tapped view and has to tell them apart by
        // its id.
        view = Utils.findRequiredView(source, R.id.add_emp_lay, "field 'addEmpLay' and method 'onEmployeeClick'");
        Utils.castView(view, R.id.add_emp_lay, "field 'addEmpLay'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed through unchanged, so its id is what tells the
                // fragment which employee action was chosen.
                target.onEmployeeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_user_lay, "field 'viewEmpLay' and method 'onEmployeeClick'");
        Utils.castView(view, R.id.view_user_lay, "field 'viewEmpLay'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEmployeeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.attendance_emp_lay, "field 'attendanceEmpLay' and method 'onEmployeeClick'");
        Utils.castView(view, R.id.attendance_emp_lay, "field 'attendanceEmpLay'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEmployeeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_employee_lay, "field 'viewEmployeeLay' and method 'onEmployeeClick'");
        Utils.castView(view, R.id.view_employee_lay, "field 'viewEmployeeLay'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEmployeeClick(v);
            }
        });
        // These four views are neither type-checked nor stored; only their presence in source is
        // required. Each tap goes to the fragment's onViewClicked with the tapped view.
        view = Utils.findRequiredView(source, R.id.incomeLin, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Any permission rule for income, expense, fund or the coa view lies with the
                // fragment's onViewClicked, since nothing is checked here.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.expenseLin, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fundLin, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.coaLin, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Follows the same scan as the other gated handlers, this time keyed on "Category" with
        // the view flag.
        view = Utils.findRequiredView(source, R.id.categoriesProdLin, "method 'onProdCatClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PermissionDao.getPermissions(target.requireContext()) != null && !(PermissionDao.getPermissions(target.requireContext()).size() == 0)){
                    ArrayList<PermissionModelDB> permissionModels = PermissionDao.getPermissions(target.requireContext());
                    boolean checkNull = false;
                    for (int i=0; i<permissionModels.size(); i++) {
                        if (permissionModels.get(i).getPermission_name().equals("Category") && permissionModels.get(i).isView().equals("true")) {
                            // Each "Category" entry with view "true" leads to this replace call.
                            AppUtils.replaceFragmentWithBackStack(target.getContext(), new CategoryFrag());
                            checkNull = true;
                        }
                        if (i == permissionModels.size() - 1) {
                            if (!checkNull) {
                                Toasty.error(Objects.requireNonNull(target.getContext()), R.string.you_dont_have_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                else{
                    // With no stored list the category screen opens with no check.
                    AppUtils.replaceFragmentWithBackStack(target.getContext(), new CategoryFrag());
                }
            }
        });
    }

    /**
     * Clears nothing: target.buyerLin and every listener set in the constructor stay in place
     * after this returns.
     */
    @Override
    public void unbind() {
    }
}
