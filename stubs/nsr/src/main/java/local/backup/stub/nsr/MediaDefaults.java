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

    /** Adds to a new pool "archive only" No when it was not given. */
    static void fill(Resource created) {
        List<Attr> attrs = new ArrayList<>(Arrays.asList(created.getAttrs()));
        if ("NSR pool".equals(created.getString("type")) && created.getAttr("archive only") == null) {
            attrs.add(new Attr("archive only", "No"));
        }
        created.setAttrs(attrs.toArray(new Attr[0]));
    }
}
