// Stand-in for the Zendesk help-centre SDK (com.zendesk.sdk): instead of the help centre it opens a
// plain screen listing what it was given and the device metadata.
package com.zendesk.sdk.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView

/**
 * Every extra is listed as "key: value" in sorted key order, so the screen only echoes the
 * arguments passed to show and renders no help-centre content.
 */
class HelpCenterActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        @Suppress("DEPRECATION")
        val text = extras.keySet().sorted().joinToString("\n") { "$it: ${extras.get(it)}" }
        setContentView(ScrollView(this).apply { addView(TextView(context).apply { this.text = text; setPadding(32, 32, 32, 32) }) })
    }

    companion object {
        const val EXTRA_DEVICE_METADATA = "device metadata"

        fun show(
            context: Context,
            label: String,
            url: String,
            applicationName: String,
            applicationId: String,
            oauthClientId: String,
            categories: List<String>,
            showContactUs: Boolean,
            deviceMetadata: HashMap<String, String>
        ) = context.startActivity(
            Intent(context, HelpCenterActivity::class.java)
                .putExtra("label", label)
                .putExtra("url", url)
                .putExtra("application name", applicationName)
                .putExtra("application id", applicationId)
                .putExtra("oauth client id", oauthClientId)
                .putExtra("categories", categories.joinToString())
                .putExtra("contact us", showContactUs)
                .putExtra(EXTRA_DEVICE_METADATA, deviceMetadata)
        )
    }
}
