/*
 * Callbacks through which the presenter hands the screen its scheme, errors, contacts, a looked-up
 * number or a permission prompt.
 */
package referral2;

import com.renrinex.base.models.ReferralScheme;

import java.util.List;

interface ReferralView
{
	void showReferralScheme(ReferralScheme referralScheme);
	void showReferralError(String message);
	void showContactPhone(ContactEntry contact);
	void showContacts(List<ContactEntry> items);
	void showContactsPermissionNeeded();
}
