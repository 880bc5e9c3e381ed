/*
 * Kind of queue feedback: none, a position, or an estimated wait time.
 */
package queue;

public enum QueuePositionType {
    None, Position, EstimatedWaitTime
}
