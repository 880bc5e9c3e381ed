/*
 * Mutable holder that pairs a rating column's index with its whole percent and the fraction
 * dropped by flooring.
 */
package ratings2;

class PercentageBucket {
    final int index;
    int percent;
    final double remainder;

    PercentageBucket(int index, int percent, double remainder) {
        this.index = index;
        this.percent = percent;
        this.remainder = remainder;
    }
}
