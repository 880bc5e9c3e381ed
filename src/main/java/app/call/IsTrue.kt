package app.call

/**
 * A nullable flag counts only when it is true.
 */
val Boolean?.isTrue: Boolean
    get() = this == true

@JvmName("isTrueValue")
fun isTrue(value: Boolean?): Boolean = value == true
