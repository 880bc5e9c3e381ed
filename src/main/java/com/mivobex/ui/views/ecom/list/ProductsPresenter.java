/*
 * Fetches an order's ecom products from the app service and reports the outcome to its
 * ProductsView. The request observable is passed to subscribeObservable with a task. A thrown
 * error reports a null message. A failed or bodiless response reports the service's error text. A
 * successful body passes its title and product list on.
 */
package com.mivobex.ui.views.ecom.list;

import com.renrinex.base.data.network.responses.GetEcomProductsResponse;

import api.SafeObjectTask;

import app.log.AppLogger;
import app.startup.AppPlugin;

import retrofit2.Response;

import presenter.BasePresenter;

class ProductsPresenter extends BasePresenter {
    private static final String TAG = "com.mivobex.ui.views.ecom.list.c";

    ProductsPresenter(ProductsView view) {
        super(view);
    }

    void loadProducts(long orderId) {
        this.subscribeObservable(AppPlugin.getInstance().getService().getEcomProducts(orderId), new SafeObjectTask() {
            @Override
            public void onError(Throwable e) {
                // Only the exception is logged; the view gets a null message.
                AppLogger.logExceptionOnly(ProductsPresenter.TAG, e);
                ((ProductsView) ProductsPresenter.this.view).onProductsError(null);
            }

            @Override
            public void handleResult(Object result) {
                this.handleResponse((Response) result);
            }

            public void handleResponse(Response apiResponse) {
                // Needs both a success status and a non-null body; the body is then read as a
                // GetEcomProductsResponse for its title and products.
                if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                    ((ProductsView) ProductsPresenter.this.view).onProductsLoaded(((GetEcomProductsResponse) apiResponse.body()).getTitle(), ((GetEcomProductsResponse) apiResponse.body()).getProducts());
                } else {
                    ((ProductsView) ProductsPresenter.this.view).onProductsError(AppPlugin.getInstance().getErrorMessage(apiResponse));
                }
            }
        });
    }
}
