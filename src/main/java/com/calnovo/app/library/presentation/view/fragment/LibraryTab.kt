package com.calnovo.app.library.presentation.view.fragment

import com.audiencemedia.app1095.R

/** The read tab's lists, in the order the tabs show them. */
enum class LibraryTab(val titleRes: Int) {
    LibraryTabMagazine(R.string.library_tab_magazines),
    LibraryTabDownloaded(R.string.library_tab_downloaded),
    LibraryTabArchived(R.string.library_tab_archived),
    LibraryTabBookmarks(R.string.library_tab_bookmarks)
}
