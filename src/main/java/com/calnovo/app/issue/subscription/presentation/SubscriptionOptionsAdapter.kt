/*
 * Binds SubscriptionOption items to rows showing a name and a formatted price, and reports taps
 * through SubscriptionModesDialogContract. Selection lives on the options themselves, in their
 * isSelected flag, so unselectOldOption rewrites those flags and redraws every row. The
 * subscription state passed in stays fixed for the adapter's life.
 */
package com.calnovo.app.issue.subscription.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app1095.R
import com.calnovo.app.base.presentation.util.formatPrice
import com.calnovo.app.issue.entitlements.validation.subscription.SubscriptionState
import subscription.SubscriptionOption

/**
 * The subscription dialog's options, one row each with its name and price; the selected row
 * has the selected background. A subscriber's subscription rows are disabled.
 */
class SubscriptionOptionsAdapter(
    private val options: List<SubscriptionOption>,
    private val state: SubscriptionState,
    private val listener: SubscriptionModesDialogContract,
    private val selectedBgRes: Int,
    private val bgRes: Int,
    @Suppress("UNUSED_PARAMETER") isGooglePurchase: Boolean
) : RecyclerView.Adapter<SubscriptionOptionsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Fails when the holder is created, not at bind time, if the row layout lacks these views.
         */
        val name: TextView = view.findViewById(R.id.subscription_option_name)!!
        val price: TextView = view.findViewById(R.id.subscription_option_price)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_subscription_option, parent, false))

    override fun getItemCount() = options.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = options[position]
        holder.name.text = option.name
        holder.price.text = formatPrice(option.price.currency, option.price.amount)
        // Both the selected state and the background come from the option's own flag.
        holder.itemView.isSelected = option.isSelected
        holder.itemView.setBackgroundResource(if (option.isSelected) selectedBgRes else bgRes)
        // A subscriber can still pick one-off options; only subscription rows are disabled, and a
        // disabled row delivers no clicks even though it keeps its listener.
        holder.itemView.isEnabled = !(state.isSubscribed && option.isSubscription)
        // Disabled rows are drawn at half opacity.
        holder.itemView.alpha = if (holder.itemView.isEnabled) 1f else DISABLED_ALPHA
        // The listener decides what a tap means; the highlight moves only when unselectOldOption
        // is called.
        holder.itemView.setOnClickListener { listener.onOptionSelected(option) }
    }

    /** Moves the selection to option. */
    fun unselectOldOption(option: SubscriptionOption) {
        // Compares by identity, so only that exact object is selected, even when another option is
        // equal to it; an option not in the list clears them all.
        options.forEach { it.isSelected = it === option }
        // Every row is redrawn because the previously selected row is not tracked.
        notifyDataSetChanged()
    }

    private companion object {
        const val DISABLED_ALPHA = 0.5f
    }
}
