/*
 * Holds a university grid cell and looks up its universityLayout container once, at creation.
 */
package com.app.unicaf.recyclerView

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.unicaf.R

class UnisViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
    val layout:ViewGroup = itemView.findViewById(R.id.universityLayout)
}
