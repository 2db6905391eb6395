// Stands in for net.sourceforge.zbar.ImageScanner of the ZBar Android library (native JNI, not runnable on a JVM).
// Decodes the frame with com.google.zxing:core (luminance source + HybridBinarizer + MultiFormatReader),
// limited to the symbologies enabled through setConfig, and keeps the found symbols for getResults().
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ImageScanner {
    /** ZBar symbology type to the zxing format that decodes it. */
    private static final Map<Integer, BarcodeFormat> FORMATS = new LinkedHashMap<>();

    static {
        FORMATS.put(Symbol.EAN8, BarcodeFormat.EAN_8);
        FORMATS.put(Symbol.UPCE, BarcodeFormat.UPC_E);
        FORMATS.put(Symbol.UPCA, BarcodeFormat.UPC_A);
        FORMATS.put(Symbol.EAN13, BarcodeFormat.EAN_13);
        FORMATS.put(Symbol.I25, BarcodeFormat.ITF);
        FORMATS.put(Symbol.CODABAR, BarcodeFormat.CODABAR);
        FORMATS.put(Symbol.CODE39, BarcodeFormat.CODE_39);
        FORMATS.put(Symbol.PDF417, BarcodeFormat.PDF_417);
        FORMATS.put(Symbol.QRCODE, BarcodeFormat.QR_CODE);
        FORMATS.put(Symbol.CODE93, BarcodeFormat.CODE_93);
        FORMATS.put(Symbol.CODE128, BarcodeFormat.CODE_128);
    }

    /** Enabled ZBar types; like ZBar, every symbology starts enabled. */
    private final Set<Integer> enabled = new LinkedHashSet<>(FORMATS.keySet());
    private final MultiFormatReader reader = new MultiFormatReader();
    private SymbolSet results = new SymbolSet(Collections.<Symbol>emptyList());

    /**
     * symbology 0 applies the setting to every symbology. Only ENABLE changes decoding: zxing's
     * binarizer reads the whole (cropped) frame, so X_DENSITY/Y_DENSITY have nothing to tune.
     */
    public int setConfig(int symbology, int config, int value) {
        if (config != Config.ENABLE) {
            return 0;
        }
        if (symbology == Symbol.NONE) {
            enabled.clear();
            if (value != 0) {
                enabled.addAll(FORMATS.keySet());
            }
        } else if (FORMATS.containsKey(symbology)) {
            if (value != 0) {
                enabled.add(symbology);
            } else {
                enabled.remove(symbology);
            }
        }
        return 0;
    }

    /** Returns the number of symbols found (0 or 1), or -1 for an unusable image. */
    public int scanImage(Image image) {
        results = new SymbolSet(Collections.<Symbol>emptyList());
        boolean grey = "Y800".equals(image.format) || "GREY".equals(image.format);
        if (!grey || image.data == null || image.data.length < image.width * image.height) {
            return -1;
        }
        if (enabled.isEmpty() || image.cropWidth == 0 || image.cropHeight == 0) {
            return 0;
        }
        ArrayList<BarcodeFormat> formats = new ArrayList<>();
        for (Integer type : enabled) {
            formats.add(FORMATS.get(type));
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width,
                image.height, image.cropX, image.cropY, image.cropWidth, image.cropHeight, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            ArrayList<Symbol> found = new ArrayList<>();
            // Only the first code zxing decodes is kept, so a frame gives at most one symbol,
            // unlike ZBar, which reports every code it finds in the frame.
            found.add(new Symbol(typeOf(result.getBarcodeFormat()), result.getText()));
            results = new SymbolSet(found);
            return 1;
        } catch (ReaderException e) {
            return 0;
        } finally {
            reader.reset();
        }
    }

    public SymbolSet getResults() {
        return results;
    }

    private static int typeOf(BarcodeFormat format) {
        for (Map.Entry<Integer, BarcodeFormat> entry : FORMATS.entrySet()) {
            if (entry.getValue() == format) {
                return entry.getKey();
            }
        }
        return Symbol.NONE;
    }
}
