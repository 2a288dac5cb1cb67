// Stand-in for the backup server's native client library: the defaults the server fills in when
// a media resource is created without them, for the attributes the REST API reads as always
// present.
package local.backup.stub.nsr;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class MediaDefaults {

    private MediaDefaults() {
    }

    /**
     * Adds to a new pool "archive only" No, and to a new label template its first label as
     * "next" (each field's first value: a range's start), when they were not given.
     */
    static void fill(Resource created) {
        List<Attr> attrs = new ArrayList<>(Arrays.asList(created.getAttrs()));
        if ("NSR pool".equals(created.getString("type")) && created.getAttr("archive only") == null) {
            attrs.add(new Attr("archive only", "No"));
        }
        Attr fields = created.getAttr("fields");
        if ("NSR label".equals(created.getString("type")) && created.getAttr("next") == null && fields != null) {
            List<String> first = new ArrayList<>();
            for (String field : fields.getValues()) {
                first.add(field.matches("[^-]+-[^-]+") ? field.substring(0, field.indexOf('-')) : field);
            }
            String separator = created.getString("separator");
            attrs.add(new Attr("next", String.join(separator == null ? "." : separator, first)));
        }
        created.setAttrs(attrs.toArray(new Attr[0]));
    }
}
