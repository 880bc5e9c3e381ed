package slotselection;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * Adapts delegate to Predicate; and, negate and or forward to the Predicate default
 * implementations.
 */
public final class FilterPredicate implements Predicate {
  public final Function1 delegate;

  public FilterPredicate(Function1 delegate) {
    this.delegate = delegate;
  }

  public Predicate and(Predicate predicate) {
    return Predicate.super.and(predicate);
  }

  public Predicate negate() {
    return Predicate.super.negate();
  }

  public Predicate or(Predicate predicate) {
    return Predicate.super.or(predicate);
  }

  @Override
  public final boolean test(final Object t) {
    // The whole test is decided by the stored delegate.
    return (Boolean) delegate.invoke(t);
  }
}
