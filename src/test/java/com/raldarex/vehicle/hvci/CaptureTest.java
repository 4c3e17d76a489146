package com.raldarex.vehicle.hvci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raldarex.common.utils.AesCryptoUtil;
import com.raldarex.common.utils.StorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import capture.CaptureManager;

/** Capturing the engine's traffic to an encrypted file with a vehicle-info header. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
    private static File waitForNewCapture(int before) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            List<String> paths = CaptureManager.getInstance().getRecordHandler().getCapturePaths();
            if (paths.size() > before) return new File(paths.get(paths.size() - 1));
            Thread.sleep(20);
        }
        throw new AssertionError("no capture file");
    }

    @Test
    public void captureWritesEncryptedRecordsAndTheVehicleHeader() throws Exception {
        HVCIRouter router = new HVCIRouter("BENZ", "EU");
        router.setSerialNumber("SN-0042");
        router.setVehicleInfoProp(0, "WDB1240821A123456");
        int before = CaptureManager.getInstance().getRecordHandler().getCapturePaths().size();

        router.onCaptureStateChange(true);
        File file = waitForNewCapture(before);
        router.onSetCaptureInfo("TX", "22 F1 90");
        router.onSetCaptureInfo("RX", "62 F1 90 57 44 42");
        router.onCaptureStateChange(false);

        assertEquals(StorageUtil.getCaptureDir("EU"), file.getParent() + File.separator);
        assertTrue(file.getName(), file.getName().matches("EU_BENZ_\\d{14}\\.dat"));
        assertEquals(file.getPath(), new String(Files.readAllBytes(new File(StorageUtil.getRecordTempFile()).toPath()),
                StandardCharsets.UTF_8));
        String header = "";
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
        String info = AesCryptoUtil.decrypt(header);
        assertTrue(info, info.contains("\"serialNumber\":\"SN-0042\""));
        assertTrue(info, info.contains("\"vin\":\"WDB1240821A123456\""));
        assertTrue(info, info.contains("\"carBrand\":\"BENZ\""));

        byte[] all = Files.readAllBytes(file.toPath());
        String[] records = new String(all, 1024, all.length - 1024, StandardCharsets.UTF_8).split("\n\r");
        assertEquals(2, records.length);
        assertFalse(records[0].contains("22 F1 90"));
        assertTrue(AesCryptoUtil.decrypt(records[0]).matches("\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d \\d{3}]\tTX 22 F1 90"));
        assertTrue(AesCryptoUtil.decrypt(records[1]).endsWith("\tRX 62 F1 90 57 44 42"));
    }

    @Test
    public void captureWithoutRecordsLeavesNoFile() throws Exception {
        HVCIRouter router = new HVCIRouter("BENZ", "null");
        int before = CaptureManager.getInstance().getRecordHandler().getCapturePaths().size();

        router.onCaptureStateChange(true);
        File file = waitForNewCapture(before);
        assertTrue(file.getName().startsWith("BENZ_"));
        router.onCaptureStateChange(false);
        for (int i = 0; i < 100 && file.exists(); i++) Thread.sleep(20);

        assertFalse(file.exists());
    }
}
