/*
 * Enumerates MRTD error kinds, each paired with the string form held in value.
 */
package com.ixrevan.sns.internal.features.data.model.common

enum class MRTDError(val value: String) {

    Unknown("unknown"),
    ModuleNotFound("moduleNotFound"),
    ModuleMisconfigured("moduleMisconfigured"),
    HardwareUnavailable("hardwareUnavailable"),
    OsVersionUnsupported("osVersionUnsupported"),
    UserSkipped("userSkipped"),
    UserCanceled("userCancelled"),
    AccessDataMissing("accessDataMissing"),
    AccessDataRejected("accessDataRejected")

}
