package ui

import javax.inject.Inject
import review.InAppReview

/**
 * Asks the store to let the user review the app.
 */
class ReviewInteractor @Inject constructor() {
    fun requestReview() = InAppReview.launchReviewFlow()
}
