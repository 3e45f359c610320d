// Stand-in for the host inventory server's API: a part's type.
package com.fbi.fbo.part;

public class PartType {
    private final String name;

    public PartType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
