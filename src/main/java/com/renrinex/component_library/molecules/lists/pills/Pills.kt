/*
 * Hosts a horizontal row of pills with an optional icon header, a title footer, a divider and a
 * shimmer placeholder. init sets up the list, reads the XML attributes and then enters the loading
 * state. setItems turns caller objects into pill models through an ObjectConverter, installs a new
 * PillAdapter, scrolls to the first selected pill and calls refreshVisibility to leave loading.
 * Clicks pass back through the same converter, so the callback receives the caller's own type.
 */
package com.renrinex.component_library.molecules.lists.pills

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerLoadingBinding
import app.converter.ObjectConverter
import app.converter.PillAdapter
import app.converter.PillModel
import app.extensions.SpacingItemDecoration
import app.extensions.setGone
import app.extensions.setVisible
import app.resources.AttributeIds
import app.resources.DimenResources

class Pills @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding = RecyclerLoadingBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Recycled at the end of applyAttributes, so it must not be read after init.
     */
    private val styledAttributes = context.obtainStyledAttributes(attributeSet, AttributeIds.pills)

    init {
        setupRecycler()
        applyAttributes()
        // showLoading runs last and hides the header and title that applyAttributes may have
        // shown; refreshVisibility brings them back.
        showLoading()

    }

    private fun applyAttributes() {
        applyIcon()
        applyTitle()
        applyDivider()
        styledAttributes.recycle()
    }

    private fun applyDivider() {
        setShowDivider(showDivider = styledAttributes.getBoolean(AttributeIds.pillsShowDivider, true))
    }

    private fun applyIcon() {
        val iconRes = styledAttributes.getResourceId(AttributeIds.pillsIcon, -1)
        if (iconRes != -1) setIconDrawable(iconRes)
    }

    private fun setupRecycler() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                context,
                DimenResources.pillSpacing
            )
        )
    }

    private fun applyTitle() {
        styledAttributes.getString(AttributeIds.pillsTitle)?.let { title -> setTitle(title) }
    }

    /**
     * Each call replaces the adapter and its click handler. Example: with three items of which the
     * third is selected, the list scrolls to position 2; with none selected it stays put.
     */
    fun <T> setItems(items: List<T>, mapper: ObjectConverter, onItemClicked: (T) -> Unit) {
        val pillViewItems = items.map { item -> mapper.wrap(item) }

        binding.recyclerView.adapter =
            PillAdapter(onPillClicked = { data -> onItemClicked.invoke(mapper.unwrap(data) as T) }).apply {
                submitList(pillViewItems)
            }

        pillViewItems.firstOrNull { it.isSelected }
            ?.let { pill ->
                binding.recyclerView.smoothScrollToPosition(pillViewItems.indexOf(pill))
            }
        refreshVisibility()
    }

    fun showLoading() {
        binding.headerView.setGone()
        binding.footerText.setGone()
        binding.recyclerView.setGone()
        binding.loadingList.setVisible()
        binding.loadingList.showShimmer(true)
    }

    /**
     * Before the first setItems there is no adapter, so this returns an empty list.
     */
    fun getPills(): List<PillModel> {
        return (binding.recyclerView.adapter as PillAdapter?)?.currentList ?: emptyList()
    }

    fun setIconDrawable(@DrawableRes iconRes: Int) {
        binding.headerView.background = ContextCompat.getDrawable(context, iconRes)
        binding.headerView.setVisible()
    }

    fun setShowDivider(showDivider: Boolean) {
        // INVISIBLE rather than GONE, so a hidden divider still keeps its space.
        binding.divider.visibility = if (showDivider) View.VISIBLE else View.INVISIBLE
    }

    fun setTitle(title: String) {
        binding.footerText.text = title
        binding.footerText.visibility = View.VISIBLE
    }

    /**
     * The header returns only if it has a background and the title only if its text is non-empty,
     * so content set during loading is kept; the shimmer is stopped and made INVISIBLE.
     */
    fun refreshVisibility() {
        binding.headerView.visibility =
            if (binding.headerView.background != null) View.VISIBLE else View.GONE
        binding.footerText.visibility =
            if (binding.footerText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.recyclerView.setVisible()
        binding.loadingList.visibility = View.INVISIBLE
        binding.loadingList.stopShimmer()
    }

    /**
     * Drops the pills of an earlier setItems call; the next setItems shows its own.
     */
    fun clear() {
        (binding.recyclerView.adapter as PillAdapter?)?.submitList(emptyList())
    }
}
