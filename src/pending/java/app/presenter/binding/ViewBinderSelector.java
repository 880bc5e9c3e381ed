/*
 * Creates ViewBinder instances from a fixed set of ViewBinderBuilder objects indexed by
 * KeyedArrays.index. createBinder looks up a builder through viewBinderTypes.h with the layout id,
 * gives it the model, passes the selector's Presenter when the builder is a PresenterViewBinder,
 * and builds. SelectorBuilder collects the builders and the presenter, falling back to four
 * default builders when none are set.
 */
package app.presenter.binding;

import binders.BasicViewBinder;
import binders.PlainViewBinder;
import binders.SimpleViewBinder;
import binders.StandardViewBinder;

import models.Model;

import presenters.Presenter;

import registry.KeyedArrays;

import u.b0_2;

import validation.ArrayChecks;

public class ViewBinderSelector {
    private b0_2 viewBinderTypes;
    private final Presenter dependency;

    public ViewBinder createBinder(int layoutId, Model model){
        // The lookup result is cast to ViewBinderBuilder; a null result ends in an
        // IllegalStateException naming the model's class.
        ViewBinderBuilder viewBinderBuilder = (ViewBinderBuilder) viewBinderTypes.h(layoutId);
        if (viewBinderBuilder == null) {
            throw new IllegalStateException("Unknown ViewBinder Type for Presenter: " + model.getClass().getSimpleName());
        }
        // Configuration is applied to the builder from the shared array, so the same builder
        // object may serve several createBinder calls.
        viewBinderBuilder.withModel(model);

        if (viewBinderBuilder instanceof PresenterViewBinder) {
            ((PresenterViewBinder)viewBinderBuilder).withPresenter(dependency);
        }
        return viewBinderBuilder.build();
    }

    public static class SelectorBuilder {
        private ViewBinderBuilder[] viewBinders;
        private Presenter dependency;

        public SelectorBuilder setDependency(Presenter dependency) {
            this.dependency = dependency;
            return this;
        }

        /**
         * Package-private, so only code in this package can replace the default builder set.
         */
        final SelectorBuilder setViewBinders(ViewBinderBuilder... binders) {
            this.viewBinders = binders;
            return  this;
        }

        public ViewBinderSelector build(){
            // With no builders set, BasicViewBinder, StandardViewBinder, SimpleViewBinder and
            // PlainViewBinder builders are used, in that order.
            if (viewBinders == null) {
                setViewBinders(new BasicViewBinder.Builder(), new StandardViewBinder.Builder(),
                        new SimpleViewBinder.Builder(), new PlainViewBinder.Builder());
            }
            ArrayChecks.checkElements(viewBinders);
            return new ViewBinderSelector(this);
        }
    }

    /**
     * Private, so instances come only from SelectorBuilder.build; the dependency is null unless
     * setDependency was called, and that null is then passed to withPresenter.
     */
    private ViewBinderSelector(SelectorBuilder builder){
        this.dependency = builder.dependency;
        viewBinderTypes = KeyedArrays.index(builder.viewBinders, ViewBinderBuilder.class);
    }
}
