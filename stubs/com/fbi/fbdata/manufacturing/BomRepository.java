// Stand-in for the host inventory server's API: the BOMs kept by number.
package com.fbi.fbdata.manufacturing;

import java.util.HashMap;
import java.util.Map;

public class BomRepository {
    private final Map<String, BOMFPO> boms = new HashMap<>();

    public void add(String num, BOMFPO bom) {
        boms.put(num, bom);
    }

    public BOMFPO findByNum(String num) {
        return boms.get(num);
    }
}
