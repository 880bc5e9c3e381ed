/*
 * Root component interface: AppComponentFactory.create builds it from an application Context, and
 * it then hands out the factories for the narrower injectors plus injectApplication for
 * UrbanApplication.
 */
package app.di2;

import android.content.Context;

import app.callbacks.BookingDetailsFragmentInjector;

import callbacks.AppointmentsTabsInjector;

import com.mivobex.UrbanApplication;

import feature.FeatureComponent;

public interface AppComponent {

    FeatureComponent.Factory getFeatureComponentFactory();

    AppointmentsTabsInjector.AppointmentsTabsInjectorFactory getAppointmentsTabsInjectorFactory();

    BookingDetailsFragmentInjector.Factory getBookingDetailsFragmentInjectorFactory();

    FragmentInjector.FragmentInjectorFactory getFragmentInjectorFactory();

    DateTimePickerInjector.DateTimePickerInjectorFactory getDateTimePickerInjectorFactory();

    ActivityInjector.ActivityInjectorFactory getActivityInjectorFactory();

    /**
     * Takes the application object itself; no other method in this interface takes an
     * UrbanApplication.
     */
    void injectApplication(UrbanApplication instance);

    interface AppComponentFactory {
        AppComponent create(Context appContext);
    }
}
