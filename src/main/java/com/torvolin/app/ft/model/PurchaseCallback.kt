/*
 * A single-method callback whose implementers receive an integer type through onClick.
 */
package com.torvolin.app.ft.model

interface PurchaseCallback {
    fun onClick(type: Int)
}
