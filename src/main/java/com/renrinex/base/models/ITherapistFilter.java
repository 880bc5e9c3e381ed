/*
 * A parcelable filter that exposes its screen title, its options of type T and the selected
 * option.
 */
package com.renrinex.base.models;

import android.os.Parcelable;

import java.util.List;

public interface ITherapistFilter<T extends ITherapistsFilterOption> extends Parcelable {
    String getFilterScreenTitle();

    List<T> getOptions();

    T getSelectedOption();
}
