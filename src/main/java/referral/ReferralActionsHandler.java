/*
 * Callback through which a host is asked for more referral invites.
 */
package referral;

public interface ReferralActionsHandler {

    void onInviteMoreRequested();
}
