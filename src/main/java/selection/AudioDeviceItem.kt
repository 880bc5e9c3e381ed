package selection

/**
 * A selectable list item made of a title alone (no subtitle or image).
 */
data class AudioDeviceItem(val title: String) : AudioDeviceSelectable {

    override fun getItemTitle(): String = title

    override fun getItemSubtitle(): String? = null

    override fun getItemImageUrl(): String? = null

    override fun getItemImageRes(): Int? = null
}
