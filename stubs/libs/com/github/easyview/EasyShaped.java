// Stand-in for EasyView (com.github.easyview, not served here): the corner, stroke and radius accessors every
// Easy* view has, each reading or writing the view's EasyShape.
package com.github.easyview;

public interface EasyShaped {
    EasyShape easyShape();

    default void setRadius(float radius) { easyShape().setRadius(radius); }
    default float getTopLeftRadius() { return easyShape().getCorner(EasyShape.TOP_LEFT); }
    default void setTopLeftRadius(float radius) { easyShape().setCorner(EasyShape.TOP_LEFT, radius); }
    default float getTopRightRadius() { return easyShape().getCorner(EasyShape.TOP_RIGHT); }
    default void setTopRightRadius(float radius) { easyShape().setCorner(EasyShape.TOP_RIGHT, radius); }
    default float getBottomLeftRadius() { return easyShape().getCorner(EasyShape.BOTTOM_LEFT); }
    default void setBottomLeftRadius(float radius) { easyShape().setCorner(EasyShape.BOTTOM_LEFT, radius); }
    default float getBottomRightRadius() { return easyShape().getCorner(EasyShape.BOTTOM_RIGHT); }
    default void setBottomRightRadius(float radius) { easyShape().setCorner(EasyShape.BOTTOM_RIGHT, radius); }
    default int getStrokeColor() { return easyShape().getStrokeColor(); }
    default void setStrokeColor(int color) { easyShape().setStrokeColor(color); }
    default float getStrokeWidth() { return easyShape().getStrokeWidth(); }
    default void setStrokeWidth(float width) { easyShape().setStrokeWidth(width); }
}
