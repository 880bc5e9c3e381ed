/*
 * Base for presenters that run RxJava requests on behalf of a view. Each request is subscribed on
 * a new thread, observed on the Android main thread and held in one composite. dispose or
 * detachView therefore ends all outstanding requests at once.
 */
package presenter;

import api.SafeObjectTask;
import api.SafeTask;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<V> {

    private final CompositeDisposable disposables = new CompositeDisposable();
    protected V view;

    protected BasePresenter(V view) {
        this.view = view;
    }

    protected Disposable subscribeSingle(Completable single, SafeTask task) {
        // With no attached view nothing is subscribed and null is returned, which
        // cancelSubscription accepts.
        if (view != null) {
            disposables.add(single
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(task::onComplete, task::onError));
            // The task itself is returned as the handle to pass to cancelSubscription.
            return task;
        } else {
            return null;
        }
    }

    protected Disposable subscribeObservable(Single<?> observable, SafeObjectTask task) {
        if (view != null) {
            disposables.add(observable
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(task::onSuccess, task::onError));
            return task;
        } else {
            return null;
        }
    }

    protected void addDisposable(Disposable disposable) {
        if (disposable != null)
            disposables.add(disposable);
    }

    /**
     * Ends one earlier request (null is ignored), so that only the next one reports to the view.
     */
    protected void cancelSubscription(Disposable disposable) {
        if (disposable != null)
            disposable.dispose();
    }

    public void detachView() {
        // Pending requests are cleared before the view is dropped, so no callback reaches a
        // detached view. Later subscribe calls then return null.
        dispose();
        view = null;
    }

    public void dispose() {
        // clear disposes the held requests but leaves the composite usable for new ones, unlike
        // CompositeDisposable.dispose.
        disposables.clear();
    }

    /**
     * Empty hook for subclasses. It disposes nothing by itself.
     */
    public void onDestroy() {
    }
}
