package com.dradetro.collective.app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dradetro.collective.app.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every kept binding class inflates its layout and finds each view it looks up, with the type it
 * casts to: a missing id or a wrong view type in res/layout fails here. The two activity layouts
 * hold a NavHostFragment, which only an activity can inflate: the start tests cover them.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Widen)
        val inflater = LayoutInflater.from(context)
        val folder = File(javaClass.classLoader!!.getResource("com/dradetro/collective/app/databinding/ActivityMainBinding.class")!!.toURI()).parentFile
        val bindings = folder.list()!!.filter { it.endsWith("Binding.class") && !it.startsWith("Activity") }
        assertEquals(37, bindings.size)
        for (name in bindings) {
            val type = Class.forName(javaClass.`package`!!.name + "." + name.removeSuffix(".class"))
            type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, inflater, FrameLayout(context), false)
        }
    }
}
