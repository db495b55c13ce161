/*
 * Inflates fragment_notifications and wraps its root view, leaving the caller to choose whether
 * that root joins the parent.
 */
package com.gallabex.python.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gallabex.python.R

/** View binding of layout fragment_notifications, in the form that view binding generates. */
class FragmentNotificationsBinding private constructor(val root: View) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNotificationsBinding {
            val root = inflater.inflate(R.layout.fragment_notifications, parent, false)
            // Inflation is always unattached; the root is added only when asked, and with a null
            // parent nothing is attached.
            if (attachToParent) parent?.addView(root)
            return FragmentNotificationsBinding(root)
        }
    }
}
