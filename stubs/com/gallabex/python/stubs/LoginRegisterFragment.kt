// Stand-in for the sign-in service, which is not rebuilt here: one button records the user as
// logged in (isLoggedIn in app_prefs) and goes back.
package com.gallabex.python.stubs

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

class LoginRegisterFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val button = Button(requireContext()).apply {
            text = "登录"
            setOnClickListener {
                requireActivity().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                    .edit().putBoolean("isLoggedIn", true).apply()
                findNavController().popBackStack()
            }
        }
        return FrameLayout(requireContext()).apply {
            addView(button, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        }
    }
}
