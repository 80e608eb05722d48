/*
 * Fills a grid of university buttons, spanCount columns wide, from Globals.universities. Each cell
 * shows the university's logo or a placeholder, and tapping it asks MainActivity to open a tab for
 * that university's host. Each button's shadow outline is shifted by dimension offsets. The cell's
 * padding depends on its row, computed from its position and spanCount, so only the first row gets
 * top padding and the last row gets the larger bottom padding.
 */
package com.app.unicaf.recyclerView

import android.content.res.Resources
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.unicaf.R
import com.app.unicaf.mainMenu.MainActivity
import com.app.unicaf.misc.Globals
import com.app.unicaf.misc.UniData

/**
 * spanCount should equal the grid's column count and must not be zero, since rows are found by
 * dividing by it.
 */
class UnisAdapter(var spanCount:Int):RecyclerView.Adapter<UnisViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnisViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.university, parent, false)
        return UnisViewHolder(view)
    }

    override fun onBindViewHolder(holder: UnisViewHolder, position: Int)
    {
        // When getUniByIndex gives null, the cell binds UniData.errorData() instead.
        val universityData:UniData = Globals.getUniByIndex(position) ?: UniData.errorData()
        val layout:View = holder.layout

        val button:ConstraintLayout = layout.findViewById(R.id.uniButton)
        val resources:Resources = layout.resources

        val imageView:ImageView = layout.findViewById(R.id.imageView)
        val loadedDrawable:Drawable? = universityData.getLogo()

        if(loadedDrawable!=null)
        {
            imageView.setImageDrawable(loadedDrawable)
        }
        else
        {
            imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.placeholder_16x6, layout.context.theme))
        }

        button.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View?)
            {
                (v!!.context as MainActivity).openTab(universityData.host!!)
            }
        })

        // Shift the shadow outline by the elevation offsets
        button.outlineProvider = object: ViewOutlineProvider()
        {
            override fun getOutline(view: View, outline: Outline)
            {
                // Starts from the background drawable's outline; the offset is applied only from
                // API 22 on, so older devices keep the unshifted outline.
                BACKGROUND.getOutline(view, outline)

                val elevationOffsetHorizontal:Int = view.resources.getDimensionPixelSize(R.dimen.elevationOffsetHorizontal)
                val elevationOffsetVertical:Int = view.resources.getDimensionPixelSize(R.dimen.elevationOffsetVertical)

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                {
                    outline.offset(elevationOffsetHorizontal,elevationOffsetVertical)
                }
            }
        }

        // All four sides are set on every bind, with top starting at 0, so a recycled cell never
        // keeps padding from its former position.
        var padding:Padding = Padding(0,0,0,0)
        val paddingVertical:Int = layout.resources.getDimensionPixelSize(R.dimen.paddingVertical)
        val paddingHorizontal:Int = layout.resources.getDimensionPixelSize(R.dimen.paddingHorizontalInner)
        val paddingBottom:Int = layout.resources.getDimensionPixelSize(R.dimen.paddingButtonList)

        padding.left = paddingHorizontal
        padding.right = paddingHorizontal
        padding.bottom = paddingBottom

        // With spanCount 2 and 5 items, rows are 0,0,1,1,2: items 0 and 1 get top padding and item
        // 4 alone gets paddingVertical at the bottom; a single row gets both.
        if(rowIndex(position)==0)
        {
            padding.top = paddingVertical
        }

        if(rowIndex(position)==highestRowIndex())
        {
            padding.bottom = paddingVertical
        }

        layout.setPadding(padding.left,padding.top,padding.right,padding.bottom)
    }

    fun rowIndex(position:Int):Int
    {
        // Integer division: position 5 with spanCount 2 is row 2.
        return position / spanCount
    }

    fun highestRowIndex():Int
    {
        return rowIndex(itemCount-1)
    }

    fun unfilledRow(position:Int):Boolean
    {
        // True only for cells in a last row that is partly filled; with 5 items and spanCount 2,
        // item 4 qualifies.
        return ((itemCount % spanCount != 0) && (rowIndex(position)==highestRowIndex()))
    }

    override fun getItemCount(): Int {
        return Globals.universities.size
    }

    /**
     * A mutable holder, so the row rules can overwrite single sides before applying them.
     */
    class Padding(var left:Int,var top:Int,var right:Int,var bottom:Int)
}
