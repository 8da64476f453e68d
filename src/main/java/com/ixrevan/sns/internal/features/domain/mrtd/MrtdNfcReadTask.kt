package com.ixrevan.sns.internal.features.domain.mrtd

import android.nfc.tech.IsoDep
import android.util.Base64
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.features.data.model.common.remote.NfcData
import com.ixrevan.sns.internal.log.SnsLog
import com.ixrevan.sns.internal.nfc.NfcConstants
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import net.sf.scuba.smartcards.IsoDepCardService
import org.jmrtd.BACKey
import org.jmrtd.PassportService
import org.jmrtd.lds.SODFile
import java.security.MessageDigest

/**
 * One basic chip read: opens the chip with BAC from the MRZ seed (secure messaging from then on),
 * reads the files the server asks for and the SOD, checks each file against the SOD's hashes and
 * sends the files to the server.
 */
internal class MrtdNfcReadTask(
    private val reader: MrtdNfcReader,
    private val isoDep: IsoDep,
    private val progress: (Int) -> Unit,
) : suspend (CoroutineScope) -> CameraFrame {

    override suspend fun invoke(scope: CoroutineScope): CameraFrame = try {
        val access = reader.access
        val config = MrtdNfcReader.parseConfig(reader, SdkHolder.container?.dynamicRepository?.currentConfig()?.nfcSettings?.dataGroups)
        val service = PassportService(IsoDepCardService(isoDep), PassportService.NORMAL_MAX_TRANCEIVE_LENGTH, PassportService.DEFAULT_MAX_BLOCKSIZE, false, true)
        val files = try {
            service.open()
            service.sendSelectApplet(false)
            progress(8)
            // The seed is the MRZ's key part: document number (9), birth date (6) and expiry date (6), each with its check digit.
            val seed = access.mrtdSeed
            service.doBAC(BACKey(seed.substring(0, 9).trimEnd('<'), seed.substring(10, 16), seed.substring(17, 23)))
            progress(24)
            config.files.mapIndexed { i, name ->
                val bytes = service.getInputStream(NfcConstants.mapping.getValue(name)).readBytes()
                progress(24 + 56 * (i + 1) / config.files.size)
                name to bytes
            }.toMap()
        } finally {
            service.close()
        }
        val sod = SODFile(files.getValue("SOD").inputStream())
        val digest = MessageDigest.getInstance(sod.digestAlgorithm)
        val forged = files.keys.filter { it.startsWith("DG") }.filterNot {
            sod.dataGroupHashes[it.removePrefix("DG").toInt()]?.contentEquals(digest.digest(files.getValue(it))) == true
        }
        if (forged.isNotEmpty()) {
            MrtdRejection("Chip files $forged don't match the security object")
        } else {
            reader.repository.api.api.submitNfc(NfcData(
                documentType = access.idDocType,
                dataGroups = files.mapValues { Base64.encodeToString(it.value, Base64.NO_WRAP) },
                imageId = access.imageId,
                country = access.country,
            ))
            progress(100)
            MrtdSuccess
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        SnsLog.e("ReadMRTDUseCase", "Chip read failed", e)
        MrtdReadFailure(e)
    }
}
