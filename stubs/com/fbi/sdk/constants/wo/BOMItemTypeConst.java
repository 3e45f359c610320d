// Stand-in for the host inventory server's API: the BOM item types.
package com.fbi.sdk.constants.wo;

public enum BOMItemTypeConst {
    RAW_GOOD("Raw Good");

    private final String name;

    BOMItemTypeConst(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
