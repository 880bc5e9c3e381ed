/*
 * Describes one card: its title and the option rows shown beneath it, in list order.
 */
package app.treatment

data class TreatmentInfo(
    val label: String,
    val option: List<Option>
)
