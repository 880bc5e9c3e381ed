/*
 * Draws random values from the calling thread's ThreadLocalRandom, fetched again on each call.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * [RandomSource] backed by the current thread's [ThreadLocalRandom] instance.
 */
public class ThreadLocalRandomSource : RandomSource() {
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun asJavaRandom(): Random {
        // The returned instance belongs to the calling thread.
        return ThreadLocalRandom.current()
    }
}
