// Stand-in for the host inventory server's API: a part.
package com.fbi.fbo.part;

public class Part {
    private final int id;
    private String num;
    private final String description;
    private final PartType type;

    public Part(int id, String num, String description, PartType type) {
        this.id = id;
        this.num = num;
        this.description = description;
        this.type = type;
    }

    public int getID() {
        return id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDescription() {
        return description;
    }

    public PartType getType() {
        return type;
    }
}
