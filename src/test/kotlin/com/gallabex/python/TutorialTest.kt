/*
 * Exercises the tutorial list on daimaFragment: its rows, search through searchEditText, and the
 * gate on opening rows. Tests expect an unpaid reader to open positions 0 to 9 in detailFragment,
 * and to be sent from position 10 to loginRegisterFragment when logged out or to payFragment when
 * logged in. A logged-in reader with a search active goes to payFragment from any row, and a paid
 * reader opens any row.
 */
package com.gallabex.python

import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class TutorialTest : AppTestBase() {
    /**
     * Each row's item view is cast straight to TextView, so a row must be a bare TextView.
     */
    private fun titles() = rows().map { (it as TextView).text.toString() }

    private fun search(text: String) {
        view<EditText>(R.id.searchEditText).setText(text)
        idle()
    }

    private fun assertOpened(heading: String) {
        assertEquals(R.id.detailFragment, destination)
        // The detail page is loaded as data with a base URL, so the check looks for the heading
        // inside the HTML string rather than at a URL.
        assertTrue(shadowOf(view<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("<h2>$heading</h2>"))
    }

    @Test
    fun listsTheTitlesOfTutorialsWithTitleAndBody() {
        start()
        val titles = titles()
        assertEquals(12, titles.size)
        assertEquals("Python 简介", titles[0])
        assertFalse("进阶篇" in titles)
    }

    @Test
    fun searchMatchesBodyIgnoringCaseAndClearingBringsTheListBack() {
        start()
        val all = titles()
        search("ENUMERATE")
        assertEquals(listOf("循环"), titles())
        search("")
        assertEquals(all, titles())
    }

    @Test
    fun unpaidReaderOpensRowsUnderTenAndBackReturnsToTheList() {
        start()
        // Position 9 is the last row an unpaid reader may open.
        clickRow(9)
        assertOpened("异常处理")
        assertFalse(activity.isShowing())
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.daimaFragment, destination)
        assertTrue(activity.isShowing())
    }

    @Test
    fun rowTenSendsToSignInThenToBillingWhichLeavesTheReaderUnpaid() {
        start()
        clickRow(10)
        assertEquals(R.id.loginRegisterFragment, destination)
        signIn()
        assertEquals(R.id.daimaFragment, destination)
        // Now logged in but still unpaid, the same row goes to payFragment, and the null check
        // shows that no paid value was stored.
        clickRow(10)
        assertEquals(R.id.payFragment, destination)
        assertNull(SharePayed.getString("payed", activity))
    }

    @Test
    fun searchTextSendsAnyRowToThePaywall() {
        start(loggedIn = true)
        search("Python")
        clickRow(0)
        assertEquals(R.id.payFragment, destination)
    }

    @Test
    fun paidReaderOpensAnyRowWithOrWithoutSearch() {
        start(paid = true)
        clickRow(11)
        assertOpened("类与对象")
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        search("dog")
        clickRow(0)
        assertOpened("类与对象")
    }
}
