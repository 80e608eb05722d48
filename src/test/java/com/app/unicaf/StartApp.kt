package com.app.unicaf

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.app.unicaf.misc.Globals
import java.io.File
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start (README): not a test, so the plain `mvn test` leaves it out. It starts the ipush
 * server replacement with the data folder of -Dipush.data (an empty one without), launches the
 * launcher activity, prints what the main menu shows and saves a screenshot of it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class StartApp : AppHost() {

    /**
     * Without -Dipush.data the folder that AppHost picks is served instead.
     */
    override fun dataFolder(): File = System.getProperty("ipush.data")?.let { File(it) } ?: super.dataFolder()

    @Test
    fun start() {
        val activity = launchMainMenu().get()
        // The menu is printed only after the first install's report has reached the server, so the
        // request list below already holds it.
        subscribe()
        waitFor("the first install's report") { posted("custom-action").isNotEmpty() }

        val toolbar = activity.findViewById<Toolbar>(R.id.actionBar)
        val menu = (0 until toolbar.menu.size()).joinToString(" ") { "[${toolbar.menu.getItem(it).title}]" }
        println("\nipush server replacement on port ${server.port()}, data folder $data")
        println("${activity.getString(R.string.app_name)}, main menu")
        println("toolbar: app title image, $menu")
        println(activity.getString(R.string.front_page_text))
        tiles(activity).forEachIndexed { i, tile ->
            val uni = Globals.getUniByIndex(i)!!
            // Each logo is matched with equals, so a drawable that equals neither logo counts as a
            // placeholder.
            val logo = when (tile.findViewById<ImageView>(R.id.imageView).drawable) {
                uni.getLogo(true) -> "logged-in logo"
                uni.getLogo(false) -> "logo"
                else -> "placeholder"
            }
            // There are two tiles per row, so index 3 is tile 4 on row 2.
            println("tile ${i + 1}, row ${i / 2 + 1}: ${uni.label} (https://${uni.host}), $logo")
        }
        for (request in server.received()) {
            println("ipush server got: ${request.method} ${request.path} ${request.body}")
        }

        val root = activity.window.decorView
        // The decor view must be laid out first, because a width or height of 0 makes createBitmap
        // throw.
        val screenshot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screenshot))
        // The path is relative to the working directory, so the file lands in target only when run
        // from the project root.
        val file = File("target/main-menu.png")
        // PNG is lossless, so the quality of 100 is ignored.
        file.outputStream().use { screenshot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}\n")
    }
}
