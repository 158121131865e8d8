/*
 * Holds shared string constants, each equal to its own field name.
 */
package com.alvito.maxstore.config;

public interface Configs {
    //登陆loading框展示标识
    String show_login_loading = "show_login_loading";
}
