/*
 * Gives the numeric CMS link types named constants, each carrying its number in linkType, from ONE
 * as 1 through TEN as 10.
 */
package com.alvito.maxstore.lib.middle.utils

/**
 * CMS link types: 1 no jump, 2 url, 3 goods detail, 4 goods list, 5 content, 6 company channel,
 * 7 activity zone, 8 coupon centre, 9 brand booth, 10 followed list.
 */
enum class LinkTypeUtils(val linkType: Int) {
    ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5), SIX(6), SEVEN(7), EIGHT(8), NINE(9), TEN(10)
}
