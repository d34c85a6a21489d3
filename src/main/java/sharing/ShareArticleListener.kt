package sharing

import com.calnovo.sdk.OnShareArticleListener

/**
 * The app's share handler for the reader's stories.
 */
interface ShareArticleListener : OnShareArticleListener
