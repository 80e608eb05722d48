/*
 * Models one notification from the campaigns API and the media files it refers to. Each
 * constructor copies its JSON object into fields through populateDatFromJSON. The outer class
 * keeps its fields read-only from outside, while Media's fields are public and mutable. Media also
 * builds image and template URLs from a caller-supplied base URL.
 */
package com.app.unicaf.notifications

import org.json.JSONObject

class NotificationData (jsonObject:JSONObject) {
    var id:Int = 0
        private set
    var action:Int = 0
        private set
    var content_title:String? = null
        private set
    var content_description:String? = null
        private set
    var content_icon:Int = 0
        private set
    var content_banner:Int = 0
        private set
    var completed_at:String? = null
        private set
    var external_web_url:String? = null
        private set
    var status:Int = 0
        private set
    var template_id:Int = 0
        private set
    var start_date:String? = null
        private set
    var formatted_start_date:String? = null
        private set
    var banner: Media? = null
        private set
    var icon: Media? = null
        private set
    var template: Media? = null
        private set

    init {
        populateDatFromJSON(jsonObject)
    }

    /**
     * The opt* getters do not throw on a missing key: ints default to 0 and strings to "". The
     * nullable String fields therefore come out non-null after parsing.
     */
    fun populateDatFromJSON(originalJSONData:JSONObject) {
        this@NotificationData.id = originalJSONData.optInt("id")
        this@NotificationData.action = originalJSONData.optInt("action")
        this@NotificationData.content_title = originalJSONData.optString("content_title")
        this@NotificationData.content_description = originalJSONData.optString("content_description")
        this@NotificationData.content_icon = originalJSONData.optInt("content_icon")
        this@NotificationData.content_banner = originalJSONData.optInt("content_banner")
        this@NotificationData.completed_at = originalJSONData.optString("completed_at")
        this@NotificationData.external_web_url = originalJSONData.optString("external_web_url")
        this@NotificationData.status = originalJSONData.optInt("status")
        this@NotificationData.template_id = originalJSONData.optInt("template_id")
        this@NotificationData.start_date = originalJSONData.optString("start_date")
        this@NotificationData.formatted_start_date = originalJSONData.optString("formatted_start_date")
        // isNull is true for a missing key and for JSON null, so a Media is built only when the
        // key holds a value.
        this@NotificationData.banner = if(originalJSONData.isNull("banner")) null else Media(originalJSONData.optJSONObject("banner"))
        this@NotificationData.icon = if(originalJSONData.isNull("icon")) null else Media(originalJSONData.optJSONObject("icon"))
        this@NotificationData.template = if(originalJSONData.isNull("template")) null else Media(originalJSONData.optJSONObject("template"))
    }

    class Media(jsonObject:JSONObject) {
        var id:Int = 0
        var original_name:String? = null
        var name:String? = null
        var type:String? = null
        var path:String? = null
        var ext:String? = null
        var created_at:String? = null
        var updated_at:String? = null

        init {
            populateDatFromJSON(jsonObject)
        }
        fun populateDatFromJSON(originalJSONData:JSONObject) {
            this@Media.id = originalJSONData.optInt("id")
            this@Media.original_name = originalJSONData.optString("original_name")
            this@Media.name = originalJSONData.optString("name")
            this@Media.type = originalJSONData.optString("type")
            this@Media.path = originalJSONData.optString("path")
            this@Media.ext = originalJSONData.optString("ext")
            this@Media.created_at = originalJSONData.optString("created_at")
            this@Media.updated_at = originalJSONData.optString("updated_at")
        }

        /**
         * Concatenates the parts with one slash and one dot: base "b/", path "img", name "x" and
         * ext "png" give "b/img/x.png". baseUrl must end with a slash, because none is added after
         * it.
         */
        fun getImageUrl(baseUrl:String):String {
            return baseUrl + path + "/" + name + "." + ext
        }

        /**
         * Only id is used: base "b/" and id 7 give "b/templates/7".
         */
        fun getTemplateUrl(baseUrl:String):String {
            return baseUrl + "templates/" + id
        }
    }
}
