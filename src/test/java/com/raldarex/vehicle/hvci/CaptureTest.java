/*
 * Checks HVCIRouter's traffic capture. onCaptureStateChange(true) creates a capture file and
 * writes that file's path into the record temp file, onSetCaptureInfo adds one record per call,
 * and onCaptureStateChange(false) ends the capture. The file is read back as a 1024-byte header,
 * zero-padded after its text, followed by records split by "\n\r". The header and each record are
 * Base64 of an IV plus AES/CBC ciphertext under the key stored in the preferences. A capture that
 * got no records leaves no file behind.
 */
package com.raldarex.vehicle.hvci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.raldarex.common.utils.StorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import prefs.PreferenceStore;

/** Capturing the engine's traffic to an encrypted file with a vehicle-info header. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
    /** The capture file a start makes, named in the record temp file (which the test clears before the start). */
    private static File waitForNewCapture() throws Exception {
        // Polls up to 100 times at 20 ms, about 2 s, because the file may appear after the start
        // call returns. The temp file must exist and name a regular file.
        File named = new File(StorageUtil.getRecordTempFile());
        for (int i = 0; i < 100; i++) {
            if (named.exists()) {
                File capture = new File(new String(Files.readAllBytes(named.toPath()), StandardCharsets.UTF_8));
                if (capture.isFile()) return capture;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no capture file");
    }

    /** A text the capture wrote: Base64 of IV + AES/CBC ciphertext, under the key kept in the preferences. */
    private static String decrypt(String encoded) throws Exception {
        byte[] in = Base64.decode(encoded, Base64.NO_WRAP);
        byte[] key = Base64.decode(PreferenceStore.getInstance().getString("capture_aes_key", ""), Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The first 16 decoded bytes serve as the IV and the remainder as ciphertext.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }

    @Test
    public void captureWritesEncryptedRecordsAndTheVehicleHeader() throws Exception {
        HVCIRouter router = new HVCIRouter("BENZ", "EU");
        router.setSerialNumber("SN-0042");
        router.setVehicleInfoProp(0, "WDB1240821A123456");
        // Deleting the temp file first makes waitForNewCapture wait for this start's file and not
        // one left by an earlier run.
        new File(StorageUtil.getRecordTempFile()).delete();

        router.onCaptureStateChange(true);
        File file = waitForNewCapture();
        router.onSetCaptureInfo("TX", "22 F1 90");
        router.onSetCaptureInfo("RX", "62 F1 90 57 44 42");
        router.onCaptureStateChange(false);

        // The file lies in the capture directory of the region given to the router and is named
        // region_brand_ plus 14 digits.
        assertEquals(StorageUtil.getCaptureDir("EU"), file.getParent() + File.separator);
        assertTrue(file.getName(), file.getName().matches("EU_BENZ_\\d{14}\\.dat"));
        assertEquals(file.getPath(), new String(Files.readAllBytes(new File(StorageUtil.getRecordTempFile()).toPath()),
                StandardCharsets.UTF_8));
        String header = "";
        // Retries for about 2 s: readFully throws EOFException until the file holds at least 1024
        // bytes, and the header text ends at the first zero byte.
        for (int i = 0; i < 100 && header.isEmpty(); i++) {
            Thread.sleep(20);
            try (RandomAccessFile rf = new RandomAccessFile(file, "r")) {
                byte[] start = new byte[1024];
                rf.readFully(start);
                int end = 0;
                while (end < start.length && start[end] != 0) end++;
                header = new String(start, 0, end, StandardCharsets.UTF_8);
            } catch (java.io.EOFException e) {
                // records not written yet
            }
        }
        String info = decrypt(header);
        assertTrue(info, info.contains("\"serialNumber\":\"SN-0042\""));
        assertTrue(info, info.contains("\"vin\":\"WDB1240821A123456\""));
        assertTrue(info, info.contains("\"carBrand\":\"BENZ\""));

        byte[] all = Files.readAllBytes(file.toPath());
        // Records start right after the 1024-byte header; the two onSetCaptureInfo calls must give
        // exactly two.
        String[] records = new String(all, 1024, all.length - 1024, StandardCharsets.UTF_8).split("\n\r");
        assertEquals(2, records.length);
        // The command text must not appear in plain form in the file.
        assertFalse(records[0].contains("22 F1 90"));
        // A decrypted record is a bracketed timestamp down to milliseconds, a tab, then the
        // direction and payload as passed in.
        assertTrue(decrypt(records[0]).matches("\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d \\d{3}]\tTX 22 F1 90"));
        assertTrue(decrypt(records[1]).endsWith("\tRX 62 F1 90 57 44 42"));
    }

    @Test
    public void captureWithoutRecordsLeavesNoFile() throws Exception {
        // With the region given as the string "null", the file name carries no region prefix and
        // starts with the brand.
        HVCIRouter router = new HVCIRouter("BENZ", "null");
        new File(StorageUtil.getRecordTempFile()).delete();

        router.onCaptureStateChange(true);
        File file = waitForNewCapture();
        assertTrue(file.getName().startsWith("BENZ_"));
        router.onCaptureStateChange(false);
        // Waits up to about 2 s for the empty capture to be removed.
        for (int i = 0; i < 100 && file.exists(); i++) Thread.sleep(20);

        assertFalse(file.exists());
    }
}
