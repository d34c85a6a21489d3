/*
 * Pads each item by half the spacing on all four sides. With 16 px, neighbours each add 8, giving
 * 16 between them but only 8 at the list's edges. An odd size rounds down, so 15 gives 7.
 */
package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Half the spacing on every side of each item, so neighbours are one spacing apart.
 */
class GridSpacingDecoration(context: Context, spacingDimenRes: Int) : RecyclerView.ItemDecoration() {

    private val halfSpacing = context.resources.getDimensionPixelSize(spacingDimenRes) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing)
    }
}
