// Stand-in for the Facebook SDK's LoginButton: a plain button; it signs nobody in.
package com.facebook.login.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

class LoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialButton(context, attrs) {

    init {
        // A fixed label; Facebook's LoginButton shows log-out text while someone is signed in.
        text = "Continue with Facebook"
    }
}
