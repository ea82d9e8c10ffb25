/*
 * Installs the subclass's toolbar as the support action bar in onPostCreate. That runs after
 * onCreate, so the layout holding the toolbar is already set. The activity theme must not supply
 * its own action bar, or AppCompat throws.
 */
package com.dranotix.tickets.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * A screen of the SDK: its toolbar, from the layout the subclass sets in onCreate, becomes the
 * action bar, with the home button shown.
 */
abstract class TmxBaseActivity : AppCompatActivity() {

    abstract fun getToolbar(): Toolbar

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setSupportActionBar(getToolbar())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
