/*
 * Builds an insert-contact intent for the system Contacts provider. It fills in name, phones,
 * email, company, postal address and notes from the arguments and starts the intent from the given
 * activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;

/**
 * Opens the system contacts app with a new contact filled in.
 */
public final class ContactIntents {
    private ContactIntents() {
    }

    public static void insertContact(Activity activity, String firstName, String lastName, String phone,
            String mobile, String email, String company, String street, String zip, String city,
            String notes, String country) {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        // Trimmed so an empty first or last name leaves no stray space: "" and "X" give "X".
        intent.putExtra(ContactsContract.Intents.Insert.NAME, (firstName + " " + lastName).trim());
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        // The mobile number goes into the secondary phone slot.
        intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, mobile);
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
        intent.putExtra(ContactsContract.Intents.Insert.COMPANY, company);
        // Street, then zip and city, then country, each on its own line; trim drops blank leading
        // or trailing lines, such as an empty country.
        intent.putExtra(ContactsContract.Intents.Insert.POSTAL, (street + "\n" + zip + " " + city + "\n" + country).trim());
        intent.putExtra(ContactsContract.Intents.Insert.NOTES, notes);
        activity.startActivity(intent);
    }
}
