package com.renrinex.component_library.molecules.lists.blockoptions

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import app.blockoptions.BlockOptionAdapter
import app.blockoptions.BlockOptionModel
import app.blockoptions.ObjectConverter
import com.google.android.material.card.MaterialCardView
import app.binding.RecyclerViewBinding

/**
 * Displays a collection of [BlockOptionModel]s in a list.
 */
class BlockOptions @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialCardView(context, attributeSet, defStyleAttr) {

    private val binding = RecyclerViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Populate block options with a selection of block items.
     * @property items Block items to show.
     * @property mapper Mapper responsible for converting between the supplied type and [BlockOptionModel].
     * @property onItemClicked Item click handler.
     *
     * @property T Type of the items in the [items] [List].
     */
    fun <T : Any> setItems(
        items: List<T>, mapper: ObjectConverter, onItemClicked: (T) -> Unit
    ) {
        val models: List<BlockOptionModel> = items.map { mapper.toModel(it) }
        binding.recyclerView.adapter = BlockOptionAdapter {
            onItemClicked(mapper.fromModel(it) as T)
        }.apply {
            submitList(models)
            // The default is the first model marked selected, otherwise the first enabled one; if
            // neither exists, nothing is selected.
            val selected = models.find { it.isSelected } ?: models.find { it.isEnabled }
            selectedItem = selected
            // The handler runs at once for the preselected item, so the caller gets a click during
            // setItems with no user input.
            selectedItem?.let {
                onItemClicked(mapper.fromModel(it) as T)
            }
        }
    }

    init {
        // The elevation is in pixels, while the radius is converted from 16dp, for example 32px at
        // density 2.0.
        cardElevation = 16.0f
        radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16.0f, context.resources.displayMetrics
        )
    }
}
