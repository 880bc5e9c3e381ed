/*
 * Receives a page of therapist results with a search nudge, or a search error.
 */
package app.therapists.search;

import com.renrinex.base.models.SearchNudge;

import java.util.List;

public interface TherapistSearchView
{
	void showTherapists(List therapists, SearchNudge searchNudges);

	void showSearchError(String error);
}
