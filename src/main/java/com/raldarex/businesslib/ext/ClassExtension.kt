package com.raldarex.businesslib.ext

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the binding class given as the first class type argument of the receiver's
 * superclass by calling its static inflate(LayoutInflater) method.
 */
@Keep
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Any.getViewBinding(inflater: LayoutInflater): VB {
    // The receiver's direct superclass must be declared with type arguments, such as
    // BaseActivity<ActivityMainBinding>. Otherwise this cast throws ClassCastException.
    val superclass = javaClass.genericSuperclass
    // Only type arguments that are plain classes are kept. The first of them must be the binding;
    // if none is left, indexing throws.
    val viewBindingClass =
        (superclass as ParameterizedType).actualTypeArguments.filterIsInstance<Class<*>>()[0]
    // The generated inflate is static, so it is invoked with a null receiver.
    return viewBindingClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
        .invoke(null, inflater) as VB
}

/**
 * Inflates the binding class given as the first class type argument of the receiver's
 * superclass by calling its static inflate(LayoutInflater, ViewGroup, boolean) method
 * without attaching to the parent.
 */
@Keep
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Any.getViewBinding(
    inflater: LayoutInflater,
    group: ViewGroup?
): VB {
    val superclass = javaClass.genericSuperclass
    val viewBindingClass =
        (superclass as ParameterizedType).actualTypeArguments.filterIsInstance<Class<*>>()[0]
    // Boolean::class.java is the primitive boolean, which matches the generated
    // inflate(LayoutInflater, ViewGroup, boolean) signature.
    return viewBindingClass.getDeclaredMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.java
    )
        .invoke(null, inflater, group, false) as VB
}
