// Stand-in for the host inventory server's API: the costing methods, each with its ID.
package com.fbi.sdk.constants;

public enum CostingMethodConst {
    CM_AVG(1), CM_STANDARD(2), CM_FIFO(3), CM_LIFO(4);

    private final int id;

    CostingMethodConst(int id) {
        this.id = id;
    }

    public static CostingMethodConst getConstant(int id) {
        for (CostingMethodConst method : values()) {
            if (method.id == id) {
                return method;
            }
        }
        return null;
    }
}
