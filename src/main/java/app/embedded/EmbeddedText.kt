package app.embedded

/**
 * One named text of an embedded message's elements (e.g. id "buttonURL").
 */
data class EmbeddedText(val id: String, val text: String? = null)
