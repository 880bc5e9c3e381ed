package app.providers

/**
 * Turns a `when` statement into an expression, so the compiler checks that it covers every case.
 * Missing member, written from BaseBasketSummaryFragment, its caller.
 */
val <T> T.exhaustive: T
    get() = this
