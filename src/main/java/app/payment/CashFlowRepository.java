/*
 * Reads the session user's document from the Firestore "reports" collection, keyed by the saved
 * phone number, and caches its cash-flow list in static fields and in SessionPrefs. Each load
 * starts an asynchronous fetch whose success listener runs on the main thread. One method takes
 * the last entry's balance as the total; the other nets in minus out per account type. Both return
 * the static totalBalance as it stands when the fetch starts, so the result reflects an earlier
 * completed load.
 */
package app.payment;

import android.content.Context;
import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.smartpos.common.model.CashFlowModel;
import com.brarenix.smartpos.common.model.CloudGetModel;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;

import app.prefs.SessionPrefs;

import java.util.ArrayList;
import java.util.Objects;

public class CashFlowRepository {
    /**
     * Shared by both loads; each existing snapshot replaces it.
     */
    public static ArrayList<CashFlowModel> cashFlows;
    public static double totalBalance;
    public static double loadTotalBalance(Context context){

        FirebaseFirestore.getInstance().collection("reports")
                .document(SessionPrefs.getPhoneNumber(context)).get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, (OnSuccessListener<DocumentSnapshot>) snapshot -> {
            if (snapshot.exists()){
                cashFlows = new ArrayList<>();
                // requireNonNull throws inside the listener if the snapshot maps to null.
                cashFlows = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class)).getCash_flow();
                double balance;
                if (cashFlows != null && !cashFlows.isEmpty()){
                    // The last entry's balance is used as the running total, so list order
                    // matters.
                    totalBalance = cashFlows.get(cashFlows.size() - 1).getBalance();
                    Log.d("totalBalance:", String.valueOf(totalBalance));
                    balance = totalBalance;
                } else {
                    // A null or empty list saves 0.0 to prefs but leaves totalBalance unchanged.
                    balance = 0.0;
                }
                SessionPrefs.saveTotalBalance(context, String.valueOf(balance));

            }
        });
        // Runs before the listener fires, so this is the value from a previous load.
        return totalBalance;
    }


    public static double loadCashTotals(Context context) {

        FirebaseFirestore.getInstance().collection("reports")
                .document(SessionPrefs.getPhoneNumber(context)).get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, (OnSuccessListener<DocumentSnapshot>) snapshot -> {
            double netCash = 0;
            double netBank = 0;
            double netWallet = 0;

            if (snapshot.exists()) {
                cashFlows = new ArrayList<>();
                cashFlows = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class)).getCash_flow();


                if (cashFlows != null) {
                    for (int i = 0; i < cashFlows.size(); i++) {
                        // Entries of type 1 with in 500 and out 0, then in 0 and out 200, give
                        // netCash 300; types other than 1, 2 and 3 are skipped.
                        if (cashFlows.get(i).getAc_type() == 1) {
                            netCash = (netCash + cashFlows.get(i).getIn()) - cashFlows.get(i).getOut();
                            Log.d("netCash", String.valueOf(netCash));
                        }
                        if (cashFlows.get(i).getAc_type() == 2) {
                            netBank = (netBank + cashFlows.get(i).getIn()) - cashFlows.get(i).getOut();
                            Log.d("netBank", String.valueOf(netBank));
                        }

                        if (cashFlows.get(i).getAc_type() == 3) {
                            netWallet = (netWallet + cashFlows.get(i).getIn()) - cashFlows.get(i).getOut();
                            Log.d("netWallet", String.valueOf(netWallet));
                        }
                    }

                }
            }
            // Saved once, after the loop, so an account with no entries (or no document) reads 0.0
            SessionPrefs.saveNetCash(context, String.valueOf(netCash));
            SessionPrefs.saveNetBank(context, String.valueOf(netBank));
            SessionPrefs.saveNetWallet(context, String.valueOf(netWallet));

        });
        // This method never updates totalBalance, so it returns whatever the last balance load
        // left.
        return totalBalance;
    }
}
