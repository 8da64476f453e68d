// Stand-in for an e-passport chip (ICAO 9303 eMRTD) on an NFC tag; no chip or NFC reader can be had
// here. It is the tag service behind an android.nfc.Tag with IsoDep, and answers the reader's APDUs
// as the chip would for the document number, birth date and expiry date it is made with: it selects
// the eMRTD application, runs the chip's side of Basic Access Control (challenge, mutual
// authentication with keys from the MRZ, session keys), then only takes secure-messaging commands
// (3DES encryption, retail MAC, send sequence counter) to select and read its files: DG1 with the
// MRZ, DG11, and the SOD, signed by its own document signer key, that holds their hashes. Wrong access data
// are refused with 6300, as a chip does.
package emrtd;

import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.IBinder;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import net.sf.scuba.data.Gender;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.crypto.engines.DESEngine;
import org.bouncycastle.crypto.macs.ISO9797Alg3Mac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.jmrtd.Util;
import org.jmrtd.lds.SODFile;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.MRZInfo;

public final class EmrtdChipStandIn implements INfcTag {
    private static final byte[] EMRTD_AID = {(byte) 0xA0, 0, 0, 2, 0x47, 0x10, 0x01};
    private static final SecureRandom RANDOM = new SecureRandom();

    private final SecretKey kEnc;
    private final SecretKey kMac;
    private final Map<Integer, byte[]> files = new HashMap<>();
    private byte[] rndIc;
    private SecretKey ksEnc;
    private SecretKey ksMac;
    private byte[] ssc;
    private byte[] selected;
    /** Every command APDU as it reached the chip (secure-messaging ones still wrapped). */
    public final java.util.List<byte[]> commands = new java.util.ArrayList<>();
    /** Set to make the chip leave the field (the tag is lost) after this many more commands. */
    public volatile int commandsBeforeLoss = Integer.MAX_VALUE;

