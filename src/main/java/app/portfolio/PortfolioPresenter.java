/*
 * Presenter for the portfolio screen that only passes its view to BasePresenter.
 */
package app.portfolio;

import presenter.BasePresenter;

public class PortfolioPresenter extends BasePresenter {
  PortfolioPresenter(PortfolioView view) {
    super(view);
  }
}
