/*
 * Horizontal carousel of addons with a header icon, a label, a counter line, a divider and a
 * loading shimmer. On creation it shows the shimmer, reads the styled attributes into the views
 * and then recycles them, so those attributes are usable only during construction. setItems
 * converts caller objects to AddonModel through a Codec and installs a fresh adapter whose click
 * callbacks convert items back to the caller's type. It then scrolls to the first selected addon,
 * writes the counter and leaves the loading state through updateVisibility. showLoading can be
 * called again to return to the shimmer.
 */
package com.renrinex.component_library.molecules.lists.addon_carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.addon2.AddonCarouselAdapter
import app.addon2.AddonModel
import app.addon2.Codec
import app.binding.RecyclerListLoadingBinding
import app.extensions.SpacingItemDecoration
import app.extensions.setGone
import app.extensions.setVisible
import resources.R

/**
 * Displays a collection of [AddonModel]s in a horizontal scrollable list.
 */
class Addons @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding = RecyclerListLoadingBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Held only until the init block recycles it; init is declared after all properties, so this
     * is already set when it runs.
     */
    private val typedArray =
        context.obtainStyledAttributes(attributeSet, R.styleable.Addons)

    /**
     * Read from the title attribute and handed to every adapter that setItems creates.
     */
    private var title: String = ""

    private fun updateVisibility() = with(binding) {
        emptyText.isGone = emptyText.text.isBlank()
        counterText.isGone = counterText.text.isBlank()
        headerView.isGone = (headerView.background == null)
        // With no adapter the comparison is null == 0, which is false, so the list stays visible;
        // it hides only when an adapter has zero items.
        recyclerView.isGone = recyclerView.adapter?.itemCount == 0
        // The divider hidden by showLoading is shown again; its activated state comes from the attribute.
        footerView.setVisible()
        loadingLayout.setGone()
    }

    private fun setupViews() {
        setupLabel()
        setupText()
        setupIcon()
        setupDivider()
    }

    private fun setupRecycler() {
        title = typedArray.getString(R.styleable.Addons_title).orEmpty()
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                context, R.dimen.carousel_item_spacing
            )
        )
    }

    private fun setupDivider() {
        val isDividerActivated = typedArray.getBoolean(R.styleable.Addons_dividerActive, false)
        binding.footerView.isActivated = isDividerActivated
    }

    private fun setupLabel() {
        val label = typedArray.getString(R.styleable.Addons_label)
        binding.emptyText.text = label
    }

    private fun setupIcon() {
        // RecyclerView.NO_POSITION serves only as the default meaning the attribute is absent; in
        // that case the header gets no background and updateVisibility hides it.
        val icon = typedArray.getResourceId(R.styleable.Addons_icon, RecyclerView.NO_POSITION)
        if (icon != RecyclerView.NO_POSITION) {
            binding.headerView.background = ContextCompat.getDrawable(context, icon)
        }
    }

    private fun setupText() {
        val text = typedArray.getString(R.styleable.Addons_text)
        binding.counterText.text = text
    }

    private fun setupCounter(items: List<AddonModel>) {
        // Selection wins over availability: with three items of which one is selected the counter
        // reads 1 selected, and with none selected and two available it reads 2 available. This
        // replaces any text set from the text attribute.
        val selectedCount = items.filter { it.isSelected }.size
        if (selectedCount > 0) {
            setText("$selectedCount selected")
        } else {
            val availableCount = items.filter { it.isAvailable }.size
            setText("$availableCount available")
        }
    }

    fun showLoading() = with(binding) {
        recyclerView.setGone()
        footerView.setGone()
        headerView.setGone()
        emptyText.setGone()
        counterText.setGone()
        loadingLayout.setVisible()
        loadingLayout.showShimmer(true)
    }

    /**
     * Populates the carousel with the provided addons:
     * @property items Items to be shown in the carousel.
     * @property mapper Mapper responsible for converting between the supplied type and [AddonModel].
     * @property onItemClicked Item click handler.
     * @property onSelectionClickListener Badge click handler.
     *
     * @property T Type of the items in the [items] [List].
     */
    fun <T : Any> setItems(
        items: List<T>,
        mapper: Codec<T>,
        onItemClicked: (T) -> Unit,
        onSelectionClickListener: (T) -> Unit
    ) {
        val models: List<AddonModel> = items.map { mapper.encode(it) }

        // A new adapter is built on each call, so listeners from an earlier call are dropped along
        // with the old adapter.
        binding.recyclerView.adapter = AddonCarouselAdapter(title).apply {
            setItemClickListener { item, _ -> onItemClicked(mapper.decode(item)) }
            setButtonClickListener { item, _ -> onSelectionClickListener(mapper.decode(item)) }
            submitList(models)
        }

        models.find { it.isSelected }?.also { selected ->
            val selectedIndex = models.indexOf(selected)
            binding.recyclerView.smoothScrollToPosition(selectedIndex)
        }

        setupCounter(models)
        updateVisibility()
    }

    fun setText(text: String) {
        binding.counterText.text = text
    }

    init {
        showLoading()
        setupRecycler()
        setupViews()
        typedArray.recycle()
    }
}
