// Stand-in for the host inventory server's API: a BOM's ID.
package com.fbi.fbdata.manufacturing;

public class BOMFPO {
    private final int id;

    public BOMFPO(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
