// Stand-in for the Kinegram eMRTD Connector (not served by the registry). The real connector relays
// the chip's APDUs to the Kinegram document-validation server, which reads and validates the chip.
// No such server can be had here, so this one reads the chip itself on its own thread (BAC with the
// given access data, the SOD and DG1 through JMRTD), reporting the same status names as it goes;
// it says nothing about the validation a server would do.
package com.kinegram.android.emrtdconnector;

import android.nfc.tech.IsoDep;

import java.util.function.Consumer;

import net.sf.scuba.smartcards.IsoDepCardService;

import org.jmrtd.BACKey;
import org.jmrtd.PassportService;

public final class EmrtdConnector {
    private final Consumer<String> onStatus;
    private final Consumer<Throwable> onClosed;
    private volatile boolean cancelled;

    public EmrtdConnector(String clientId, String validationUrl, Consumer<String> onStatus, Consumer<Throwable> onClosed) {
        this.onStatus = onStatus;
        this.onClosed = onClosed;
    }

    /** Starts the read; onClosed gets null when it ends well, or the failure. */
    public void connect(IsoDep isoDep, String validationId, String documentNumber, String dateOfBirth, String dateOfExpiry) {
        new Thread(() -> {
            try {
                status("CONNECTING_TO_SERVER");
                PassportService service = new PassportService(new IsoDepCardService(isoDep), PassportService.NORMAL_MAX_TRANCEIVE_LENGTH,
                        PassportService.DEFAULT_MAX_BLOCKSIZE, false, true);
                service.open();
                status("READ_ATR_INFO");
                service.sendSelectApplet(false);
                status("ACCESS_CONTROL");
                service.doBAC(new BACKey(documentNumber, dateOfBirth, dateOfExpiry));
                status("READ_SOD");
                service.getInputStream(PassportService.EF_SOD).readAllBytes();
                status("READ_DG1");
                service.getInputStream(PassportService.EF_DG1).readAllBytes();
                service.close();
                status("DONE");
                onClosed.accept(null);
            } catch (Exception e) {
                onClosed.accept(e);
            }
        }, "EmrtdConnector").start();
    }

    public void cancel() {
        cancelled = true;
    }

    private void status(String status) {
        if (cancelled) throw new IllegalStateException("Cancelled");
        onStatus.accept(status);
    }
}
