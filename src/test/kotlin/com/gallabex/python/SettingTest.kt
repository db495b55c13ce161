/*
 * Drives the settings screen opened by button_setting. It checks that the bottom bar hides there
 * and that the R.id.tuichudenglu and R.id.zhuxiaozhanghu cards follow the isLoggedIn flag in
 * app_prefs. It also checks that each info card opens a bundled HTML page in yinsiFragment and
 * that the close buttons return to the previous screen.
 */
package com.gallabex.python

import android.content.Context
import android.view.View
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SettingTest : AppTestBase() {
    private fun accountCardsVisibility() =
        listOf(view<View>(R.id.tuichudenglu).visibility, view<View>(R.id.zhuxiaozhanghu).visibility)

    @Test
    fun settingsHidesTheBarAndAccountCardsWhenLoggedOutAndClosesBackToTheList() {
        start()
        click(R.id.button_setting)
        assertEquals(R.id.settingFragment, destination)
        assertFalse(activity.isShowing())
        assertEquals(listOf(View.GONE, View.GONE), accountCardsVisibility())
        click(R.id.third_close_button2)
        assertEquals(R.id.daimaFragment, destination)
        assertTrue(activity.isShowing())
    }

    @Test
    fun eachInfoCardLoadsItsShippedPageAndClosesBackToSettings() {
        start()
        click(R.id.button_setting)
        for ((card, page) in listOf(R.id.yinsi_card to "yinsi", R.id.xieyi_card to "xieyi", R.id.fankui_card to "fankui")) {
            click(card)
            assertEquals(R.id.yinsiFragment, destination)
            assertEquals("file:///android_asset/json/$page.html", shadowOf(view<WebView>(R.id.third_webview)).lastLoadedUrl)
            // lastLoadedUrl only records the request; opening the asset also proves that
            // json/$page.html ships in assets, since open throws when the file is absent.
            activity.assets.open("json/$page.html").close()
            click(R.id.third_close_button)
            assertEquals(R.id.settingFragment, destination)
        }
    }

    @Test
    fun logoutAndDeleteEachShowWhenLoggedInAndClearTheLogin() {
        start()
        val prefs = activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        for ((card, message) in listOf(R.id.tuichudenglu to "已退出登录", R.id.zhuxiaozhanghu to "账户已注销")) {
            // The flag is set again on each pass because the previous card cleared it, and it must
            // be committed before settings opens, where the cards' visibility is read.
            prefs.edit().putBoolean("isLoggedIn", true).commit()
            click(R.id.button_setting)
            assertEquals(listOf(View.VISIBLE, View.VISIBLE), accountCardsVisibility())
            click(card)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
            assertEquals(R.id.daimaFragment, destination)
            assertFalse(prefs.getBoolean("isLoggedIn", false))
            click(R.id.button_setting)
            assertEquals(listOf(View.GONE, View.GONE), accountCardsVisibility())
            // Closes settings so that the next pass starts from daimaFragment again.
            click(R.id.third_close_button2)
        }
    }
}
