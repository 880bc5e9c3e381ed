/*
 * Callbacks through which ProductsPresenter delivers either a titled product list or an error
 * message to the list view.
 */
package com.mivobex.ui.views.ecom.list;

import java.util.List;

interface ProductsView {
    void onProductsLoaded(String title, List products);

    void onProductsError(String message);
}
