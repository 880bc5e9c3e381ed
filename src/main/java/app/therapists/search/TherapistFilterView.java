/*
 * Booking screen that can hide its filters and take a gender filter.
 */
package app.therapists.search;

import com.renrinex.base.models.GenderFilter;

import booking5.BookingScreen;

public interface TherapistFilterView extends BookingScreen
{
	void hideFilters();

	void setGenderFilter(GenderFilter genderFilter);
}
