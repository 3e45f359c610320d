// Stand-in for the host inventory server's API: the companies, of which one is the default.
package com.fbi.fbdata.accounts;

public class CompanyRepository {
    private final Company defaultCompany;

    public CompanyRepository(Company defaultCompany) {
        this.defaultCompany = defaultCompany;
    }

    public Company getDefaultCompany() {
        return defaultCompany;
    }
}
