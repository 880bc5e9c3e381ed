/*
 * Snapshot of one contacts-provider row: the constructor reads id, name and has-phone flag from
 * the cursor's current row, while the phone number stays null until a separate lookup sets it.
 */
package referral2;

import android.database.Cursor;
import android.provider.ContactsContract;

class ContactEntry
{

	private final String contactId;
	private final String displayName;
	private final boolean hasPhone;
	private String phoneNumber;

	ContactEntry(Cursor cursor)
	{
		contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
		displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
		// True only when the column holds exactly 1.
		hasPhone = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) == 1;
	}

	String getContactId()
	{
		return contactId;
	}

	String getDisplayName()
	{
		return displayName;
	}

	public String getPhoneNumber()
	{
		return phoneNumber;
	}

	boolean hasPhoneNumber()
	{
		return hasPhone;
	}

	public void setPhoneNumber(String phoneNumber)
	{
		this.phoneNumber = phoneNumber;
	}
}
