package com.gallabex.python

import android.content.Context

/** Values such as "payed" that the app keeps in its own SharedPreferences file. */
object SharePayed {
    fun getString(key: String, context: Context): String? =
        context.getSharedPreferences("SharePayed", Context.MODE_PRIVATE).getString(key, null)
}
