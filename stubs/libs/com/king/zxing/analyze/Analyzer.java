// Stand-in for ZXingLite 2.x (com.github.jenly1314:zxing-lite, package com.king.zxing; not served here): decodes one camera frame given as its luminance (Y) plane, width x height bytes.
package com.king.zxing.analyze;

import com.google.zxing.Result;

public interface Analyzer {
  /** The code found in the frame, or null. */
  Result analyze(byte[] luminance, int width, int height);
}
