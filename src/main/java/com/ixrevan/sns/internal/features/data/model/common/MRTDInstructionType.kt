/*
 * Enumerates MRTD instruction types, each with a string value equal to its constant name with a
 * lowercase first letter.
 */
package com.ixrevan.sns.internal.features.data.model.common

enum class MRTDInstructionType(val value: String) {

    ECard("eCard"),
    EPassportDataPage("ePassportDataPage"),
    EPassportBackCoverInside("ePassportBackCoverInside"),
    EPassportBackCoverOutside("ePassportBackCoverOutside"),
    EPassportFrontCoverInside("ePassportFrontCoverInside"),
    EPassportFrontCoverOutside("ePassportFrontCoverOutside")

}
