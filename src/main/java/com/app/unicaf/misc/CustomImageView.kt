package com.app.unicaf.misc

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.app.unicaf.R

/**
 * Image view whose optional XML scale type override replaces the built in scale with a computed
 * matrix.
 */
class CustomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var mScaleTypeOverride: CustomScaleType? = null

    init {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.CustomImageView,
            defStyleAttr, 0
        )
        // Index 0 is the first styleable attribute; a negative value means it was not set. The
        // value indexes the override array, so it must be 0 or 1.
        val enumIntValue = a.getInt(0, -1)
        if (enumIntValue >= 0) {
            setScaleTypeOverride(sScaleTypeOverrideArray[enumIntValue])
            // The matrix scale type is required for the image matrix to be applied.
            scaleType = ScaleType.MATRIX
        }
        a.recycle()
    }

    fun setScaleTypeOverride(scaleTypeOverride: CustomScaleType) {
        checkNotNull(scaleTypeOverride)
        if (mScaleTypeOverride !== scaleTypeOverride) {
            mScaleTypeOverride = scaleTypeOverride
            requestLayout()
            invalidate()
        }
    }

    fun getScaleTypeOverride(): CustomScaleType? {
        return mScaleTypeOverride
    }

    /**
     * The matrix is recomputed whenever the frame is set, because it depends on the view size. A
     * view without an image yet gets it at the layout that setting the image requests.
     */
    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        if (mScaleTypeOverride != null && drawable != null) {
            val matrix = calculateMatrix(mScaleTypeOverride === CustomScaleType.TOP_CROP_STRETCH)
            imageMatrix = matrix
        }
        return changed
    }

    // Scales the drawable to the view width and anchors it to the top; when the drawable is
    // relatively wider, it is either fitted to the height and centered horizontally, or stretched.
    fun calculateMatrix(stretch: Boolean): Matrix {
        val drawableWidth: Int = drawable.intrinsicWidth
        val drawableHeight: Int = drawable.intrinsicHeight
        val availableWidth: Int = width - paddingLeft - paddingRight
        val availableHeight: Int = height - paddingTop - paddingBottom
        // True when the drawable is relatively wider than the space, by cross multiplying to avoid
        // division.
        val widthIsHeightRatio = drawableWidth * availableHeight > availableWidth * drawableHeight
        val matrix = Matrix()
        var dx = 0f
        var dy = 0f
        var sx: Float
        var sy: Float
        // Example: a 200 by 100 drawable in a 100 by 100 space without stretch gives sx 1 and dx
        // -50, centering it.
        if (stretch || !widthIsHeightRatio) {
            sx = availableWidth / drawableWidth.toFloat()
        } else {
            sx = availableHeight / drawableHeight.toFloat()
            dx = (availableWidth - drawableWidth * sx) / 2
        }
        // Stretch on a wide drawable scales each axis on its own, distorting the aspect ratio.
        sy = if (stretch && widthIsHeightRatio) {
            availableHeight / drawableHeight.toFloat()
        } else {
            sx
        }
        matrix.setScale(sx, sy)
        dx = Math.round(dx).toFloat()
        dy = Math.round(dy).toFloat()
        matrix.postTranslate(dx, dy)
        return matrix
    }

    /**
     * Ordinals match the override array used for XML values.
     */
    enum class CustomScaleType(val nativeInt: Int) {
        TOP_CROP(0), TOP_CROP_STRETCH(1);
    }

    companion object {
        private val sScaleTypeOverrideArray = arrayOf(
            CustomScaleType.TOP_CROP,
            CustomScaleType.TOP_CROP_STRETCH
        )
    }
}
