/*
 * Screen operations the invites presenter calls with a load's outcome.
 */
package referral;

import java.util.List;

interface ReferralInvitesView {

    void showLoadError(String message);

    void showInvites(List invites);
}
