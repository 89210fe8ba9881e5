/*
 * indexdata wraps status, msg and a nested data record. Every field has a default, allowing
 * no-argument construction.
 */
package com.torvolin.app.ft.model

class AppstartModel {
    data class indexdata(
        var status: Int = -1,
        var msg: String = "",
        var data: data = data()
    )

    data class data(
        var id: String = "",
        var img: String = "",
        var img_link: String = ""
    )
}
