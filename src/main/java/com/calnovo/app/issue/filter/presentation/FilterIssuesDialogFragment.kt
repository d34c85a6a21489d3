/*
 * Shows the filter options in a bottom sheet. newInstance puts the options and the current
 * selection into the arguments. onViewCreated adds a FilterOptionsFragment as a child, which reads
 * those arguments from its parent and builds a list whose taps call onOptionChosen. That method
 * posts the option on the parent fragment manager, where the opener listens for REQUEST_KEY, and
 * then dismisses the sheet.
 */
package com.calnovo.app.issue.filter.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FilterIssuesDialogBinding
import com.audiencemedia.app1095.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import filter.FilterOption

/**
 * A bottom sheet listing a list's filter options; the one tapped goes back to the activity as the
 * fragment result REQUEST_KEY (KEY_OPTION) and the sheet closes.
 */
class FilterIssuesDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FilterIssuesDialogBinding.inflate(inflater, container, false).apply {
            zbshHeader.setTitle(getString(R.string.filter_issues))
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores the options fragment itself, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().add(R.id.filter_fragment_container_view, FilterOptionsFragment()).commit()
        }
    }

    private fun onOptionChosen(option: FilterOption) {
        // The result goes to the manager the sheet was shown on, so the listener must be
        // registered there under the same key.
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(KEY_OPTION to option))
        dismiss()
    }

    /** The options, with the one in force checked. */
    class FilterOptionsFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            // This fragment only works as a child of FilterIssuesDialogFragment; under any other
            // parent the cast throws. Missing options give an empty list, and a null selection is
            // passed on to the adapter as it is.
            val dialog = requireParentFragment() as FilterIssuesDialogFragment
            val args = dialog.requireArguments()
            val options = BundleCompat.getParcelableArrayList(args, ARG_OPTIONS, FilterOption::class.java).orEmpty()
            val selected = BundleCompat.getParcelable(args, ARG_SELECTED, FilterOption::class.java)
            return RecyclerView(inflater.context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = FilterOptionAdapter(options, selected, dialog::onOptionChosen)
            }
        }
    }

    companion object {
        val TAG: String = FilterIssuesDialogFragment::class.java.simpleName
        const val REQUEST_KEY = "FILTER_ISSUES"
        const val KEY_OPTION = "FILTER_OPTION"
        private const val ARG_OPTIONS = "OPTIONS"
        private const val ARG_SELECTED = "SELECTED"

        fun newInstance(options: List<FilterOption>, selected: FilterOption?) = FilterIssuesDialogFragment().apply {
            // The options are copied into an ArrayList, the form that getParcelableArrayList reads
            // back.
            arguments = bundleOf(ARG_OPTIONS to ArrayList(options), ARG_SELECTED to selected)
        }
    }
}
