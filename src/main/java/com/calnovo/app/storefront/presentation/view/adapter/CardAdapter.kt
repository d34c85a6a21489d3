/*
 * RecyclerView adapter over a fixed list. Each item is turned into a title and a subtitle by texts
 * and bound into the chosen layout, and a tap calls onClick.
 */
package com.calnovo.app.storefront.presentation.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app1095.R

/**
 * Cards of a title and a subtitle (storefront_card, under a placeholder cover) or of a title alone
 * (storefront_banner); a tap reports the card's view, its item and its position.
 */
open class CardAdapter<T>(
    private val items: List<T>,
    private val texts: (T) -> Pair<String, String>,
    private val layout: Int = R.layout.storefront_card,
    private val onClick: (View, T, Int) -> Unit
) : RecyclerView.Adapter<CardAdapter.CardHolder>() {

    class CardHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val item = items[position]
        val (title, subtitle) = texts(item)
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = title
        // The ?. lets a layout without tv_publication_name, such as the banner, ignore the
        // subtitle.
        holder.itemView.findViewById<TextView>(R.id.tv_publication_name)?.text = subtitle
        // The position is read at tap time, so it reflects the holder's current place rather than
        // the one it was bound at.
        holder.itemView.setOnClickListener { onClick(it, item, holder.bindingAdapterPosition) }
    }
}
