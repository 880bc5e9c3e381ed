package presenter;

import api.SafeObjectTask;
import api.SafeTask;

import dt.u_2;

import gt.a_2;
import gt.b_2;

/**
 * Keeps the view and every subscription made through it, so all of them can be disposed together
 * when the view is detached.
 */
public abstract class BasePresenter {

    private final a_2 disposables = new a_2();
    protected Object view;

    protected BasePresenter(Object view) {
        this.view = view;
    }

    /**
     * Subscribes only while a view is attached. Otherwise nothing is subscribed and null is
     * returned, so callers must allow for null.
     */
    protected b_2 subscribeSingle(dt.b_2 single, SafeTask task) {
        if (view != null) {
            disposables.b(single
                    .h(yt.a_2.d())
                    .d(ft.a_2.a())
                    .f(task::onComplete, task::onError));
            return task;
        } else {
            return null;
        }
    }

    protected b_2 subscribeObservable(u_2 observable, SafeObjectTask task) {
        if (view != null) {
            disposables.b(observable
                    .n(yt.a_2.d())
                    .j(ft.a_2.a())
                    .l(task::onSuccess, task::onError));
            return task;
        } else {
            return null;
        }
    }

    /**
     * Null is ignored.
     */
    protected void addDisposable(b_2 disposable) {
        if (disposable != null)
            disposables.c(disposable);
    }

    /**
     * Subscriptions are disposed before the view reference is cleared.
     */
    public void detachView() {
        dispose();
        view = null;
    }

    public void dispose() {
        disposables.d();
    }

    public void onDestroy() {
    }
}
