/*
 * Builds the university menu by hand instead of with a RecyclerView. UnisAdapter creates and binds
 * each item, and the items are placed SPAN_COUNT to a row in a vertical LinearLayout. The
 * toolbar's notifications item opens NotificationsActivity.
 */
package com.app.unicaf.mainMenu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.app.unicaf.R
import com.app.unicaf.notifications.NotificationsActivity
import com.app.unicaf.recyclerView.UnisAdapter

class UniversitiesFragment() : Fragment() {
    var actionBar: Toolbar? = null
    var appTitle: View? = null
    var notificationButtonLayout: ConstraintLayout? = null
    var universitiesGrid: LinearLayout? = null
    var rvScrollTo: Int = 0

    companion object {
        const val SPAN_COUNT = 2
    }

    /**
     * The system recreates fragments through the no-argument constructor, so after recreation
     * rvScrollTo is 0.
     */
    constructor(rvScrollTo: Int) : this() {
        this.rvScrollTo = rvScrollTo
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_front_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        actionBar = view.findViewById(R.id.actionBar)
        appTitle = view.findViewById(R.id.appTitle)

        actionBar!!.menu.findItem(R.id.notifications).setOnMenuItemClickListener {
            val intent = Intent(view.context, NotificationsActivity::class.java)
            startActivity(intent)
            // Returning true marks the click as handled.
            return@setOnMenuItemClickListener true
        }
        universitiesGrid = view.findViewById(R.id.universitiesGrid)
        addUniViews(universitiesGrid!!)
    }


    fun addUniViews(universitiesGrid: ViewGroup) {
        val adapter = UnisAdapter(SPAN_COUNT)
        var uniRow: View? = null
        var res = universitiesGrid.resources
        for (i in 0 until adapter.itemCount) {
            // A new padded row starts at every multiple of SPAN_COUNT, and items in between reuse
            // the current row. With 5 items, rows start at i = 0, 2 and 4, and the last row holds
            // one item.
            if (i % SPAN_COUNT == 0) {
                uniRow = LayoutInflater.from(context).inflate(
                    R.layout.universities_row,
                    universitiesGrid,
                    false
                )
                var horizontalPadding = res.getDimensionPixelSize(R.dimen.paddingHorizontalOuter)
                uniRow!!.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                universitiesGrid.addView(uniRow)
            }

            val layout = uniRow!!.findViewById<LinearLayout>(R.id.uniRowLayout)
            if (adapter.unfilledRow(i)) {
                // Placeholder that takes up the space of the missing items in an incomplete row
                val dummy = LayoutInflater.from(context).inflate(R.layout.dummy_view, layout, false)

                val lastRowItems = adapter.itemCount % SPAN_COUNT
                val unfilledItems = SPAN_COUNT - lastRowItems
                // The placeholder gets half the missing width so lone items are centered. With 5
                // items, lastRowItems = 1 and unfilledItems = 1, so the dummy weighs 0.5 and sits
                // left of an item of weight 1. Out of a weight sum of 2, that leaves 0.5 empty on
                // the right.
                val dLayoutParams = LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.MATCH_PARENT, unfilledItems / 2f
                )
                dLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

                dummy.layoutParams = dLayoutParams
                // The dummy is added before the item, so it takes the left side of the row.
                layout.addView(dummy)
            }
            // The adapter's create and bind calls are made directly, with the row layout as parent
            // and view type 0.
            val viewHolder = adapter.onCreateViewHolder(layout!!, 0)
            adapter.onBindViewHolder(viewHolder, i)
            layout.addView(viewHolder.itemView)

            // Width 0 with weight 1 out of a sum of 2 gives each item half the row, whatever its
            // own measured width.
            layout.weightSum = 2f
            (viewHolder.itemView.layoutParams as LinearLayout.LayoutParams).weight = 1.0f
            (viewHolder.itemView.layoutParams as LinearLayout.LayoutParams).width = 0
        }
    }
}
