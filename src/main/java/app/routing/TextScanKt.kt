/*
 * Scanning helpers over string ranges, with startIndex inclusive and endIndex exclusive, plus byte
 * masking and hex digit parsing.
 */
package app.routing

/**
 * The byte is sign-extended first, so (-1).toByte() andByte 0xFF gives 255.
 */
infix fun Byte.andByte(i: Int): Int = this.toInt() and i

fun String.delimiterOffset(delimChar: Char, startIndex: Int, endIndex: Int): Int {
    for (i in startIndex until endIndex) {
        if (this[i] == delimChar) {
            return i
        }
    }
    // A range without the delimiter yields endIndex, usable directly as a slice end.
    return endIndex
}

fun String.delimiterOffset(delimiters: String, startIndex: Int, endIndex: Int): Int {
    for (i in startIndex until endIndex) {
        if (delimiters.contains(this[i])) {
            return i
        }
    }
    return endIndex
}

fun String.indexOfFirstNonAsciiWhitespace(startIndex: Int = 0, endIndex: Int = this.length): Int {
    for (i in startIndex until endIndex) {
        when (this[i]) {
            '\t', '\n', '\u000c', '\r', ' ' -> continue
            else -> return i
        }
    }
    return endIndex
}

/**
 * Returns one past the last non-whitespace index, so "ab  " gives 2; an all-whitespace range gives
 * startIndex.
 */
fun String.indexOfLastNonAsciiWhitespace(startIndex: Int = 0, endIndex: Int = this.length): Int {
    for (i in endIndex - 1 downTo startIndex) {
        when (this[i]) {
            '\t', '\n', '\u000c', '\r', ' ' -> continue
            else -> return i + 1
        }
    }
    return startIndex
}

/**
 * For example 'c' gives 12, and any non-hex character gives -1.
 */
fun Char.hexDigitToInt(): Int = when (this) {
    in '0'..'9' -> this - '0'
    in 'a'..'f' -> this - 'a' + 10
    in 'A'..'F' -> this - 'A' + 10
    else -> -1
}
