package storefrontmodel

import basemodel.RecyclerItem
import kotlinx.parcelize.Parcelize

/** An article shown in a storefront list of type "article". */
@Parcelize
data class StoryItem(
    val id: Int,
    override val issueId: Int,
    override val publicationId: Int,
    val title: String
) : RecyclerItem
