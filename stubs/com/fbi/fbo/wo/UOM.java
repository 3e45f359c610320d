// Stand-in for the host inventory server's API: a unit of measure.
package com.fbi.fbo.wo;

public class UOM {
    private final String code;

    public UOM(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
