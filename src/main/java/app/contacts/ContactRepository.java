/*
 * Reads every phone-number row from the device contacts provider, sorted by display name, and
 * turns each row into an unchecked SelectUserPojo. The contact id is stored in the email slot.
 * Each number is also appended to phoneNumbers.
 */
package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;
import android.widget.Toast;

import com.brarenix.smartpos.common.model.SelectUserPojo;

import java.util.ArrayList;
import java.util.List;

public class ContactRepository {

    public Cursor cursor;
    /**
     * Appended to on each loadContacts call and not cleared here, so two calls list every number
     * twice.
     */
    public ArrayList<String> phoneNumbers = new ArrayList<>();
    public Context context;

    public ContactRepository(Context context) {
        this.context = context;
    }

    public List<SelectUserPojo> loadContacts() {
        List<SelectUserPojo> contacts = new ArrayList<>();

        // The query runs over phone data rows, not over contacts, so a contact with two numbers
        // yields two entries.
        cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                null,
                null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");

        if (cursor != null) {
            Log.e("count", "" + cursor.getCount());

            // With no rows the method still returns an empty list; the toast only informs the
            // user.
            if (cursor.getCount() == 0) {
                Toast.makeText(context, "No contacts in your contact list.", Toast.LENGTH_LONG).show();
            }

            while (cursor.moveToNext()) {
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String phonenumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                String cURI = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));

                SelectUserPojo contact = new SelectUserPojo();

                contact.setImagepath(cURI);
                contact.setName(name);
                contact.setPhone(phonenumber);
                contact.setCheckedBox(false);
                // The email field carries the provider's contact id, not an address.
                contact.setEmail(contactId);

                contacts.add(contact);
                phoneNumbers.add(phonenumber);
            }
        } else {
            Log.e("Cursor close 1", "----");
        }

        // Closing here is possible because every value was already copied out of the cursor into
        // the objects.
        if (cursor != null) {
            cursor.close();
        }

        return contacts;
    }
}
