package com.ixrevan.sns.internal.nfc

/** The chip files (elementary file ids) that a read takes, by their LDS names. */
object NfcConstants {
    @JvmField
    val mapping: Map<String, Short> = mapOf(
        "COM" to 0x011E, "SOD" to 0x011D, "DG1" to 0x0101, "DG2" to 0x0102, "DG7" to 0x0107,
        "DG11" to 0x010B, "DG12" to 0x010C, "DG14" to 0x010E, "DG15" to 0x010F,
    ).mapValues { it.value.toShort() }
}

/** Reads the server's list of files to read ("DG1,DG2,SOD"); an unknown name fails the parse. */
object NfcParser {
    @JvmStatic
    fun parse(config: String): List<String> = config.split(',').map { it.trim().uppercase() }.filter { it.isNotEmpty() }.onEach {
        require(it in NfcConstants.mapping) { "Unknown chip file $it" }
    }
}

/** The files a read takes; without a server list, DG1 (the MRZ) and the SOD that signs it. */
class NfcServerConfig(dataGroups: List<String>?) {
    val files: List<String> = (dataGroups ?: listOf("DG1")).filter { it != "SOD" } + "SOD"
}
