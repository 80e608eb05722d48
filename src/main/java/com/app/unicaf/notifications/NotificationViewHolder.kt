/*
 * Wraps one notification row view for RecyclerView and adds no fields.
 */
package com.app.unicaf.notifications

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NotificationViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) { }
