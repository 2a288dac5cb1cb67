// Stand-in for the vendor SDK type of this name, which no registry serves: only the members callers use.
package com.vmware.vim.binding.vmodl;

public class ManagedObjectReference {
    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
