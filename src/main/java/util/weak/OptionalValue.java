/*
 * Wraps a possibly null value and runs a Consumer on it only when it is non-null.
 */
package util.weak;

public class OptionalValue {
 /**
  * Built with of(null), so empty() and of(null) both yield holders whose ifPresent does nothing.
  */
 private static final OptionalValue EMPTY = OptionalValue.of(null);

 private final Object value;

 private OptionalValue(Object value) {
  this.value = value;
 }

 public static OptionalValue empty() {
  return EMPTY;
 }

 public static OptionalValue of(Object value) {
  return new OptionalValue(value);
 }

 public void ifPresent(Consumer consumer) {
  if (null != value) {
   consumer.accept(value);
  }
 }
}
