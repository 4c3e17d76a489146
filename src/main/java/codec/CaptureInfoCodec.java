/*
 * getInstance hands out one shared codec, and its ObjectMapper is reused for every call. encode
 * serializes the info, encrypts it, then measures the result. A result that is too large and any
 * thrown exception both come back as "", so only the log tells a caller which one happened.
 */
package codec;

import com.raldarex.common.utils.AesCryptoUtil;
import com.raldarex.vehicle.models.CaptureVehicleInfo;

import org.codehaus.jackson.map.ObjectMapper;

import java.nio.charset.StandardCharsets;

import logging.Logger;

/**
 * The header of a capture file: the vehicle's CaptureVehicleInfo as JSON (its Jackson names), AES-encrypted
 * (AesCryptoUtil). HVCIRouter writes it in the 1024 bytes kept free at the start of the file, so a header that would
 * not fit is not made ("" is returned).
 */
public class CaptureInfoCodec {
    public static final int HEADER_SIZE = 1024;
    private static final CaptureInfoCodec instance = new CaptureInfoCodec();

    private final ObjectMapper mapper = new ObjectMapper();

    public static CaptureInfoCodec getInstance() {
        return instance;
    }

    public String encode(CaptureVehicleInfo info) {
        try {
            String encoded = AesCryptoUtil.encrypt(mapper.writeValueAsString(info));
            // The limit counts UTF-8 bytes, not characters: a result of 1025 bytes is refused, and
            // one of exactly 1024 is kept.
            if (encoded.getBytes(StandardCharsets.UTF_8).length > HEADER_SIZE) {
                Logger.log("CaptureInfoCodec", "vehicle info does not fit the capture header");
                return "";
            }
            return encoded;
        } catch (Exception e) {
            Logger.log("CaptureInfoCodec", "encode: " + e);
            return "";
        }
    }
}
