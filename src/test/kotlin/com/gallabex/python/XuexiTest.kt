/*
 * Tests the download button on xuexiFragment. A paid reader gets a DialogX dialog whose positive
 * button copies its tip text to the clipboard. An unpaid reader goes to sign-in, returns to
 * xuexiFragment, and is then sent to payFragment.
 */
package com.gallabex.python

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import com.kongzue.dialogx.R as DialogXR

class XuexiTest : AppTestBase() {
    @Test
    fun paidReaderSeesTheLinksAndCopiesThem() {
        start(paid = true)
        tab(R.id.xuexiFragment)
        click(R.id.button_download)
        // The dialog's views are found under the activity's decor view, so the ids from DialogX's
        // own R are looked up there.
        val dialog = activity.window.decorView
        assertEquals("下载地址", dialog.findViewById<TextView>(DialogXR.id.txt_dialog_title).text.toString())
        val links = dialog.findViewById<TextView>(DialogXR.id.txt_dialog_tip).text.toString()
        dialog.findViewById<View>(DialogXR.id.btn_selectPositive).performClick()
        idle()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(links, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unpaidReaderIsSentToSignInThenToBilling() {
        start()
        tab(R.id.xuexiFragment)
        click(R.id.button_download)
        assertEquals(R.id.loginRegisterFragment, destination)
        signIn()
        assertEquals(R.id.xuexiFragment, destination)
        click(R.id.button_download)
        assertEquals(R.id.payFragment, destination)
    }
}
