package com.calnovo.services.model.response

/** One article of an issue's table of contents. id is also the story id of the article. */
data class TocEntryDto(val id: Int, val title: String, val page: Int)
