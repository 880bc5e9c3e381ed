package app.startup

/**
 * The server's error code that a failed call carries (ResponseParser.parseErrorCode).
 */
fun Throwable.errorCode(): String = ResponseParser.parseErrorCode(this)
