package app.startup

/**
 * The server's error code that a failed call carries (ResponseParser.parseErrorCode). Missing
 * function, written from the view models that import it.
 */
fun Throwable.errorCode(): String = ResponseParser.parseErrorCode(this)
