package com.ixrevan.sns.internal.features.data.model.common

import com.ixrevan.sns.internal.features.data.model.common.remote.RuleBounds

/**
 * One option of a selection field as a view shows it: the stored [value], the [title] shown, and
 * either a [description] line or whether it starts [selected].
 */
data class SelectionItem @JvmOverloads constructor(
    @JvmField val value: String,
    @JvmField val title: String,
    @JvmField val description: String? = null,
    @JvmField val selected: Boolean = false,
) {
    constructor(value: String, title: String, selected: Boolean?) : this(value, title, null, selected == true)

    /** The title under the name the form sources use. */
    @JvmField val label: String = title
}

/**
 * A limit a field's format sets: how many items (characters of a text, files of a list) it takes.
 * Formats read "count:N" (at most N) or "range:MIN-MAX".
 */
sealed class AttachmentLimit

class CountLimit(@JvmField val maxCount: Int) : AttachmentLimit()

class SizeLimit(@JvmField val countRange: IntRange) : AttachmentLimit()

object AttachmentLimitCompanion {
    /** The limit the format names, or null for a format without one. */
    @JvmStatic
    fun fromType(format: String?): AttachmentLimit? {
        val (kind, arg) = format?.split(':', limit = 2)?.takeIf { it.size == 2 } ?: return null
        return when (kind) {
            "count" -> arg.trim().toIntOrNull()?.let { CountLimit(it) }
            "range" -> arg.split('-').mapNotNull { it.trim().toIntOrNull() }.takeIf { it.size == 2 }
                ?.let { SizeLimit(it[0]..it[1]) }
            else -> null
        }
    }
}

/**
 * The rule a list field's type sets on its number of entries: "count:MIN-MAX" (a count between
 * the bounds), "value:MIN-MAX" (a number between them), "scaled:MAX" (up to MAX). Any other type
 * takes any count.
 */
sealed class FieldRule {
    /** Whether [number] keeps the rule. */
    abstract fun accepts(number: Double): Boolean
}

class CountRule(@JvmField val bounds: RuleBounds) : FieldRule() {
    override fun accepts(number: Double) = number >= bounds.min && number <= bounds.max
}

class ValueRule(@JvmField val min: Double, @JvmField val max: Double) : FieldRule() {
    override fun accepts(number: Double) = number >= min && number <= max
}

class ScaledRule(@JvmField val max: Double) : FieldRule() {
    override fun accepts(number: Double) = number <= max
}

object FieldRuleCompanion {
    @JvmStatic
    fun fromType(type: String?): FieldRule {
        val kind = type?.substringBefore(':')
        val args = type?.substringAfter(':', "")?.split('-')?.mapNotNull { it.trim().toDoubleOrNull() }.orEmpty()
        return when {
            kind == "count" && args.size == 2 -> CountRule(RuleBounds(args[0], args[1]))
            kind == "value" && args.size == 2 -> ValueRule(args[0], args[1])
            kind == "scaled" && args.size == 1 -> ScaledRule(args[0])
            else -> CountRule(RuleBounds(0.0, Double.MAX_VALUE))
        }
    }
}
