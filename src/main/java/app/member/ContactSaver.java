/*
 * Writes a User into the device address book and checks whether a matching contact is already
 * there, both through the ContentResolver given at construction. existsContact first collects the
 * contact ids whose structured-name row carries the user's given and family name. It then keeps
 * the first id whose email, typed phones and organisation also match; hasEmail, hasPhone and
 * hasOrganisation each count a blank user value as already matched. addContact builds one batch:
 * an insert of a new raw contact followed by data rows that point back to it, applied in a single
 * applyBatch call.
 */
package app.member;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.ContactsContract;

import com.telrirex.octopi.data.User;

import app.support.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ContactSaver {
    /**
     * Uses Class.toString, so the tag reads "class app.member.ContactSaver" rather than the simple
     * class name.
     */
    private static final String LOG_TAG = ContactSaver.class.toString();

    /**
     * Source of every value written or compared; its getters are called afresh on each use, so
     * every check reads the User's current values.
     */
    private final User user;
    private final ContentResolver contentResolver;

    public ContactSaver(User user, ContentResolver contentResolver) {
        this.user = user;
        this.contentResolver = contentResolver;
    }

    private static boolean equalsOrBothNull(String string1, String string2) {
        if (string1 == null && string2 == null) return true;

        return string1 != null && string2 != null && string1.equals(string2);
    }

    /**
     * Blank test used by addContact: "  " trims to length 0 and gives false. It dereferences text,
     * so the argument must not be null; hasEmail tests for null before calling it.
     */
    private boolean hasText(String text) {
        return text.trim().length() != 0;
    }

    /**
     * Returns true when the contact has an email row equal to the given email. Like the phone and
     * organisation checks, a null or blank email is matched by default, since addContact writes
     * no email row for it.
     */
    private boolean hasEmail(String contactId, String email) {
        if (email == null || !hasText(email)) return true;

        // The CONTACT_ID selection limits the query to email rows of this one contact.
        Cursor emailCur = contentResolver.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                new String[]{ contactId }, null);

        // The finally block closes the cursor even when a match returns from inside the loop.
        try {
            while (emailCur.moveToNext()) {

                String existingEmail = emailCur.getString(
                        emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));

                // One matching row is enough, and rows are compared by address only, not by email
                // type.
                if (equalsOrBothNull(existingEmail, email)) {
                    return true;
                }
            }
        }
        finally {
            emailCur.close();
        }

        return false;
    }

    /**
     * Returns the CONTACT_ID of every structured-name row whose given and family names equal the
     * arguments. The query runs on the generic Data table, and GIVEN_NAME and FAMILY_NAME are
     * shared data columns, so the MIMETYPE condition is what keeps other row kinds out. A contact
     * with several raw contacts carrying the same name can appear more than once in the result.
     */
    private ArrayList<String> findContactIds(String firstName, String lastName) {
        String where = ContactsContract.Data.MIMETYPE + " = ? AND "
                + ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME + " = ? AND "
                + ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME + " = ?";

        String[] params = new String[] {
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, firstName, lastName
        };
        String order = ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME;

        Cursor cur = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, where, params, order);
        ArrayList<String> ids = new ArrayList<>();

        try {
            while (cur.moveToNext()) {
                String id = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID));
                final String contactFirstName = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                final String contactLastName = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));

                // Re-checks both names in Java with the same exact, case-sensitive rule used for
                // every other field.
                if (equalsOrBothNull(contactFirstName, firstName) && equalsOrBothNull(contactLastName, lastName)) {
                    ids.add(id);
                }
            }
        }
        finally {
            cur.close();
        }

        return ids;
    }

    /**
     * True when the contact's organisation rows cover both the company name and the title. A null
     * or empty argument starts out matched, which fits addContact writing no organisation row when
     * both are blank. The two values may come from different rows: with name "X" and title "Lead",
     * one row holding ("X", "") and another holding ("Y", "Lead") gives true.
     */
    private boolean hasOrganisation(String contactId, String organisationName, String title) {
        boolean hasOrganisationName = organisationName == null || organisationName.equals("");
        boolean hasTitle = title == null || title.equals("");

        // The MIMETYPE argument restricts the Data query to organisation rows, because
        // Organization.DATA and TITLE are generic columns that other row kinds also use.
        String[] orgWhereParams = new String[] {
                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
                contactId};
        String orgWhere = ContactsContract.Data.MIMETYPE + " = ? AND "
                + ContactsContract.CommonDataKinds.Organization.CONTACT_ID + " = ?";

        Cursor organizations = contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                null,
                orgWhere,
                orgWhereParams,
                null);

        try {
            while (organizations.moveToNext()) {
                final String companyName = organizations.getString(
                        organizations.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DATA));
                final String contactTitle = organizations.getString(
                        organizations.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE));

                if (equalsOrBothNull(contactTitle, title)) {
                    hasTitle = true;
                }

                if (equalsOrBothNull(companyName, organisationName)) {
                    hasOrganisationName = true;
                }
            }
        }
        finally {
            organizations.close();
        }

        return hasTitle && hasOrganisationName;
    }

    /**
     * True when each non-blank user number appears on a phone row of the same type. Types are
     * compared strictly: a home number "123" stored only on a mobile row leaves the home flag
     * false. Rows of any other type, such as fax, fall through the switch and are ignored.
     */
    private boolean hasPhone(String contactId, String userHomePhone, String userWorkPhone, String userMobilePhone) {
        boolean hasHomePhone = userHomePhone == null || userHomePhone.equals("");
        boolean hasWorkPhone = userWorkPhone == null || userWorkPhone.equals("");
        boolean hasMobilePhone = userMobilePhone == null || userMobilePhone.equals("");

        Cursor phones = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{ contactId }, null);

        try {
            while (phones.moveToNext()) {
                int type = phones.getInt(phones.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.TYPE));
                String existingPhone = phones.getString(phones
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                switch (type) {
                    case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                        if (equalsOrBothNull(userHomePhone, existingPhone)) {
                            hasHomePhone = true;
                        }
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                        if (equalsOrBothNull(userMobilePhone, existingPhone)) {
                            hasMobilePhone = true;
                        }
                        break;
                    case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                        if (equalsOrBothNull(userWorkPhone, existingPhone)) {
                            hasWorkPhone = true;
                        }
                        break;
                }
            }
        }
        finally {
            phones.close();
        }

        // All three flags must hold, so a user with no phone numbers passes without any row
        // matching.
        return hasMobilePhone && hasWorkPhone && hasHomePhone;
    }

    /**
     * Inserts a new contact for the user and returns whether the batch was applied. Operation 0
     * creates the raw contact with a null account type and name. Each later insert takes its
     * RAW_CONTACT_ID from that operation's result through the back reference. A data row is added
     * only when its user value has text.
     */
    public boolean addContact(Bitmap avatarBitmap) {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        // Index 0 is the raw-contact insert added next, so every back reference resolves to the
        // new raw contact's id; putting another operation in front of it would redirect them all.
        int backRef = 0;
        operationList.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());

        // The name row is written only when both parts have text. With only a first name, the
        // contact has no structured name, and existsContact cannot find it again by name.
        if (hasText(user.getFirstName()) && hasText(user.getLastName())) {
            operationList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, backRef)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, user.getFirstName())
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, user.getLastName())
                    .build());
        }

        // Stored as a work email; hasEmail ignores the type when it looks for it later.
        if (hasText(user.getEmail())) {
            operationList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, backRef)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.DATA, user.getEmail())
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                    .build());
        }

        // Each number is stored with the type that hasPhone compares against, so home, work and
        // mobile numbers are found again in their own switch branch.
        if (hasText(user.getHomePhone())) {
            operationList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, backRef)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, user.getHomePhone())
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_HOME)
                    .build());
        }

        if (hasText(user.getWorkPhone())) {
            operationList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, backRef)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, user.getWorkPhone())
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                    .build());
        }

        if (hasText(user.getMobilePhone())) {
            operationList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, backRef)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, user.getMobilePhone())
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .build());
        }

        // One organisation row carries both values, and a blank side is written as an empty string
        // rather than left out. For example, title "Lead" with no organisation stores ("",
        // "Lead").
        if (hasText(user.getOrganisationName()) || hasText(user.getTitle())) {
            String name = hasText(user.getOrganisationName()) ? user.getOrganisationName() : "";
            String title = hasText(user.getTitle()) ? user.getTitle() : "";
            operationList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Organization.RAW_CONTACT_ID, backRef)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Organization.DATA, name)
                    .withValue(ContactsContract.CommonDataKinds.Organization.TITLE, title)
                    .build());
        }

        // The avatar is compressed to JPEG at quality 100 and stored as the photo row's PHOTO
        // bytes; a null bitmap saves the contact without a photo.
        if (avatarBitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] avatar = stream.toByteArray();

            operationList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Organization.RAW_CONTACT_ID, backRef)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                    .withValue( ContactsContract.CommonDataKinds.Photo.PHOTO, avatar)
                    .build());

            try {
                stream.flush();
            } catch (IOException e) {
                Logger.logWithTag(LOG_TAG, "Error: Could not flush avatar stream: " + e.getMessage());
                e.printStackTrace();
            }
        }

        // Any exception thrown by applyBatch, such as a provider or permission failure, is logged
        // and turned into false, so callers see only the boolean.
        try {
            contentResolver.applyBatch(ContactsContract.AUTHORITY, operationList);
            return true;
        } catch (Exception e) {
            Logger.logWithTag(LOG_TAG, "Error: Could not add contact: " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True when some contact with the user's exact first and last name also holds the user's
     * email, typed phone numbers and organisation values. Each candidate id is tried in turn, and
     * the first that passes all three checks ends the search. With no name match, or no passing
     * candidate, the result is false. Every check runs its own query, so the cost grows with the
     * number of same-named contacts.
     */
    public boolean existsContact() {
        ArrayList<String> contactIds = findContactIds(user.getFirstName(), user.getLastName());

        for (String contactId : contactIds) {
            if (!hasEmail(contactId, user.getEmail())) {
                continue;
            }

            if (!hasPhone(contactId, user.getHomePhone(), user.getWorkPhone(), user.getMobilePhone())) {
                continue;
            }

            if (!hasOrganisation(contactId, user.getOrganisationName(), user.getTitle())) {
                continue;
            }

            return true;
        }

        return false;
    }
}
