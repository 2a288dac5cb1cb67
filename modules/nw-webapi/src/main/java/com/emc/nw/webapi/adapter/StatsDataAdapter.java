/*
 * Builds one XmlStatistics from the NSR resource, whatever id is asked for. It reads "version",
 * "totals since" and the "statistics" list, whose entries are "key = value" strings. Each counter
 * is found by key and parsed as a Long, and the two KB counters are wrapped as sizes. A missing
 * resource or an unreadable date becomes a server error.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlSize;
import com.emc.nw.webapi.xml.XmlSizeUnit;
import com.emc.nw.webapi.xml.XmlStatistics;

import java.text.ParseException;
import java.util.Arrays;
import java.util.List;

public class StatsDataAdapter extends DataAdapter<XmlStatistics,Object> {

    private static final List<Attr> queryAttrs = Arrays.asList(
        new Attr("type", "NSR"));

    private static final List<Attr> showAttrs = Arrays.asList(
        new Attr("totals since"),
        new Attr("statistics"),
        new Attr("version"));

    private NsrdbWrapper nsrdb;

    public StatsDataAdapter(NsrdbWrapper nsrdb) {
        this.nsrdb = nsrdb;
    }

    @Override
    public XmlStatistics getItem(String id) throws WebApiException {
         // The id is ignored; there is only one statistics object.
         return convert(getStatistics());
    }

    private static XmlStatistics convert(Resource r) throws InternalServerErrorException {
        XmlStatistics s = new XmlStatistics();
        s.setRev1Version(r.getString("version"));

        try {
            // A ParseException is rethrown as a server error carrying only its message.
            s.setRev1UpSince(r.getDateInNsr("totals since"));
        } catch (ParseException pe) {
            throw new InternalServerErrorException(pe.getMessage());
        }
        String[] stats = r.getStringArray("statistics");
        // With no statistics attribute, every counter stays unset while version and up-since are
        // still filled in.
        if (stats != null) {
            s.setRev1BadSaves(getStat(stats, "bad saves"));
            s.setRev1BadRecovers(getStat(stats, "bad recovers"));

            s.setRev1CurrentSaves(getStat(stats, "current saves"));
            s.setRev1CurrentRecovers(getStat(stats, "current recovers"));

            s.setRev1MaxSaves(getStat(stats, "max saves"));
            s.setRev1MaxRecovers(getStat(stats, "max recovers"));

            // Exact keys matter: "saves" builds the prefix "saves = ", so it never matches "bad
            // saves = 3" or "max saves = 7".
            s.setRev1Saves(getStat(stats, "saves"));
            s.setRev1Recovers(getStat(stats, "recovers"));

            s.setRev1SaveSize(new XmlSize(getStat(stats, "save KB"), XmlSizeUnit.KB));
            s.setRev1RecoverSize(new XmlSize(getStat(stats, "recover KB"), XmlSizeUnit.KB));
        }
        return s;
    }

    // Entries have the form "<key> = <value>".
    private static Long getStat(String[] stats, String key) {
        // Example: for "save KB" the prefix is "save KB = ", so "save KB = 2048" gives 2048L. The
        // first match wins, a missing key gives null, and a non-numeric value throws
        // NumberFormatException, which is not caught here.
        String t = key + " = ";
        for (String a : stats) {
            if (a.startsWith(t)) {
                return Long.parseLong(a.substring(t.length()));
            }
        }
        return null;
    }

    private Resource getStatistics() throws WebApiException {
        Resource result = nsrdb.querySingle(queryAttrs, showAttrs);
        if (result == null) {
            throw InternalServerErrorException.create("i18n_webapi_0006",
                    "Unable to read NSR resource.");
        }
        return result;
    }
}
