/*
 * Computes a renewal end date from the stored package record and writes the renewed record back.
 * The fragment's Renew path triggers it with a single read; RenewSuccessListener handles the write
 * result.
 */
package app.payment;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.nav.AppData;
import app.nav.AppUtils;
import app.prefs.SessionPrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RenewPackageCallback implements ValueEventListener {
    public final AmarPayFragment fragment;

    public RenewPackageCallback(AmarPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(DataSnapshot task) {
        // When no package record exists, nothing is written.
        if (task.exists()) {
            fragment.endDate = task.child("end_date").getValue().toString();
            // If parsing fails, this keeps its initial value, the current instant including its
            // time of day.
            Date endingDate = new Date();
            SimpleDateFormat endFormat = new SimpleDateFormat("yyyy/MM/dd");
            try {
                endingDate = endFormat.parse(fragment.endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date startingDate = new Date();
            SimpleDateFormat startFormat = new SimpleDateFormat("yyyy/MM/dd");
            try {
                // Today's date is parsed with the same pattern, so on success both dates are
                // start-of-day values and their difference is a whole-day amount.
                startingDate = startFormat.parse(AppUtils.getCurrentDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long diff = endingDate.getTime() - startingDate.getTime();
            Log.d("diff_test", String.valueOf(diff));

            if (diff > 0) { // If there are some days before
                // Remaining time is kept: diff plus today equals the old end, and 2592000000 ms
                // (30 × 24 hours) is added, so an end 5 days ahead becomes 35 days ahead. An end
                // date today or earlier restarts from AppUtils.getNextMonthDate instead.
                long extendDate = (diff + startingDate.getTime()) + (long) 2592000000d;

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

                fragment.renewalDate = dateFormat.format(new Date(extendDate));
            } else {
                fragment.renewalDate = AppUtils.getNextMonthDate();
            }


            // start_date is reset to today in both cases, and setValue replaces the whole record.
            Map<String, String> user = new HashMap<>();
            user.put("start_date", AppUtils.getCurrentDate());
            user.put("end_date", fragment.renewalDate);
            user.put("package_type", AppData.sellerName);

            FirebaseDatabase.getInstance().getReference().child("package")
                    .child(SessionPrefs.getPhoneNumber(fragment.getContext())).setValue(user)
                    .addOnCompleteListener(new RenewSuccessListener(fragment));
        }
    }

    @Override
    public void onCancelled(DatabaseError task) {

    }
}
