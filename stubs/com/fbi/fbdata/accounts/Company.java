// Stand-in for the host inventory server's API: a company.
package com.fbi.fbdata.accounts;

public class Company {
    private final String name;

    public Company(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
