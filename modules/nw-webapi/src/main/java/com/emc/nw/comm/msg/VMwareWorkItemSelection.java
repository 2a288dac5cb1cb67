/*
 * Pairs a vCenter name with an array of client attributes. Both accessors store and return the
 * given references as they are.
 */
package com.emc.nw.comm.msg;

public class VMwareWorkItemSelection {
    /**
     * Exposed under the Vcenter hostname accessor names, not under this field name.
     */
    private String vcenter_name;
    private Attr[] clients;
    
    public String getVcenterHostname() {
        return vcenter_name;
    }
    public void setVcenterHostname(String vcenterHostname) {
        this.vcenter_name = vcenterHostname;
    }
    public Attr[] getClients() {
        return clients;
    }
    public void setClients(Attr[] clients) {
        this.clients = clients;
    }
}
