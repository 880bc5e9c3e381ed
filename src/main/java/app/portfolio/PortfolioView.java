/*
 * Empty view contract so PortfolioFragment can be paired with PortfolioPresenter.
 */
package app.portfolio;

interface PortfolioView {
}
