package storefrontmodel

import basemodel.BaseItem
import basemodel.RecyclerItem
import categorymodel.Category
import kotlinx.parcelize.Parcelize

/**
 * A titled storefront list with its first items. type is "issue" or "recommendation" (items are
 * IssueViews) or "article" (items are StoryItems); code opens the whole list.
 */
@Parcelize
data class StorefrontList(
    val code: String,
    val title: String,
    val type: String,
    val items: List<RecyclerItem>
) : BaseItem

/** The storefront's row of banners. */
@Parcelize
data class BannerRow(val banners: List<BannerItem>) : BaseItem

/** The storefront's row of categories. */
@Parcelize
data class CategoryRow(val categories: List<Category>) : BaseItem
