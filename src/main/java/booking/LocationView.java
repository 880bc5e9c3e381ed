/*
 * Receives the presenter's outcomes: a validated location, address suggestions, a search fallback,
 * or a suggestions error message.
 */
package booking;

import com.renrinex.base.models.Location;
import com.renrinex.base.models.SearchLocation;

import java.util.List;

interface LocationView {

    void showLocation(Location location);

    void showSuggestions(List addresses);

    void showSearch(SearchLocation search);

    void showSuggestionsError(String error);
}
