/*
 * Turns Android permission strings into display names from the string resources, merging
 * permissions that share a name.
 */
package com.alvito.maxstore.lib.widget.utils

import android.Manifest
import android.content.Context

import com.alvito.maxstore.lib.widget.R

object PermissionNameUtils {

    /**
     * 获取权限名称
     */
    fun getPermissionName(
        context: Context, permission: List<String>
    ): ArrayList<String> {
        val listName: ArrayList<String> = arrayListOf()
        // Names keep first-seen order without duplicates, so [CAMERA, ACCESS_FINE_LOCATION,
        // ACCESS_COARSE_LOCATION] gives two entries, camera then location. An empty list gives an
        // empty list.
        permission.forEach {
            val permissionName = getPermissionName(context, it)
            if (!listName.contains(permissionName)) {
                listName.add(permissionName)
            }
        }
        return listName
    }

    private fun getPermissionName(context: Context, permission: String): String {
        // Each unrecognised permission maps to an empty string, so that string appears at most
        // once in the list returned by the public overload.
        return when (permission) {
            Manifest.permission.CAMERA -> {
                context.resources.getString(R.string.text_permission_camera)
            }
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION -> {
                context.resources.getString(R.string.text_permission_location)
            }
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE -> {
                context.resources.getString(R.string.text_permission_external_storage)
            }
            Manifest.permission.CALL_PHONE -> {
                context.resources.getString(R.string.text_permission_call_phone)
            }
            else -> {
                ""
            }
        }
    }
}
