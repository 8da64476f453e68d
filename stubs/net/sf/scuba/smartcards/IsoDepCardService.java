// Stand-in for scuba-sc-android's IsoDepCardService (not served by the registry): JMRTD's card
// service over an Android IsoDep tag, each command APDU sent with IsoDep.transceive.
package net.sf.scuba.smartcards;

import android.nfc.tech.IsoDep;

import java.io.IOException;

public final class IsoDepCardService extends CardService {
    private final IsoDep isoDep;

    public IsoDepCardService(IsoDep isoDep) {
        this.isoDep = isoDep;
    }

    @Override
    public void open() throws CardServiceException {
        try {
            if (!isoDep.isConnected()) isoDep.connect();
            isoDep.setTimeout(10000);
        } catch (IOException e) {
            throw new CardServiceException(e.toString());
        }
    }

    @Override
    public boolean isOpen() {
        return isoDep.isConnected();
    }

    @Override
    public ResponseAPDU transmit(CommandAPDU command) throws CardServiceException {
        try {
            return new ResponseAPDU(isoDep.transceive(command.getBytes()));
        } catch (IOException e) {
            throw new CardServiceException(e.toString());
        }
    }

    @Override
    public byte[] getATR() {
        return isoDep.getHistoricalBytes();
    }

    @Override
    public void close() {
        try {
            isoDep.close();
        } catch (IOException ignored) {
            // The tag is gone already.
        }
    }

    @Override
    public boolean isConnectionLost(Exception e) {
        return !isoDep.isConnected();
    }
}
