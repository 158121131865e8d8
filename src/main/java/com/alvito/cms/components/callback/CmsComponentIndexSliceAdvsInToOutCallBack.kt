/*
 * Declares no members, so a class can implement it without adding any methods.
 */
package com.alvito.cms.components.callback

interface CmsComponentIndexSliceAdvsInToOutCallBack {

}
