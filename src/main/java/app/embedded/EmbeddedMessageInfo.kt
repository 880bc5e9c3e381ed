/*
 * Plain holder tying a message id to its timestamp, priority and weight.
 */
package app.embedded

class EmbeddedMessageInfo(val messageId: String, val timestamp: Long, val priority: Int, val weight: Float)
