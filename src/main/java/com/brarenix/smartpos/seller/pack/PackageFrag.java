/*
 * Shows three subscription packages and lets the seller either switch to the first package
 * directly or confirm a purchase or renewal of the second or third, which swaps the package list
 * for a payment layout. When the view is built, the fragment starts one read of the database root
 * and two Firestore price reads. Each read is answered by a listener that is handed this fragment
 * and can reach its public fields. Tapping a package opens a confirm dialog that cannot be
 * cancelled, and the result is passed on through static AppData fields.
 */
package com.brarenix.smartpos.seller.pack;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.R;
import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.MaterialDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import dev.shreyaspatil.MaterialDialog.model.DialogButton;
import app.nav.AppData;
import app.prefs.SessionPrefs;
import seller.pack.callback.PackThreePriceListener;
import seller.pack.callback.PackTwoPriceListener;
import seller.pack.callback.PackageEndDateListener;
import seller.pack.callback.PackageSelectionListener;


public class PackageFrag extends Fragment {
    @BindView(R.id.imageView)
    public LottieAnimationView imageView;
    @BindView(R.id.pack_one_header_tv)
    public TextView packOneHeaderTV;
    @BindView(R.id.pack_one_text1)
    public TextView packOneText1TV;
    @BindView(R.id.pack_one_free_tv)
    public TextView packOneFreeTV;
    @BindView(R.id.rightArrow1)
    public ImageView rightArrow1;
    @BindView(R.id.pack_two_header_tv)
    public TextView packTwoHeaderTV;
    @BindView(R.id.pack_two_text1_tv)
    public TextView packTwoText1TV;
    @BindView(R.id.pack_two_text2_tv)
    public TextView packTwoText2Tv;
    @BindView(R.id.pack_two_charge_tv)
    public TextView packTwoChargeTV;
    @BindView(R.id.rightArrow2)
    public ImageView rightArrow2;
    @BindView(R.id.pack_three_header_tv)
    public TextView packThreeHeaderTV;
    @BindView(R.id.pack_three_text1_tv)
    public TextView packThreeText1TV;
    @BindView(R.id.pack_three_text2_tv)
    public TextView packThreeText2Tv;
    @BindView(R.id.pack_three_charge_tv)
    public TextView packThreeChargeTV;
    @BindView(R.id.rightArrow3)
    public ImageView rightArrow3;
    @BindView(R.id.pack_two_date_tv)
    public TextView packTwoDateTv;
    @BindView(R.id.pack_three_date_tv)
    public TextView packThreeDateTv;

    @BindView(R.id.pack1)
    public RelativeLayout pack1;
    @BindView(R.id.pack2)
    public RelativeLayout pack2;
    @BindView(R.id.pack3)
    public RelativeLayout pack3;
    @BindView(R.id.all_pack_ll_id)
    public LinearLayout allPackLL;
    @BindView(R.id.payment_ll_id)
    public LinearLayout paymentLL;

