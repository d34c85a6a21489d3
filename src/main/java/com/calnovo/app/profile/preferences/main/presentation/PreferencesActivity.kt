package com.calnovo.app.profile.preferences.main.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Shows one of the profile's screens (preferences, sync), named by its fragment class. */
class PreferencesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val screen = supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra(EXTRA_SCREEN)!!)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, screen).commit()
        }
    }

    companion object {
        private const val EXTRA_SCREEN = "EXTRA_SCREEN"

        fun getCallingIntent(context: Context, screen: Class<out Fragment>): Intent =
            Intent(context, PreferencesActivity::class.java).putExtra(EXTRA_SCREEN, screen.name)
    }
}
