package com.telrirex.octopi.utils.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property (typically a view binding) that is dropped when the fragment's view is
 * destroyed, so the fragment keeps no view alive after onDestroyView. Reading it before it is set
 * or after the view is gone throws.
 */
fun <T : Any> Fragment.viewBinding(): ReadWriteProperty<Fragment, T> = ViewLifecycleValue(this)

private class ViewLifecycleValue<T : Any>(fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    private var value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // Dropped once onDestroyView, which runs after this and may still read it, is done
                            val old = value
                            android.os.Handler(android.os.Looper.getMainLooper()).post { if (value === old) value = null }
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is read while the fragment has no view")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}
