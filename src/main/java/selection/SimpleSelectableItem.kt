package selection

/**
 * A selectable list item made of a name alone (no subtitle or image).
 */
data class SimpleSelectableItem(val name: String) : Selectable {

    override fun getItemTitle(): String = name

    override fun getItemSubtitle(): String? = null

    override fun getItemImageUrl(): String? = null

    override fun getItemImageRes(): Int? = null
}
