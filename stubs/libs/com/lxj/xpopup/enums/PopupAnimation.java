// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served here): the popup animations a Builder may name.
package com.lxj.xpopup.enums;

/**
 * These are only some of the library's animation values.
 */
public enum PopupAnimation {
  ScaleAlphaFromCenter, TranslateAlphaFromTop, TranslateAlphaFromBottom,
  TranslateFromTop, TranslateFromBottom, TranslateFromLeft, TranslateFromRight, NoAnimation
}
