/*
 * Injects a DateTimePickerView; get one through
 * AppComponent.getDateTimePickerInjectorFactory().create().
 */
package app.di2;

import com.mivobex.ui.views.datetime.DateTimePickerView;

public interface DateTimePickerInjector {

    void injectDateTimePicker(DateTimePickerView instance);

    interface DateTimePickerInjectorFactory {
        DateTimePickerInjector create();
    }
}
