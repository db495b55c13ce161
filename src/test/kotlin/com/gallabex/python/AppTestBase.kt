/*
 * Gives Robolectric tests a running MainActivity and helpers that act and then drain the main
 * looper, so each assertion sees the screen after queued navigation and UI work have run. start
 * seeds the two SharedPreferences files before the activity is built, since screens read them as
 * they open. destination and fragment read the current screen through the NavHostFragment.
 */
package com.gallabex.python

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app as its host does and drives it by taps, typing and the bottom bar. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    lateinit var activity: MainActivity

    /**
     * commit rather than apply writes the values synchronously, so they are stored before the
     * activity reads them; a false flag writes nothing.
     */
    fun start(paid: Boolean = false, loggedIn: Boolean = false) {
        val app = RuntimeEnvironment.getApplication()
        if (paid) app.getSharedPreferences("SharePayed", Context.MODE_PRIVATE).edit().putString("payed", "1").commit()
        if (loggedIn) app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("isLoggedIn", true).commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    fun tab(id: Int) {
        view<BottomNavigationView>(R.id.nav_view).selectedItemId = id
        idle()
    }

    /**
     * Throws via !! when the nav controller has no current destination.
     */
    val destination: Int
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination!!.id

    /**
     * The primary navigation fragment in the NavHostFragment's child manager is the screen now
     * shown; tests cast it to a screen class.
     */
    val fragment: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!

    /** Taps the sign-in stand-in's one button. */
    fun signIn() {
        (fragment.requireView() as ViewGroup).getChildAt(0).performClick()
        idle()
    }

    /** Lays the whole list out at once, so that every row is on screen. */
    fun rows(): List<View> {
        val list = view<RecyclerView>(R.id.recyclerView3)
        // An exact 1080 by 20000 pixel layout gives every row a view holder, so
        // findViewHolderForAdapterPosition is non-null for each position; a row beyond that height
        // would get no holder and !! would throw.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    fun clickRow(position: Int) {
        rows()[position].performClick()
        idle()
    }
}
