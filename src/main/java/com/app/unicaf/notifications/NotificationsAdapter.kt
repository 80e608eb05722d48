/*
 * Binds a list of notification records to rows of a RecyclerView, and each row's look and tap
 * action depend on that record. Each row shows a title, the description with a grey date suffix
 * and an accent-coloured dot, a banner or icon image, and a date-bucket header. The companion
 * dateLabel sorts a timestamp into a bucket. The header shows only when a row's bucket differs
 * from the row above it, so the order of the list decides the grouping. Tapping a row opens either
 * a browser URL or IpushWebview, depending on the record's action.
 */
package com.app.unicaf.notifications

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.unicaf.R
import com.squareup.picasso.Picasso
import eu.zendelio.ipushlib.IpushWebview
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class NotificationsAdapter(var notifications: ArrayList<NotificationData>) : RecyclerView.Adapter<NotificationViewHolder>() {

    companion object
    {
        // Parses a "yyyy-MM-dd HH:mm:ss" string and counts whole 24-hour periods since then, not
        // calendar days, so 36 hours ago gives 1 ("yesterday") and 23:00 last night seen at 09:00
        // gives 0 ("today"). A date at least a full day ahead, or input that fails to parse,
        // returns null.
        fun dateLabel(ctx:Context,dateStr:String?):String?
        {
            try
            {
                val dateFormat:SimpleDateFormat =  SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val parsedDate:Date = dateFormat.parse(dateStr)
                val deltaMillis:Long = (Date().time)-(parsedDate.time)
                // TimeUnit.convert truncates toward zero, so a date only hours in the future gives
                // 0 and is labelled "today" rather than null.
                var deltaDays:Long = TimeUnit.DAYS.convert(deltaMillis,TimeUnit.MILLISECONDS)

                if(deltaDays<0)
                {
                    return null
                }
                else
                {
                    var resources:Resources = ctx.resources

                    if(deltaDays==0L)
                    {
                        return resources.getString(R.string.today)
                    }
                    else if(deltaDays==1L)
                    {
                        return resources.getString(R.string.yesterday)
                    }
                    else if(deltaDays<7L)
                    {
                        return resources.getString(R.string.last_7_days)
                    }
                    else
                    {
                        return resources.getString(R.string.before)
                    }
                }
            }
            catch(exception: Exception)
            {
                return null
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        var view:View = LayoutInflater.from(parent.context).inflate(R.layout.notification_item,parent,false)
        return NotificationViewHolder(view)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val view:View = holder.itemView
        val ctx:Context = view.context
        val notification:NotificationData = notifications[position]
        val titleView:TextView = view.findViewById(R.id.notifTitle)
        val textView:TextView = view.findViewById(R.id.notifText)
        val imageView:ImageView = view.findViewById(R.id.notifImg)

        titleView.text = notification.content_title

        // Both fields must be non-null for every bound record, or binding throws here.
        val description:String = notification.content_description!!
        val formatted_start_date:String = notification.formatted_start_date!!
        val text:Spannable = SpannableString(description + " ● " + formatted_start_date)

        var accentColor:Int = ctx.resources.getColor(R.color.colorAccent)

        // The " ● " joiner is three characters, so the date starts at description.length + 3 and
        // the dot sits at description.length + 1; for "Hi" the text is "Hi ● 12:00", the dot is
        // index 3 and the date spans 5 to 10.
        text.setSpan(ForegroundColorSpan(Color.GRAY), description.length + 3, description.length + 3 + formatted_start_date.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(ForegroundColorSpan(accentColor), description.length + 1, description.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView.setText(text, TextView.BufferType.SPANNABLE)

        val timeDeltaLayout:ConstraintLayout = view.findViewById(R.id.timeDeltaLayout)
        val timeDeltaLabelText:TextView = view.findViewById(R.id.timeDeltaLabelText)

        // The header is shown only on the first of consecutive rows sharing a label: with labels
        // today, today, yesterday, only rows 0 and 2 show it. The text is set even when the header
        // is hidden.
        var labelText:String? = dateLabel(holder.itemView.context,notifications[position].start_date)
        var lastLabelText:String? = null

        if(position > 0)
        {
            lastLabelText = dateLabel(holder.itemView.context,notifications[position-1].start_date)
        }

        timeDeltaLabelText.text = labelText

        if(labelText!=null && labelText!=lastLabelText)
        {
            timeDeltaLayout.visibility=View.VISIBLE
        }
        else
        {
            timeDeltaLayout.visibility=View.GONE
        }

        var divider:View = view.findViewById(R.id.notifDivider)

        // INVISIBLE rather than GONE keeps the divider's space on the first row.
        if(position > 0)
        {
            divider.visibility = View.VISIBLE
        }
        else
        {
            divider.visibility = View.INVISIBLE
        }

        // Cancels a recycled row's pending load and clears its image before the new load, so a row
        // without media shows nothing.
        Picasso.get().cancelRequest(imageView)
        imageView.setImageDrawable(null)

        var media:NotificationData.Media? = null

        // A banner takes precedence over the icon, and with neither the image stays cleared.
        if(notification.banner != null)
        {
            media = notification.banner
        }
        else
        {
            media = notification.icon
        }

        if(media!=null)
        {
            // The full image URL is built from the base_url string resource.
            Picasso.get().load(media.getImageUrl(view.context.getString(R.string.base_url))).into(imageView)
        }

        var button:ConstraintLayout = view.findViewById(R.id.notificationLayout)

        // A new listener is set on each bind and captures this record, so a recycled row acts on
        // its current record.
        button.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?)
            {
                // 1: open external URL, 2: open rich media template
                if(notification.action==1)
                {
                    // With no URL the tap does nothing, and a device without an app for the link
                    // gets a log line instead of a crash.
                    if(notification.external_web_url!=null)
                    {
                        var browser:Intent = Intent(Intent.ACTION_VIEW)
                        browser.data = Uri.parse(notification.external_web_url)
                        try {
                            view!!.context.startActivity(browser)
                        } catch (e: ActivityNotFoundException) {
                            Log.w("unicaf_log", "No app can open the link: " + notification.external_web_url)
                        }
                    }
                }
                else if(notification.action==2)
                {
                    if(notification.template!=null)
                    {
                        var intent:Intent = Intent(view!!.context,IpushWebview::class.java)
                        // IpushWebview receives the template URL built from base_url and the
                        // record id as campaignId.
                        intent.putExtra("richMediaTemplateUrl",notification.template!!.getTemplateUrl(view.context.getString(R.string.base_url)))
                        intent.putExtra("campaignId",notification.id)
                        view.context.startActivity(intent)
                    }
                }
            }
        })
    }

    /**
     * Reads the list's current size, so changes to notifications need an adapter notify call to
     * show.
     */
    override fun getItemCount(): Int {
        return notifications.size
    }
}
