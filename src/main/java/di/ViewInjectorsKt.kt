/*
 * Injects a DateTimePickerView by building a fresh date-time picker injector from the application
 * component, reached through the view's context.
 */
@file:JvmName("ViewInjectorsKt")

package di

import android.view.View
import app.di2.DateTimePickerInjector
import com.mivobex.UrbanApplication
import com.mivobex.ui.views.datetime.DateTimePickerView

private fun View.resolveComponent(): DateTimePickerInjector {
    return (context.applicationContext as UrbanApplication).component
        .dateTimePickerInjectorFactory
        .create()

}

fun DateTimePickerView.injectDateTimePicker() {
    this.resolveComponent().injectDateTimePicker(this)
}
