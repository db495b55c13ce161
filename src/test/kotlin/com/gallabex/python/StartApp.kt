/*
 * Renders the whole window into a 1080 by 1920 ARGB_8888 bitmap after a forced measure and layout.
 * That size matches the configured 360 by 640 dp at xxhdpi, which scales by 3.
 */
package com.gallabex.python

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.FileOutputStream
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The app's start (`mvn test -Dtest=StartApp`): launches MainActivity, saves its first screen to
 *  target/start.png and prints the titles that the screen lists. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartApp : AppTestBase() {
    @Test
    fun startApp() {
        start()
        val root = activity.window.decorView
        root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The relative path resolves against the working directory, so target/ must exist there or
        // FileOutputStream throws.
        FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val list = view<RecyclerView>(R.id.recyclerView3)
        // Only rows laid out as children are printed, and each is cast to TextView.
        for (i in 0 until list.childCount) println((list.getChildAt(i) as TextView).text)
    }
}
