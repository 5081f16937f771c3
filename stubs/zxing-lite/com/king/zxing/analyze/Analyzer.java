/* Stand-in for ZXingLite 2.x (com.king.zxing.analyze): frame analyzer type; no frames arrive. */
package com.king.zxing.analyze;

public interface Analyzer {
}
