/*
 * Fits City rows into the shared single-choice list. The base adapter keeps the selected option
 * and the click listener, and bindItem sets each row's text, check and click.
 */
package cities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.base.models.City;

import app.resources3.ResourceIds;
import optionsdialog.SingleChoiceAdapter;

/**
 * Single-choice list of cities: each row shows the city name, and the chosen city (matched by id)
 * shows its check.
 */
public class CityAdapter extends SingleChoiceAdapter {

    public CityAdapter() {
        super(ResourceIds.itemGenderFilter);
    }

    public void setSelectedCity(City city) {
        setSelectedOption(city);
    }

    @Override
    protected void bindItem(Object item, RecyclerView.ViewHolder holder) {
        City city = (City) item;
        OptionViewHolder optionHolder = (OptionViewHolder) holder;
        optionHolder.titleView.setText(city.getName());
        // Ids are compared, not instances, so a different City object with the same id still shows
        // as checked. A row whose id is null throws NullPointerException here.
        optionHolder.checkView.setActivated(selectedOption != null
                && city.getId().equals(((City) selectedOption).getId()));
        optionHolder.itemView.setOnClickListener(clickListener);
    }

    @Override
    protected OptionViewHolder createViewHolder(View view) {
        return new OptionViewHolder(view);
    }
}
