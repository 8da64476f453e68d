package com.ixrevan.sns.internal.features.domain

/**
 * Combines the root state, the runtime flags and the extra flags of the common repository;
 * any positive signal marks the device as compromised.
 *
 * Call [checkSecurityFlags] from a background thread.
 */
internal object DeviceIntegrityCheck {

    /**
     * Reads each holder's current value once. Later changes to the holders do not affect this
     * result.
     */
    fun checkSecurityFlags(state: SdkInitializer): Boolean {
        val rootResult = state.commonRepository.rootHolder.rootState.value.isRooted()

        val flags = state.commonRepository.flagsHolder.flags.value
        val flagsCompromised = flags.debuggerAttached ||
            flags.hookDetected ||
            flags.emulator ||
            flags.tampered ||
            state.commonRepository.keyAttestation.isCompromised

        val extra = state.commonRepository.extraHolder.extra.value
        val extraCompromised = extra.systemTampered || extra.packageTampered

        return rootResult || flagsCompromised || extraCompromised
    }

}
