// Stand-in for ZXingLite 2.x (com.github.jenly1314:zxing-lite, package com.king.zxing; not served here): the decode hints for zxing core: DEFAULT_HINTS (QR code and the common 1D/2D codes) and
// ALL_HINTS (every format zxing core reads).
package com.king.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public final class DecodeFormatManager {
  public static final Map<DecodeHintType, Object> ALL_HINTS = hints(EnumSet.allOf(BarcodeFormat.class));
  public static final Map<DecodeHintType, Object> DEFAULT_HINTS = hints(EnumSet.of(
      BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC,
      BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
      BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.ITF));
  public static final Map<DecodeHintType, Object> QR_CODE_HINTS = hints(EnumSet.of(BarcodeFormat.QR_CODE));

  private DecodeFormatManager() {}

  private static Map<DecodeHintType, Object> hints(Collection<BarcodeFormat> formats) {
    Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.unmodifiableList(new java.util.ArrayList<>(formats)));
    hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    return Collections.unmodifiableMap(hints);
  }
}
