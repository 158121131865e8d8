// Stand-in for DRouter (com.didi.drouter:drouter-api, not served here): the base of a module's route table.
package com.didi.drouter.store;

import java.util.Map;

public abstract class MetaLoader {
    /** Puts this module's routes into the table, keyed "scheme@@host$$path". */
    public abstract void load(Map routerMap);
}
