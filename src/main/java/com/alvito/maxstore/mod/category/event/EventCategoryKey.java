package com.alvito.maxstore.mod.category.event;

/**
 * 分类key 的定义
 */
public interface EventCategoryKey {

    //分类加载完成
    String CATEGORY_WEB_LOADING_FINISH = "category_web_loading_finish";
}
