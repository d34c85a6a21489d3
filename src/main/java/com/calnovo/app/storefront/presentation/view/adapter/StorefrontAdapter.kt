/*
 * Turns the storefront's item list into RecyclerView rows. Banner rows and titled lists share one
 * view type, shown by a BaseTitledRecyclerView. Category rows get their own inflated layout
 * holding a horizontal list. Every count, type and bind goes through rows(), so positions index
 * the filtered list, not items itself. Each bind hands the row a new inner adapter and sends taps
 * to the listeners given at construction.
 */
package com.calnovo.app.storefront.presentation.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.StorefrontCategoryViewHolderBinding
import basemodel.BaseItem
import com.audiencemedia.app1095.R
import com.calnovo.app.base.presentation.adapter.BaseRecyclerAdapter
import com.calnovo.app.storefront.presentation.view.viewgroup.BaseTitledRecyclerView
import storefrontmodel.BannerItem
import storefrontmodel.BannerRow
import storefrontmodel.CategoryRow
import storefrontmodel.StorefrontList

/**
 * The storefront's rows: the banners, the titled lists and, when hasCategories, the categories.
 * items is read on every call, so the owner refills it and notifies.
 */
class StorefrontAdapter(
    private val context: Context,
    private val items: ArrayList<BaseItem>,
    private val viewAllListener: BaseRecyclerAdapter.ViewAllListener,
    private val categoryClickListener: StorefrontCategoryAdapter.CategoryClickListener,
    private val titledRecyclerListener: BaseTitledRecyclerView.TitledRecyclerListener,
    private val itemClickListener: StorefrontListAdapter.RecyclerItemClickListener,
    private val hasCategories: Boolean
) : BaseRecyclerAdapter<StorefrontAdapter.RowHolder>() {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Drops CategoryRow items unless hasCategories. For example, [BannerRow, StorefrontList,
     * CategoryRow] with hasCategories false gives two rows, and position 1 is the list.
     */
    private fun rows() = items.filter { hasCategories || it !is CategoryRow }

    override fun getItemCount() = rows().size

    /**
     * Banner rows and titled lists both map to TITLED, because a BaseTitledRecyclerView shows
     * both.
     */
    override fun getItemViewType(position: Int) = if (rows()[position] is CategoryRow) CATEGORIES else TITLED

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(
        if (viewType == CATEGORIES) {
            StorefrontCategoryViewHolderBinding.inflate(LayoutInflater.from(context), parent, false).root
        } else {
            BaseTitledRecyclerView(context).apply {
                // A view built in code has no layout params of its own; these make the row span
                // the list's width and take its content's height.
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            }
        }
    )

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        // A bind replaces the row's inner adapter, and for categories its layout manager too, so a
        // recycled holder shows only the row it is bound to now.
        when (val row = rows()[position]) {
            is StorefrontList -> (holder.itemView as BaseTitledRecyclerView).bind(
                row.title,
                StorefrontListAdapter(row, itemClickListener),
                // The full list shows issues only, so a row of stories has no "View all".
                if (row.type == ARTICLE) null else {
                    { viewAllListener.onViewAllClicked(row.code, row.title, row.type, holder.bindingAdapterPosition) }
                }
            )
            is BannerRow -> (holder.itemView as BaseTitledRecyclerView).bind(
                null,
                CardAdapter<BannerItem>(row.banners, { it.title to "" }, R.layout.storefront_banner) { _, banner, _ ->
                    titledRecyclerListener.onBannerClickedListener(banner)
                },
                null
            )
            is CategoryRow -> StorefrontCategoryViewHolderBinding.bind(holder.itemView).recyclerView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = StorefrontCategoryAdapter(row.categories, categoryClickListener)
            }
        }
    }

    private companion object {
        const val TITLED = 0
        const val CATEGORIES = 1
        const val ARTICLE = "article"
    }
}
