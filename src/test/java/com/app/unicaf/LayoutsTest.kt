/*
 * Checks the generated view bindings and CustomImageView's matrices. The first test inflates each
 * binding with the main activity's inflater and checks that one bound view sits where its layout
 * puts it, so a renamed or moved id fails here. The second checks the main menu background's
 * top-crop setup. It then lays out a fresh view holding a wide drawable and compares the stretch
 * matrix with the plain top-crop one.
 */
package com.app.unicaf

import android.graphics.Matrix
import android.graphics.drawable.ShapeDrawable
import android.widget.ImageView
import com.app.unicaf.databinding.ActivityMainBinding
import com.app.unicaf.databinding.ActivityNotificationsBinding
import com.app.unicaf.databinding.DummyViewBinding
import com.app.unicaf.databinding.FragmentFrontPageBinding
import com.app.unicaf.databinding.FragmentUniversitiesBinding
import com.app.unicaf.databinding.FragmentViewUniversityBinding
import com.app.unicaf.databinding.NotificationItemBinding
import com.app.unicaf.databinding.UniversitiesRowBinding
import com.app.unicaf.databinding.UniversityBinding
import com.app.unicaf.misc.CustomImageView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class LayoutsTest : AppHost() {

    /**
     * Matrix.getValues writes the nine entries row by row, so index 0 is the x scale, index 2 the
     * x translation and index 4 the y scale.
     */
    private fun values(matrix: Matrix) = FloatArray(9).also { matrix.getValues(it) }

    @Test
    fun everyBindingInflatesAndBindsItsLayout() {
        val inflater = launchMainMenu().get().layoutInflater

        ActivityMainBinding.inflate(inflater).let { assertSame(it.root, it.fragmentContainerView.parent) }
        ActivityNotificationsBinding.inflate(inflater).let { assertSame(it.root, it.rvNotifications.parent) }
        DummyViewBinding.inflate(inflater).let { assertEquals(R.id.dummy_view, it.dummyView.id) }
        // The grid sits two levels below the container, with one view between them.
        FragmentFrontPageBinding.inflate(inflater).let { assertSame(it.universitiesContainer, it.universitiesGrid.parent.parent) }
        FragmentUniversitiesBinding.inflate(inflater).let { assertSame(it.root, it.universitiesRV.parent) }
        FragmentViewUniversityBinding.inflate(inflater).let { assertSame(it.root, it.swipeRefreshLayout.parent) }
        NotificationItemBinding.inflate(inflater).let { assertSame(it.notificationImg, it.notifImg.parent) }
        UniversitiesRowBinding.inflate(inflater).let { assertSame(it.root, it.uniRowLayout.parent) }
        UniversityBinding.inflate(inflater).let { assertSame(it.uniButton, it.imageView.parent) }
    }

    @Test
    fun customImageViewSetsTheTopCropMatrix() {
        val background = launchMainMenu().get().findViewById<CustomImageView>(R.id.backgroundImg)
        assertEquals(CustomImageView.CustomScaleType.TOP_CROP, background.getScaleTypeOverride())
        assertEquals(ImageView.ScaleType.MATRIX, background.scaleType)
        // The applied matrix must match exactly what calculateMatrix(false) gives for the current
        // size.
        assertArrayEquals(values(background.calculateMatrix(false)), values(background.imageMatrix), 0f)

        // A drawable twice as wide as the view: top crop centres it, the stretch squeezes it. The
        // view is laid out once before it has an image, as an override declared in XML can be.
        val view = CustomImageView(background.context)
        view.setScaleTypeOverride(CustomImageView.CustomScaleType.TOP_CROP_STRETCH)
        view.scaleType = ImageView.ScaleType.MATRIX
        // This first layout runs while the view has no drawable, so the matrix code must cope with
        // that case.
        view.layout(0, 0, 100, 100)
        view.setImageDrawable(ShapeDrawable().apply { intrinsicWidth = 200; intrinsicHeight = 100 })
        view.layout(0, 0, 100, 100)
        // A 200×100 drawable in a 100×100 view is stretched: x scales by 100 / 200 = 0.5 and y by
        // 1, with no translation.
        assertArrayEquals(floatArrayOf(0.5f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f), values(view.imageMatrix), 0f)
        // Without the stretch the height already fits, so the scale stays 1 and x is shifted by
        // (100 - 200) / 2 = -50 to centre the drawable.
        assertArrayEquals(floatArrayOf(1f, 0f, -50f, 0f, 1f, 0f, 0f, 0f, 1f), values(view.calculateMatrix(false)), 0f)
    }
}
