package com.ixrevan.sns.internal.features.data.model.common

/** Something a form shows that is not one of the config's fields. */
sealed class FormSource

/** A choice of one of [options]; [selectedIndex] is the one chosen (-1 for none). */
class SelectionSource(@JvmField val selectedIndex: Int, @JvmField val title: String?, @JvmField val options: List<SelectionItem>) : FormSource()

/** A text shown as it is. */
class SingleValueSource(@JvmField val value: Any) : FormSource()

typealias SelectionGroup = SelectionSource

typealias InstructionsItem = SingleValueSource
