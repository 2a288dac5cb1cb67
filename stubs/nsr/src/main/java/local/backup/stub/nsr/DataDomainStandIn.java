// Stand-in for the backup server's native client library: the Data Domain systems it reaches
// (DDSM natives). For each Data Domain host it keeps the storage units and their folders, made
// through these calls; each call signs in with the user name and password it is given, checked
// against the ones stored in the server's "NSR Data Domain" resource of that host (and the
// management user and password, when stored, for a storage unit's retention lock).
package local.backup.stub.nsr;

import com.emc.nw.comm.DDSM;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.DDResourceInfo;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.SUResourceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

class DataDomainStandIn {

    private final ResourceStore rap;
    /** Storage units by host (lower case), each with its folder paths (relative, "/" separated). */
    private final Map<String, Map<String, TreeSet<String>>> hosts = new HashMap<>();

    DataDomainStandIn(ResourceStore rap) {
        this.rap = rap;
    }

    /** Runs a DDSM native on the handle's host. */
    synchronized Object run(String method, Object[] a) throws JniErrorinfoException {
        DDSM ddsm = (DDSM) a[0];
        Resource system = signIn(ddsm);
        Map<String, TreeSet<String>> units = hosts.computeIfAbsent(ddsm.getRemoteHost().toLowerCase(), h -> new TreeMap<>());
        switch (method) {
            case "DDSM.getStorageUnitsImpl":
                return units.keySet().toArray(new String[0]);
            case "DDSM.createSecureStorageUnitImpl":
                if (units.containsKey(a[1])) {
                    throw error(JniErrorinfoException.IA_EXCEPTION, "Storage unit %s already exists on %s.",
                            (String) a[1], ddsm.getRemoteHost());
                }
                units.put((String) a[1], new TreeSet<>());
                return true;
            case "DDSM.deleteStorageUnitImpl":
                unit(ddsm, units, (String) a[1]);
                units.remove(a[1]);
                return true;
            case "DDSM.validateStorageUnitImpl":
                unit(ddsm, units, (String) a[1]);
                return null;
            case "DDSM.validatePathImpl":
                folder(ddsm, units, (String) a[1], (String) a[2]);
                return null;
            case "DDSM.getFoldersImpl":
            case "DDSM.isDirHasInfoImpl":
                String[] path = split((String) a[2]);
                TreeSet<String> folders = unit(ddsm, units, path[0]);
                if (method.equals("DDSM.isDirHasInfoImpl")) {
                    return folders.contains(path[1]);
                }
                List<String> children = new ArrayList<>();
                for (String f : folders) {
                    String parent = path[1].isEmpty() ? "" : path[1] + "/";
                    if (f.startsWith(parent) && f.length() > parent.length() && f.indexOf('/', parent.length()) < 0) {
                        children.add(f.substring(parent.length()));
                    }
                }
                return children.toArray(new String[0]);
            case "DDSM.createDirectoryImpl":
                path = split((String) a[1]);
                folders = unit(ddsm, units, path[0]);
                int slash = path[1].lastIndexOf('/');
                if (slash > 0) {
                    folder(ddsm, units, path[0], path[1].substring(0, slash));
                }
                return !path[1].isEmpty() && folders.add(path[1]);
            case "DDSM.deleteDirImpl":
                path = split((String) a[1]);
                folder(ddsm, units, path[0], path[1]);
                unit(ddsm, units, path[0]).removeIf(f -> f.equals(path[1]) || f.startsWith(path[1] + "/"));
                return true;
            case "DDSM.readStorageUnitImpl":
                String user = system.getString("management user");
                String password = system.getString("management password");
                if (user != null && (!user.equals(ddsm.getManagementUser()) || !password.equals(ddsm.getManagementPassword()))) {
                    throw error(JniErrorinfoException.IA_EXCEPTION, "Management user %s cannot sign in to %s.",
                            ddsm.getManagementUser(), ddsm.getManagementHost());
                }
                String mtree = ddsm.getDdMTree();
                unit(ddsm, units, mtree.substring(mtree.lastIndexOf('/') + 1));
                // units made here have no retention lock
                return new SUResourceInfo();
            case "DDSM.getDDSystemInfoImpl":
                // the system as stored in the server, with the secure storage units kept here
                long total = number(system.getString("total capacity"));
                long used = number(system.getString("used capacity"));
                return new DDResourceInfo(system.getString("model"), system.getString("OS version"), used, total,
                        total - used, !units.isEmpty(), units.keySet().toArray(new String[0]));
            default:
                return null;
        }
    }

    /** The stored system of the handle's host, when the handle's user name and password are its. */
    private Resource signIn(DDSM ddsm) throws JniErrorinfoException {
        Resource[] found = rap.query(new Attr[] {new Attr("type", "NSR Data Domain"), new Attr("name", ddsm.getRemoteHost())}, null, 1);
        if (found.length == 0) {
            found = rap.query(new Attr[] {new Attr("type", "NSR Data Domain"), new Attr("hosts", ddsm.getRemoteHost())}, null, 1);
        }
        if (found.length == 0 || ddsm.getUserName() == null || !ddsm.getUserName().equals(found[0].getString("username"))
                || ddsm.getPassword() == null || !ddsm.getPassword().equals(found[0].getString("password"))) {
            throw error(JniErrorinfoException.IA_EXCEPTION, "User %s cannot sign in to Data Domain system %s.",
                    ddsm.getUserName(), ddsm.getRemoteHost());
        }
        return found[0];
    }

    private static long number(String value) {
        return value == null || !value.matches("\\d+") ? 0 : Long.parseLong(value);
    }

    private static TreeSet<String> unit(DDSM ddsm, Map<String, TreeSet<String>> units, String name)
            throws JniErrorinfoException {
        TreeSet<String> folders = units.get(name);
        if (folders == null) {
            throw error(JniErrorinfoException.NOT_FOUND_EXCEPTION, "Storage unit %s does not exist on %s.",
                    name, ddsm.getRemoteHost());
        }
        return folders;
    }

    private static void folder(DDSM ddsm, Map<String, TreeSet<String>> units, String unit, String folder)
            throws JniErrorinfoException {
        String path = split("/" + unit + "/" + (folder == null ? "" : folder))[1];
        if (!unit(ddsm, units, unit).contains(path)) {
            // the unit is no argument: a caller reads an error whose arguments name the unit as a missing unit
            throw error(JniErrorinfoException.NOT_FOUND_EXCEPTION, "Folder %s does not exist in storage unit "
                    + unit.replace("%", "%%") + " on %s.", folder, ddsm.getRemoteHost());
        }
    }

    /** An error whose message takes its arguments at each %s, as the callers format and read them. */
    private static JniErrorinfoException error(String type, String message, String... args) {
        return new JniErrorinfoException(type, null, message, (Object[]) args);
    }

    /** A path "/unit/a/b" (or "unit") as its unit and the folder path in it ("a/b", or ""). */
    private static String[] split(String path) {
        String p = path.replaceAll("/+", "/").replaceAll("^/|/$", "");
        int slash = p.indexOf('/');
        return slash < 0 ? new String[] {p, ""} : new String[] {p.substring(0, slash), p.substring(slash + 1)};
    }
}
