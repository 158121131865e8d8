/*
 * Empty marker interface extended by both the string and Uri result callbacks.
 */
package com.alvito.maxstore.lib.matisse.callback

interface ResultCallBack {
}
