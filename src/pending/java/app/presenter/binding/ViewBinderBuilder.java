/*
 * Keyed builder that takes a Model and then builds a ViewBinder.
 */
package app.presenter.binding;

import models.Model;

import registry.Keyed;

public interface ViewBinderBuilder extends Keyed {
    ViewBinderBuilder withModel(Model model);

    ViewBinder build();
}
