/*
 * Wraps a BasketSummaryViewModel given at construction and declares no members.
 */
package app.providers

class BasketSummaryHolder(private val basketSummaryViewModel: BasketSummaryViewModel)
