/*
 * Holds a value through a weak reference, so the value can still be garbage-collected. It offers
 * identity checks and runs a consumer only while the value is reachable.
 */
package util.weak;

import java.lang.ref.WeakReference;

public class WeakValue extends WeakReference {
	public WeakValue(Object value) {
		super(value);
	}

	public void clearIf(Object expected) {
		if (isSame(expected)) {
			clear();
		}
	}

	public void ifPresent(Consumer consumer) {
		// Reads get() once into a local, so the value cannot be collected between the null check
		// and the consumer call.
		Object value = get();
		if (null != value) {
			consumer.accept(value);
		}
	}

	/**
	 * Compares by identity, not equals. Once the value is collected or cleared, isSame(null)
	 * returns true.
	 */
	public boolean isSame(Object expected) {
		return expected == get();
	}

	public boolean isAlive() {
		return null != get();
	}

	@Override
	public Object get() {
		return super.get();
	}
}
