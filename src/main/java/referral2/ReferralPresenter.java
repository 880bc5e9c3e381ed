/*
 * Runs the referral screen's background work and reports each outcome to ReferralView. The
 * contacts and phone-number queries are wrapped in Single.create, while the scheme comes from the
 * API service. Each source is passed to subscribeObservable with a SafeObjectTask whose
 * handleResult or onError calls back into the view. Phone numbers are normalised before being
 * stored on the contact, and a failed lookup still lets the view share with that contact.
 */
package referral2;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import api.SafeObjectTask;

import app.log.AppLogger;
import app.startup.AppPlugin;

import com.renrinex.base.data.network.responses.GetReferralSchemeResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Response;

import presenter.BasePresenter;

class ReferralPresenter extends BasePresenter<ReferralView>
{

	private final static String TAG = "fr.u";

	ReferralPresenter(ReferralView view)
	{
		super(view);
	}

	void loadContacts(ContentResolver contentResolver)
	{
		// An exception thrown inside the query, such as a SecurityException without READ_CONTACTS,
		// reaches onError, which asks the view for the permission button.
		subscribeObservable(io.reactivex.Single.create((listener) ->
				queryContacts(contentResolver, listener)), new SafeObjectTask()
		{
			@Override
			protected void handleResult(Object result)
			{
				onContactsLoaded((List<ContactEntry>) result);
			}

			@Override
			public void onError(Throwable ex)
			{
				AppLogger.logException(TAG, "error while retrieving contacts", ex);

				view.showContactsPermissionNeeded();
			}

			protected void onContactsLoaded(List<ContactEntry> items)
			{
				// Drops entries with a null display name in place; the iterator allows removal
				// while walking the list.
				Iterator<ContactEntry> iterator = items.iterator();
				while(iterator.hasNext())
				{
					if(iterator.next().getDisplayName() == null)
					{
						iterator.remove();
					}
				}

				view.showContacts(items);
			}
		});
	}

	void loadPhoneNumber(ContentResolver contentResolver, ContactEntry contact)
	{
		subscribeObservable(io.reactivex.Single.create((listener) ->
				queryPhoneNumber(contentResolver, contact, listener)), new SafeObjectTask()
		{
			@Override
			protected void handleResult(Object result)
			{
				onPhoneNumberLoaded((String) result);
			}

			@Override
			public void onError(Throwable ex)
			{
				AppLogger.logException(TAG, "error while retrieving contact phone number", ex);

				view.showContactPhone(contact);
			}

			protected void onPhoneNumberLoaded(String phoneNumber)
			{
				// Trims, then removes every '+' and every plain space: " +1 555 0100" becomes
				// "15550100". Other separators such as dashes stay, and a null result leaves the
				// contact unchanged.
				if(phoneNumber != null)
				{
					phoneNumber = phoneNumber.trim();
					phoneNumber = phoneNumber.replace("+", "");
					phoneNumber = phoneNumber.replaceAll(" ", "");

					contact.setPhoneNumber(phoneNumber);
				}

				view.showContactPhone(contact);
			}
		});
	}

	void loadReferralScheme()
	{
		subscribeObservable(AppPlugin.getInstance().getService().getReferralScheme(), new SafeObjectTask()
		{
			@Override
			public void handleResult(Object data)
			{
				onSchemeLoaded((Response) data);
			}

			@Override
			public void onError(Throwable ex)
			{
				AppLogger.logException(TAG, "error while retrieving referral scheme", ex);

				view.showReferralError(null);
			}

			public void onSchemeLoaded(Response response)
			{
				// A non-2xx status or an empty body is shown as error text parsed from the
				// response.
				if(response.isSuccessful() && response.body() != null)
				{
					view.showReferralScheme(((GetReferralSchemeResponse) response.body()).getReferralScheme());
				}
				else
				{
					view.showReferralError(AppPlugin.getInstance().parseErrorCode(response));
				}
			}
		});
	}

	private static void queryContacts(ContentResolver contentResolver, io.reactivex.SingleEmitter cb)
	{
		// A null projection returns all columns, including the three ContactEntry reads, with rows
		// sorted by display name ascending.
		Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null,
				ContactsContract.Contacts.DISPLAY_NAME + " ASC");
		if(cursor != null)
		{
			if(cursor.moveToFirst())
			{
				List<ContactEntry> resultList = new ArrayList<>();

				do
				{
					resultList.add(new ContactEntry(cursor));
				}
				while(cursor.moveToNext());

				cb.onSuccess(resultList);
			}

			cursor.close();
		}
	}

	private static void queryPhoneNumber(ContentResolver contentResolver, ContactEntry contact, io.reactivex.SingleEmitter cb)
	{
		Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
				ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contact.getContactId(), null, null);
		if(cursor != null)
		{
			if(cursor.moveToFirst())
			{
				String contactNumber = null;
				// Walks the phone rows until the chosen number contains '+', otherwise keeping the
				// last row's number. Example: "555 0100" with no normalised form, then "020 7946"
				// normalised to "+44207946", yields "+44207946".
				do
				{
					String number = cursor
							.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

					String fixedNumber = cursor
							.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER));

					// prefer a number that carries an international prefix
					if((number == null || !number.contains("+")) && fixedNumber != null
							&& fixedNumber.contains("+"))
					{
						number = fixedNumber;
					}

					contactNumber = number;
				} while(cursor.moveToNext() && (contactNumber == null || !contactNumber.contains("+")));

				cb.onSuccess(contactNumber);
			}
			else
			{
				// With no phone rows the error path runs, and the presenter then shares without a
				// number.
				cb.onError(new IllegalStateException("contact has no phone number"));
			}

			cursor.close();
		}
		else
		{
			cb.onError(new IllegalStateException("phone number query returned no cursor"));
		}
	}
}
