// Stand-in for the billing service, which is not rebuilt here: it says that payment is not
// available and stores no paid value, so the reader stays unpaid.
package com.gallabex.python.stubs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

class PayFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            text = "支付暂不可用"
            gravity = Gravity.CENTER
        }
}