    public View rootView;
    /**
     * Root database reference, set in onCreateView before any click can reach the dialog; the
     * confirm dialog writes under its package child.
     */
    public DatabaseReference dbRef;
    /**
     * No code here assigns these, so they stay null until set through the public field; a click
     * copies one into AppData.tempValue.
     */
    public String pack2Id, pack3Id;
    /**
     * Package in use, compared as "1", "2" or "3". Starting at "1" means the first card opens no
     * dialog and the others offer Purchase until this is changed.
     */
    public String currentPack = "1";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_package, container, false);
        ButterKnife.bind(this, rootView);

        dbRef = FirebaseDatabase.getInstance().getReference();
        // A single read of the whole database root, handed to PackageSelectionListener along with
        // this fragment; the listener does not stay attached after that one answer.
        dbRef.addListenerForSingleValueEvent(new PackageSelectionListener(this));

        // Each fresh view starts on the package list; the payment layout appears only after a
        // Purchase or Renew confirmation.
        allPackLL.setVisibility(View.VISIBLE);
        paymentLL.setVisibility(View.GONE);

        // The gold and platinum price documents are read independently and may arrive in either
        // order. MAIN_THREAD makes the success listeners run on the UI thread so they can set
        // views. Only success listeners are added, so a failed read triggers nothing here.
        FirebaseFirestore.getInstance().collection("package_pricing").document("gold").get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new PackTwoPriceListener(PackageFrag.this));
        FirebaseFirestore.getInstance().collection("package_pricing").document("platinum").get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new PackThreePriceListener(PackageFrag.this));
        return rootView;
    }

    /**
     * The first card opens a dialog only when another package is current. The second and third
     * always open one and first put that package's id into AppData.tempValue. Their button reads
     * "Renew" when that package is already current and "Purchase" otherwise; for example,
     * currentPack "3" plus a tap on pack3 gives "Renew".
     */
    @OnClick({R.id.pack1, R.id.pack2, R.id.pack3})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.pack1: { // 1st package
                if (!currentPack.equals("1"))
                    showConfirmDialog("Are You Sure?", "All of your previous data will be lost in offline mode!!", "1", "Submit");
                break;
            }
            case R.id.pack2: { // 2nd package

                String msg = "Purchase";
                if (currentPack.equals("2"))
                    msg = "Renew";
                AppData.tempValue = pack2Id;
                showConfirmDialog("Are You Sure?", "Your shop will be in online!!", "2", msg);
                break;
            }
            case R.id.pack3: { // 3rd package

                String msg = "Purchase";
                if (currentPack.equals("3"))
                    msg = "Renew";
                AppData.tempValue = pack3Id;
                showConfirmDialog("Are You Sure?", "You will be eligible for Gold + Desktop Mode!!", "3", msg);
                break;
            }
        }
    }

    /**
     * The positive button is labelled with action and the negative one only closes the dialog.
     * setCancelable(false) stops back presses and outside taps from dismissing it, so one of the
     * two buttons must be used. The listeners capture packType and action, so each call gets its
     * own pair.
     */
    public final void showConfirmDialog(String title, String message, String packType, String action) {

        FragmentActivity activity = getActivity();
        AbstractDialog.OnClickListener okListener = new AbstractDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Package "1" goes through no payment step: its type is written straight to
                // package/<user id>/package_type, and the first card is restyled immediately
                // without waiting for the write to finish.
                if (packType.equals("1")) {
                    dbRef.child("package").child(SessionPrefs.getUserId(getContext())).child("package_type").setValue(packType);
                    Toast.makeText(getContext(), "Package Changed Successfully", Toast.LENGTH_SHORT).show();
                    pack1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.square_filled_bg));
                    highlightPackOne(PackageFrag.this);
                } else if (action.equals("Purchase") || action.equals("Renew")) {
                    AppData.searchQuery = action;
                    allPackLL.setVisibility(View.GONE);
                    paymentLL.setVisibility(View.VISIBLE);
                }
                // Runs for every confirmation, so AppData.sellerName holds the chosen package type
                // whichever branch was taken.
                AppData.sellerName = packType;
                dialog.dismiss();
            }
        };

        AbstractDialog.OnClickListener cancelListener = new AbstractDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        DialogButton okButton = new DialogButton(
                action,
                R.drawable.ic_baseline_check_24,
                okListener);

        DialogButton cancelButton = new DialogButton(
                "Cancel",
                R.drawable.ic_baseline_cancel_24,
                cancelListener);

        MaterialDialog confirmDialog = new MaterialDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(okButton.getTitle(), okButton.getIcon(), okButton.getOnClickListener())
                .setNegativeButton(cancelButton.getTitle(), cancelButton.getIcon(), cancelButton.getOnClickListener())
                .build();
        confirmDialog.show();
    }

    /**
     * Reads package/<user id> once and passes the result to PackageEndDateListener together with
     * the fragment and color. The fragment must be attached, because its context supplies the user
     * id.
     */
    public static void fetchPackageStatus(PackageFrag pack, int color) {
        Query packageRef = FirebaseDatabase.getInstance().getReference().child("package").child(SessionPrefs.getUserId(pack.getContext()));
        PackageEndDateListener listener = new PackageEndDateListener(pack, color);
        // attaches the listener to this user's package node
        packageRef.addListenerForSingleValueEvent(listener);
    }

    /**
     * Sets the first card's header, free label and text to white and switches its arrow to the
     * white chevron. Each requireContext call throws if the fragment is detached, so call this
     * only while it is attached.
     */
    public static void highlightPackOne(PackageFrag pack) {
        pack.packOneHeaderTV.setTextColor(ContextCompat.getColor(pack.requireContext(), R.color.white));
        pack.packOneFreeTV.setTextColor(ContextCompat.getColor(pack.requireContext(), R.color.white));
        pack.packOneText1TV.setTextColor(ContextCompat.getColor(pack.requireContext(), R.color.white));
        pack.rightArrow1.setImageResource(R.drawable.ic_baseline_chevron_right_24_white);
    }
}
