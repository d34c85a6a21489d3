/*
 * Shows a fixed list of filter options as rows, each with a radio button, and reports a tapped
 * option through the callback. The view holder sets only the row's text. `onBindViewHolder` sets
 * the checked state and the click handler. A row is checked when its option's `value` equals that
 * of `selectedOption`. Since `selectedOption` is a constructor `val`, the adapter never moves the
 * check mark itself.
 */
package com.calnovo.app.issue.filter.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.binding.FilterOptionItemBinding
import com.audiencemedia.app1095.R
import filter.FilterOption

class FilterOptionAdapter(
    private val dataset: List<FilterOption>,
    private val selectedOption: FilterOption?,
    private val onFilterChangedListener: (FilterOption) -> Unit
) : RecyclerView.Adapter<FilterOptionAdapter.FilterOptionViewHolder>() {

    override fun getItemCount(): Int = dataset.count()

    override fun onBindViewHolder(holder: FilterOptionViewHolder, position: Int) {
        val filterItem = dataset[position]
        holder.bind(filterItem)
        // Set on every bind because rows are recycled. Comparing `value` means equal options
        // match, e.g. a selected value equal to `dataset[2].value` checks row 2. A null selection
        // leaves all rows unchecked.
        holder.itemView.findViewById<RadioButton>(R.id.filter_option).isChecked = selectedOption != null &&
                filterItem.value == selectedOption.value

        // Replaced on each bind so a recycled row reports the item it now shows.
        holder.itemView.findViewById<RadioButton>(R.id.filter_option).setOnClickListener {
            onFilterChangedListener(filterItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterOptionViewHolder {
        val view = FilterOptionItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FilterOptionViewHolder(view)
    }

    class FilterOptionViewHolder(
        private val itemViewBinding: FilterOptionItemBinding
    ) : RecyclerView.ViewHolder(itemViewBinding.root) {

        fun bind(item: FilterOption) {
            with(itemViewBinding) {
                tvName.text = item.value.displayName
            }
        }
    }
}
