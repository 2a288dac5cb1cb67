// Stand-in for the backup server's native client library: the server's save and recover totals,
// kept in the "statistics" ("name = value" entries) and "totals since" attributes of the NSR
// resource, counted from the jobs and save sets the stand-in holds each time the resource is read.
package local.backup.stub.nsr;

import com.emc.nw.comm.constant.JobdbConst;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.SaveSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class ServerStatistics {

    private ServerStatistics() {
    }

    /**
     * When the query asks for the NSR resource, sets its totals: saves and save KB from the save
     * sets held (each one a save that completed); recovers and recover KB from the recover jobs
     * that succeeded (their "size" in bytes); bad saves and bad recovers from the failed save and
     * recover jobs; current ones from those not completed; max ones from the most that ran at the
     * same time (start time to end time, or to now while running). The totals count since the
     * earliest save set or job.
     */
    static void count(ResourceStore resources, ResourceStore jobs, MediaStore media, Attr[] query) {
        if (query == null || Arrays.stream(query).noneMatch(q -> q.getName().equals("type")
                && q.getValues() != null && Arrays.asList(q.getValues()).contains("NSR"))) {
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        long since = now;
        long saveKb = 0;
        SaveSet[] saveSets = media.range(null, null, null, null, null, null);
        for (SaveSet ss : saveSets) {
            saveKb += ss.getSize() / 1024;
            since = Math.min(since, ss.getSaveTime().getTime() / 1000);
        }
        List<ResourceStore.Entry> saves = jobs.find(new Attr[] {new Attr("type", JobdbConst.JOBTYPE_SAVE_JOB)});
        List<ResourceStore.Entry> recovers = jobs.find(new Attr[] {new Attr("type", JobdbConst.JOBTYPE_RECOVER_JOB)});
        long recoverKb = 0;
        for (ResourceStore.Entry job : recovers) {
            if ("succeeded".equals(job.get("completion status")) && job.get("size") != null) {
                recoverKb += Long.parseLong(job.get("size")) / 1024;
            }
        }
        for (ResourceStore.Entry job : jobs.find(new Attr[0])) {
            if (job.get("start time") != null) {
                since = Math.min(since, Long.parseLong(job.get("start time")));
            }
        }
        String[] statistics = {
            "saves = " + saveSets.length,
            "recovers = " + count(recovers, "succeeded"),
            "bad saves = " + count(saves, "failed"),
            "bad recovers = " + count(recovers, "failed"),
            "current saves = " + current(saves),
            "current recovers = " + current(recovers),
            "max saves = " + most(saves, now),
            "max recovers = " + most(recovers, now),
            "save KB = " + saveKb,
            "recover KB = " + recoverKb,
        };
        String totalsSince = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.ENGLISH).format(new Date(since * 1000));
        for (ResourceStore.Entry server : resources.find(new Attr[] {new Attr("type", "NSR")})) {
            resources.set(server, new Attr[] {new Attr("statistics", statistics), new Attr("totals since", totalsSince)});
        }
    }

    private static long count(List<ResourceStore.Entry> jobs, String completionStatus) {
        return jobs.stream().filter(j -> completionStatus.equals(j.get("completion status"))).count();
    }

    private static long current(List<ResourceStore.Entry> jobs) {
        return jobs.stream().filter(j -> !"COMPLETED".equals(j.get("job state"))).count();
    }

    /** The most jobs running at once: at each job's start, those started and not yet ended. */
    private static long most(List<ResourceStore.Entry> jobs, long now) {
        List<long[]> runs = new ArrayList<>();
        for (ResourceStore.Entry j : jobs) {
            if (j.get("start time") != null) {
                long end = j.get("end time") != null ? Long.parseLong(j.get("end time"))
                        : "COMPLETED".equals(j.get("job state")) ? Long.parseLong(j.get("start time")) : now;
                runs.add(new long[] {Long.parseLong(j.get("start time")), end});
            }
        }
        long most = 0;
        for (long[] at : runs) {
            most = Math.max(most, runs.stream().filter(r -> r[0] <= at[0] && at[0] <= r[1]).count());
        }
        return most;
    }
}
