/*
 * Shows one row's categories as a horizontal list, one inflated item per category. Taps go to the
 * CategoryClickListener that StorefrontAdapter passes down.
 */
package com.calnovo.app.storefront.presentation.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CategoryHorizontalItemBinding
import categorymodel.Category
import com.audiencemedia.app1095.R

/** Categories in category_recycler_item_horizontal rows; a tap reports the category. */
class StorefrontCategoryAdapter(
    private val categories: List<Category>,
    private val listener: CategoryClickListener
) : RecyclerView.Adapter<StorefrontCategoryAdapter.CategoryHolder>() {

    interface CategoryClickListener {
        fun onCategoryClickedListener(category: Category, position: Int)
    }

    class CategoryHolder(val binding: CategoryHorizontalItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoryHolder(CategoryHorizontalItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        val category = categories[position]
        holder.binding.categoryName.text = category.name
        // Every category gets the same drawable; the icon does not depend on the category.
        holder.binding.categoryIcon.setImageResource(R.drawable.storefront_cover)
        // The category is captured at bind time, but the position is read at tap time. It
        // therefore reflects the holder's current place, and is NO_POSITION if the item is gone.
        holder.binding.container.setOnClickListener {
            listener.onCategoryClickedListener(category, holder.bindingAdapterPosition)
        }
    }
}
