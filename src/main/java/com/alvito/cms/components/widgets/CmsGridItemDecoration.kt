package com.alvito.cms.components.widgets

import android.content.Context
import com.alvito.maxstore.lib.widget.decoration.GridItemDecoration

/** Spacing between the cells of the CMS grids (nav grids, king-kong areas): the widget library's GridItemDecoration. */
class CmsGridItemDecoration private constructor() {
    /** Builds the widget library's GridItemDecoration (spans and colour from resources, showLastLine). */
    class Builder(context: Context) : GridItemDecoration.Builder(context)
}
