package com.dradetro.collective.app.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on first access, e.g.
 * `private val binding by viewBinding(FragmentXBinding::bind)`. Only valid while the fragment has
 * a view.
 */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewBindingDelegate(bind)

class FragmentViewBindingDelegate<T : ViewBinding>(
    private val bind: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }

        // Throws when the fragment has no view, like requireView below.
        val viewLifecycle = thisRef.viewLifecycleOwner.lifecycle
        val newBinding = bind(thisRef.requireView())

        // While the view is being destroyed the binding is handed out but not kept, or it would
        // outlive its view and be returned for the next one.
        if (viewLifecycle.currentState != Lifecycle.State.DESTROYED) {
            binding = newBinding
            viewLifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            })
        }
        return newBinding
    }
}
