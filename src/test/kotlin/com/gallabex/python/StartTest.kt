/*
 * Checks that the app starts on daimaFragment and that the bar opens each tab. It also checks that
 * switching to the notifications tab from settings brings the bar back and reads the paid value
 * seeded by start(paid = true).
 */
package com.gallabex.python

import com.gallabex.python.page3.NotificationsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTestBase() {
    @Test
    fun startsOnTheListAndTheBarOpensEachTab() {
        start()
        assertEquals(R.id.daimaFragment, destination)
        assertTrue(activity.isShowing())
        tab(R.id.xuexiFragment)
        assertEquals(R.id.xuexiFragment, destination)
        tab(R.id.notificationsFragment)
        assertEquals(R.id.notificationsFragment, destination)
        tab(R.id.daimaFragment)
        assertEquals(R.id.daimaFragment, destination)
    }

    @Test
    fun notificationsTabReadsPaidStateAndShowsTheBarAgain() {
        start(paid = true)
        click(R.id.button_setting)
        assertFalse(activity.isShowing())
        tab(R.id.notificationsFragment)
        assertEquals(R.id.notificationsFragment, destination)
        assertTrue(activity.isShowing())
        // The test expects payed to be true because start stored "1" under "payed" in SharePayed
        // before launch.
        assertTrue((fragment as NotificationsFragment).payed)
    }
}