    /** A chip for the document; dates are YYMMDD. */
    public EmrtdChipStandIn(String documentNumber, String dateOfBirth, String dateOfExpiry) {
        try {
            // The MRZ's document number field is 9 characters, filled with '<'.
            StringBuilder number = new StringBuilder(documentNumber);
            while (number.length() < 9) number.append('<');
            byte[] seed = Util.computeKeySeed(number.toString(), dateOfBirth, dateOfExpiry, "SHA-1", true);
            kEnc = Util.deriveKey(seed, Util.ENC_MODE);
            kMac = Util.deriveKey(seed, Util.MAC_MODE);
            byte[] dg1 = new DG1File(new MRZInfo("P", "UTO", "HOLDER", "TEST", documentNumber, "UTO", dateOfBirth, Gender.UNSPECIFIED,
                    dateOfExpiry, "")).getEncoded();
            files.put(0x0101, dg1);
            // DG11 (additional personal details) with an empty tag list: the SOD signs at least two groups.
            byte[] dg11 = {0x6B, 0x03, 0x5C, 0x01, 0x00};
            files.put(0x010B, dg11);
            Map<Integer, byte[]> hashes = new HashMap<>();
            hashes.put(1, MessageDigest.getInstance("SHA-256").digest(dg1));
            hashes.put(11, MessageDigest.getInstance("SHA-256").digest(dg11));
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair signer = generator.generateKeyPair();
            files.put(0x011D, new SODFile("SHA-256", "SHA256withRSA", hashes, signer.getPrivate(), certificate(signer)).getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The tag that a reader finds when this chip comes into the field. */
    public Tag tag() {
        return new Tag(new byte[]{4, 1, 2, 3}, new int[]{TagTechnology.ISO_DEP}, new Bundle[]{new Bundle()}, 1, 0L, this);
    }

    /** Replaces DG1 without re-signing it, as a forged chip would. */
    public void forgeDg1(byte[] content) {
        files.put(0x0101, content);
    }

    /** The chip's answer to one command APDU. */
    public synchronized byte[] process(byte[] apdu) {
        commands.add(apdu);
        try {
            boolean secured = (apdu[0] & 0x0C) == 0x0C;
            if (ssc != null && !secured) return sw(0x6988);
            if (secured) {
                if (ssc == null) return sw(0x6882);
                byte[][] plain = unwrap(apdu);
                if (plain == null) return sw(0x6988);
                return wrap(command(apdu[1], apdu[2], apdu[3], plain[0], plain[1] == null ? 0 : (plain[1][0] & 0xFF)));
            }
            int lc = apdu.length > 5 ? apdu[4] & 0xFF : 0;
            byte[] data = Arrays.copyOfRange(apdu, 5, 5 + lc);
            int le = apdu.length == 5 ? apdu[4] & 0xFF : apdu.length > 5 + lc ? apdu[5 + lc] & 0xFF : 0;
            return command(apdu[1], apdu[2], apdu[3], data, le);
        } catch (Exception e) {
            return sw(0x6F00);
        }
    }

    // Runs one plain command; answers data || SW1 SW2.
    private byte[] command(byte ins, byte p1, byte p2, byte[] data, int le) throws Exception {
        switch (ins) {
            case (byte) 0xA4:
                if (p1 == 4) return Arrays.equals(data, EMRTD_AID) ? sw(0x9000) : sw(0x6A82);
                if (ssc == null) return sw(0x6982);
                selected = files.get(((data[0] & 0xFF) << 8) | (data[1] & 0xFF));
                return selected == null ? sw(0x6A82) : sw(0x9000);
            case (byte) 0x84:
                rndIc = new byte[8];
                RANDOM.nextBytes(rndIc);
                return concat(rndIc, sw(0x9000));
            case (byte) 0x82:
                return mutualAuthenticate(data);
            case (byte) 0xB0:
                if (ssc == null) return sw(0x6982);
                if (selected == null) return sw(0x6986);
                int offset = ((p1 & 0x7F) << 8) | (p2 & 0xFF);
                if (offset > selected.length) return sw(0x6B00);
                int length = Math.min(le == 0 ? 256 : le, selected.length - offset);
                return concat(Arrays.copyOfRange(selected, offset, offset + length), sw(0x9000));
            default:
                return sw(0x6D00);
        }
    }

    // BAC, the chip's side: check the terminal's MAC and our challenge, answer with our key half.
    private byte[] mutualAuthenticate(byte[] data) throws Exception {
        if (rndIc == null || data.length != 40) return sw(0x6700);
        byte[] eIfd = Arrays.copyOf(data, 32);
        if (!Arrays.equals(mac(kMac, Util.pad(eIfd, 8)), Arrays.copyOfRange(data, 32, 40))) return sw(0x6300);
        byte[] s = crypt(Cipher.DECRYPT_MODE, kEnc, eIfd);
        if (!Arrays.equals(Arrays.copyOfRange(s, 8, 16), rndIc)) return sw(0x6300);
        byte[] rndIfd = Arrays.copyOf(s, 8);
        byte[] kIc = new byte[16];
        RANDOM.nextBytes(kIc);
        byte[] eIc = crypt(Cipher.ENCRYPT_MODE, kEnc, concat(rndIc, rndIfd, kIc));
        byte[] answer = concat(eIc, mac(kMac, Util.pad(eIc, 8)), sw(0x9000));
        byte[] seed = new byte[16];
        for (int i = 0; i < 16; i++) seed[i] = (byte) (s[16 + i] ^ kIc[i]);
        ksEnc = Util.deriveKey(seed, Util.ENC_MODE);
        ksMac = Util.deriveKey(seed, Util.MAC_MODE);
        ssc = concat(Arrays.copyOfRange(rndIc, 4, 8), Arrays.copyOfRange(rndIfd, 4, 8));
        rndIc = null;
        return answer;
    }

    // A secure-messaging command's data and Le, or null when its MAC is wrong.
    private byte[][] unwrap(byte[] apdu) throws Exception {
        increment();
        byte[] body = Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xFF));
        byte[] do87 = new byte[0], do97 = new byte[0], cc = null;
        for (int i = 0; i < body.length; ) {
            int tag = body[i] & 0xFF;
            int[] len = length(body, i + 1);
            byte[] object = Arrays.copyOfRange(body, i, len[1] + len[0]);
            if (tag == 0x87) do87 = object;
            else if (tag == 0x97) do97 = object;
            else if (tag == 0x8E) cc = Arrays.copyOfRange(body, len[1], len[1] + len[0]);
            i = len[1] + len[0];
        }
        byte[] header = Util.pad(new byte[]{(byte) (apdu[0] | 0x0C), apdu[1], apdu[2], apdu[3]}, 8);
        if (cc == null || !Arrays.equals(mac(ksMac, Util.pad(concat(ssc, header, do87, do97), 8)), cc)) return null;
        byte[] data = new byte[0];
        if (do87.length > 0) {
            int[] len = length(do87, 1);
            data = Util.unpad(crypt(Cipher.DECRYPT_MODE, ksEnc, Arrays.copyOfRange(do87, len[1] + 1, len[1] + len[0])));
        }
        return new byte[][]{data, do97.length > 0 ? new byte[]{do97[2]} : null};
    }

    // The answer under secure messaging: encrypted data, the status word and the MAC over both.
    private byte[] wrap(byte[] answer) throws Exception {
        increment();
        byte[] data = Arrays.copyOf(answer, answer.length - 2);
        byte[] do87 = new byte[0];
        if (data.length > 0) {
            byte[] encrypted = concat(new byte[]{1}, crypt(Cipher.ENCRYPT_MODE, ksEnc, Util.pad(data, 8)));
            do87 = concat(new byte[]{(byte) 0x87}, lengthBytes(encrypted.length), encrypted);
        }
        byte[] do99 = {(byte) 0x99, 2, answer[answer.length - 2], answer[answer.length - 1]};
        byte[] cc = mac(ksMac, Util.pad(concat(ssc, do87, do99), 8));
        return concat(do87, do99, new byte[]{(byte) 0x8E, 8}, cc, sw(0x9000));
    }

    private void increment() {
        for (int i = ssc.length - 1; i >= 0 && ++ssc[i] == 0; i--) {
            // carries into the next byte
        }
    }

    // {length, offset of the value} of the BER length at offset.
    private static int[] length(byte[] bytes, int offset) {
        int first = bytes[offset] & 0xFF;
        if (first < 0x80) return new int[]{first, offset + 1};
        int n = first & 0x7F, value = 0;
        for (int i = 1; i <= n; i++) value = (value << 8) | (bytes[offset + i] & 0xFF);
        return new int[]{value, offset + 1 + n};
    }

    private static byte[] lengthBytes(int length) {
        return length < 0x80 ? new byte[]{(byte) length} : length < 0x100 ? new byte[]{(byte) 0x81, (byte) length}
                : new byte[]{(byte) 0x82, (byte) (length >> 8), (byte) length};
    }

    private static byte[] crypt(int mode, SecretKey key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
        cipher.init(mode, key, new IvParameterSpec(new byte[8]));
        return cipher.doFinal(data);
    }

    // ISO 9797-1 MAC algorithm 3 over already padded data.
    private static byte[] mac(SecretKey key, byte[] padded) {
        ISO9797Alg3Mac mac = new ISO9797Alg3Mac(new DESEngine());
        mac.init(new KeyParameter(Arrays.copyOf(key.getEncoded(), 16)));
        mac.update(padded, 0, padded.length);
        byte[] out = new byte[8];
        mac.doFinal(out, 0);
        return out;
    }

    private static byte[] sw(int sw) {
        return new byte[]{(byte) (sw >> 8), (byte) sw};
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }

    // A self-signed document signer certificate for the SOD.
    private static X509Certificate certificate(KeyPair keys) throws Exception {
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        X500Name name = new X500Name("CN=Document Signer,C=UTO");
        AlgorithmIdentifier algorithm = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption);
        tbs.setSerialNumber(new ASN1Integer(BigInteger.ONE));
        tbs.setIssuer(name);
        tbs.setSubject(name);
        tbs.setStartDate(new Time(new Date(0)));
        tbs.setEndDate(new Time(new Date(4102444800000L)));
        tbs.setSignature(algorithm);
        tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(keys.getPublic().getEncoded()));
        TBSCertificate certificate = tbs.generateTBSCertificate();
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(certificate.getEncoded());
        ASN1EncodableVector parts = new ASN1EncodableVector();
        parts.add(certificate);
        parts.add(algorithm);
        parts.add(new DERBitString(signature.sign()));
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new java.io.ByteArrayInputStream(new DERSequence(parts).getEncoded()));
    }

    // The tag service: one tag that answers transceive with process() while it is in the field.
    @Override public int connect(int handle, int technology) { return 0; }
    @Override public int reconnect(int handle) { return 0; }
    @Override public int[] getTechList(int handle) { return new int[]{TagTechnology.ISO_DEP}; }
    @Override public boolean isNdef(int handle) { return false; }
    @Override public boolean isPresent(int handle) { return commandsBeforeLoss > 0; }

    @Override
    public TransceiveResult transceive(int handle, byte[] data, boolean raw) {
        if (commandsBeforeLoss-- <= 0) return new TransceiveResult(TransceiveResult.RESULT_TAGLOST, null);
        return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, process(data));
    }

    @Override public NdefMessage ndefRead(int handle) { return null; }
    @Override public int ndefWrite(int handle, NdefMessage message) { return -1; }
    @Override public int ndefMakeReadOnly(int handle) { return -1; }
    @Override public boolean ndefIsWritable(int handle) { return false; }
    @Override public int formatNdef(int handle, byte[] key) { return -1; }
    @Override public Tag rediscover(int handle) { return tag(); }
    @Override public int setTimeout(int technology, int timeout) { return 0; }
    @Override public int getTimeout(int technology) { return 10000; }
    @Override public void resetTimeouts() { }
    @Override public boolean canMakeReadOnly(int ndefType) { return false; }
    @Override public int getMaxTransceiveLength(int technology) { return 261; }
    @Override public boolean getExtendedLengthApdusSupported() { return false; }
    @Override public boolean isTagUpToDate(long cookie) { return true; }
    @Override public IBinder asBinder() { return null; }
}
