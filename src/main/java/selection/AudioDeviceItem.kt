package selection

/**
 * A plain choice in a selection list, shown by its name alone (an audio device, a term option).
 */
data class AudioDeviceItem(val name: String) : AudioDeviceSelectable {
    override fun getItemTitle(): String = name

    override fun getItemSubtitle(): String? = null

    override fun getItemImageUrl(): String? = null

    override fun getItemImageRes(): Int? = null
}
