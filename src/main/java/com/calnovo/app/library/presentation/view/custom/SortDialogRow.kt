/*
 * Provides a custom row for the sort dialog that inflates its own layout, takes its title from the
 * sortRowTitle XML attribute and mirrors a selected flag into the sortSelector checkbox.
 */
package com.calnovo.app.library.presentation.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SortDialogRowBinding
import com.audiencemedia.app1095.R

class SortDialogRow : ConstraintLayout {

    private var _binding: SortDialogRowBinding? = null
    /**
     * Throws if used before initialize has set the binding, which every constructor does.
     */
    private val binding get() = _binding!!

    private lateinit var iconTitle: String
    /**
     * Stored fields let initialize, which takes no arguments, read the constructor's attribute set
     * and default style.
     */
    private var defStyleAttr: Int = 0
    private var attrs: AttributeSet? = null
    private var isSortSelected: Boolean = false

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Property initializers have already reset attrs to null by this point, so it must be
        // assigned here, before initialize reads it.
        this.attrs = attrs
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        this.attrs = attrs
        this.defStyleAttr = defStyleAttr
        initialize()
    }

    private fun initialize() {
        _binding = SortDialogRowBinding.inflate(LayoutInflater.from(context), this, true)
        // A row built in code without attributes gets no title, and iconTitle stays uninitialized.
        attrs?.let { attrs ->
            val attr = context.obtainStyledAttributes(attrs, R.styleable.SortDialogRow,
                defStyleAttr, 0)

            // The attribute must be present, or the non-null assertion throws.
            iconTitle = attr.getString(R.styleable.SortDialogRow_sortRowTitle)!!
            binding.sortTitle.text = iconTitle
        }
    }

    /**
     * Keeps the stored flag and the checkbox in step.
     */
    fun setSelectedStatus(isSortSelected: Boolean) {
        this.isSortSelected = isSortSelected
        binding.sortSelector.isChecked = isSortSelected
    }

    /**
     * Flips the stored flag rather than reading the checkbox, so the stored flag alone decides the
     * new state.
     */
    fun toggleSelectedStatus() {
        setSelectedStatus(isSortSelected.not())
    }
}
