package slotselection;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

import lw.l_2;

/**
 * Adapts delegate to Predicate; and, negate and or forward to the Predicate$_CC default
 * implementations.
 */
public final class FilterPredicate implements Predicate {
  public final l_2 delegate;

  public FilterPredicate(l_2 delegate) {
    this.delegate = delegate;
  }

  public Predicate and(Predicate predicate) {
    return Predicate$_CC.$default$and(this, predicate);
  }

  public Predicate negate() {
    return Predicate$_CC.$default$negate(this);
  }

  public Predicate or(Predicate predicate) {
    return Predicate$_CC.$default$or(this, predicate);
  }

  @Override
  public final boolean test(final Object t) {
    // The whole test is decided by GridSlotSelectionFragment.matchesPredicate with the stored
    // delegate.
    return GridSlotSelectionFragment.matchesPredicate(delegate, t);
  }
}
