/*
 * Exercises browsing a client's file index and creating file and application recovers through the
 * REST API. A created recover starts a recover job. recoverJob finds that job by following the
 * recover's first link, read with the verbose header, and the tests check the command line the job
 * holds. The index listing pages with a continuation token carried in the TOKEN header, and call
 * lets a test send that header. clientId takes a client's id from the last segment of its created
 * path, and clientPath builds the path for a listed client.
 */
package local.backup.server;

import static local.backup.server.TestServer.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URLEncoder;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The REST API's browse of a client's file index, file and application recovers and the recover
 * jobs they start, a job without a log, and a session's cancel, on the stand-in's seeded save
 * sets, index entries, jobs and sessions.
 */
@ExtendWith(TestServer.NwRestApi.class)
class RestApiRecoverTest {

    /**
     * Backup id of the full save set. A recover of it can also name the instance by instanceID.
     */
    private static final String FULL = "5f0cb3a6-00000006-f7e0a8a0-64e0a8a0-00010000-c0a80a0a";
    /**
     * Backup id of the incremental save set, recovered without naming an instance.
     */
    private static final String INCR = "5f0cb3a6-00000006-f6e0a8b0-64e0a8b0-00010000-c0a80a0a";
    /**
     * Header in which the index listing returns a continuation token, and which a request sends
     * back to get the next page.
     */
    private static final String TOKEN = "X-NW-CONTINUATION-TOKEN";

    @Test
    void browseIndex() throws Exception {
        String indexes = clientPath(get("/v3/global/clients").path("clients").path(0)) + "/indexes";
        // Ten entries in all across both save sets, the same total the paging below covers.
        assertEquals(10, get(indexes).path("count").asInt());
        // a folder's entries matching a pattern, of both save sets, newest first
        assertEquals(List.of("/etc/ssh/ssh_config", "/etc/ssh/sshd_config"),
                get(indexes + "?q=" + q("path:'/etc/ssh' and pattern:'ssh*'")).findValuesAsText("fileName"));
        // a file's versions; the entries saved until a time
        assertEquals(List.of("2026-12-17T22:00:00.000+00:00", "2026-12-16T22:00:00.000+00:00"),
                get(indexes + "?q=" + q("filename:'hosts'")).findValuesAsText("saveTime"));
        // Six entries were saved up to that time, fewer than the ten of both save sets.
        assertEquals(6, get(indexes + "?q=" + q("savetime:'2026-12-17T00:00:00Z'")).path("count").asInt());
        // pages of 4, each continued by the token the one before gave
        HttpResponse<String> page = expect(200, "GET", indexes + "?q=" + q("pagesize:'4'"), null);
        // The first request asks for pages of 4 and gets a token. The loop follows tokens twice,
        // getting 4 and then 2, so 4 + 4 + 2 covers all 10 entries, and the last page sets no
        // token.
        for (int size : new int[] {4, 2}) {
            page = call("GET", indexes, null, ADMIN, PASSWORD, TOKEN, page.headers().firstValue(TOKEN).orElseThrow())
                    .response();
            assertEquals(size, JSON.readTree(page.body()).path("count").asInt());
        }
        assertFalse(page.headers().firstValue(TOKEN).isPresent());
        // A save time that is not a time, and a page size that is not a number, are each refused
        // with 400.
        expect(400, "GET", indexes + "?q=" + q("savetime:'yesterday'"), null);
        expect(400, "GET", indexes + "?q=" + q("pagesize:'four'"), null);
        // A token the server cannot use is refused with 400.
        assertEquals(400, call("GET", indexes, null, ADMIN, PASSWORD, TOKEN, "bm63NDCkaZ0fFC1=").status());
    }

    @Test
    void indexTokenWithNonNumericFields() throws Exception {
        String indexes = clientPath(get("/v3/global/clients").path("clients").path(0)) + "/indexes";
        // A token in the colon-separated form, but with a field that is not a number, is refused
        // with 400 like any other unusable token.
        String token = Base64.getEncoder().encodeToString("key:next:1".getBytes(StandardCharsets.UTF_8));
        assertEquals(400, call("GET", indexes, null, ADMIN, PASSWORD, TOKEN, token).status());
    }

    @Test
    void fileRecovers() throws Exception {
        // The full backup is named with its instance, recovered to /tmp/etc and set to rename
        // duplicates. created returns the new recover's path.
        String full = created("/v3/global/recovers", "{\"recoveryType\":\"Filesystem\",\"backupInstance\":{\"backupID\":\""
                + FULL + "\",\"instanceID\":\"1765922400\"},\"recoveryDestination\":\"/tmp/etc\",\"actionForDuplicateItems\":\"Rename\"}");
        String incr = created("/v3/global/recovers", "{\"recoveryType\":\"Filesystem\",\"backupInstance\":{\"backupID\":\""
                + INCR + "\"},\"recoveryDestination\":\"/tmp/etc2\",\"actionForDuplicateItems\":\"Skip\"}");
        List<String> names = get("/v3/global/recovers").findValuesAsText("name");
        // Both new recovers are listed by name. names is kept so the count can be checked at the
        // end.
        assertTrue(names.containsAll(List.of(get(full).path("name").asText(), get(incr).path("name").asText())), names.toString());
        // each started its recover job, named as the recover and linked from it
        JsonNode job = recoverJob(full);
        assertEquals(get(full).path("name").asText(), job.path("name").asText());
        // Rename maps to -i R, and the backup id and instance id are joined with a slash after -S.
        assertTrue(job.path("command").asText().endsWith("-d /tmp/etc -i R -S " + FULL + "/1765922400"), job.toString());
        // Skip maps to -i N, and with no instance given, -S takes just the backup id.
        assertTrue(recoverJob(incr).path("command").asText().endsWith("-i N -S " + INCR));
        // a backup that does not exist starts nothing
        expect(400, "POST", "/v3/global/recovers", "{\"recoveryType\":\"Filesystem\",\"backupInstance\":"
                + "{\"backupID\":\"5f0cb3a6-00000006-00000000-00000000-00010000-c0a80a0a\"},\"recoveryDestination\":\"/tmp\"}");
        // The refused recover adds nothing, so the count still equals the names collected before.
        assertEquals(names.size(), get("/v3/global/recovers").path("count").asInt());
    }

    @Test
    void recoverToAnotherClient() throws Exception {
        String web = created("/v3/global/clients", "{\"hostname\":\"web01.example.com\",\"saveSets\":[\"/var/www\"]}");
        String clientId = get(web).path("clientId").asText();
        assertFalse(clientId.isEmpty());
        String recover = created("/v3/global/recovers", "{\"recoveryType\":\"Filesystem\",\"backupInstance\":{\"backupID\":\""
                + INCR + "\"},\"destinationClientResID\":\"" + web.substring(web.lastIndexOf('/') + 1)
                + "\",\"recoveryDestination\":\"/srv/etc\"}");
        // The request passes the path's resource id, and destinationClientResID reads back as the
        // client's clientId.
        assertEquals(clientId, get(recover).path("destinationClientResID").asText());
        // The recover job runs on the destination client's host.
        assertEquals("web01.example.com", recoverJob(recover).path("runOnHost").asText());
        // A destination resource id that no client has is refused with 400.
        expect(400, "POST", "/v3/global/recovers", "{\"recoveryType\":\"Filesystem\",\"backupInstance\":{\"backupID\":\""
                + INCR + "\"},\"destinationClientResID\":\"99.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0\"}");
    }

    @Test
    void applicationRecovers() throws Exception {
        String sql = clientId(created("/v3/global/clients",
                "{\"hostname\":\"sql01.example.com\",\"backupType\":\"SQL Server\",\"saveSets\":[\"MSSQL:\"]}"));
        String sqlRecovers = "/v3/global/recoverapps/sqlvdi";
        String sqlRecover = "{\"sourceClientResId\":\"" + sql + "\",\"backupTimestamp\":\"2026-12-16T22:00:00Z\",";
        // flatRecover is left unclosed so the later posts can add different fields, showing what a
        // flat recover takes and what it refuses.
        String flatRecover = sqlRecover + "\"recoveryType\":\"SQL_VDI_Flat_Recover\",\"itemsToRecover\":[\"MSSQL:Hr\"]";
        String normal = created(sqlRecovers, sqlRecover + "\"recoveryType\":\"SQL_VDI_Normal_Recover\","
                + "\"itemsToRecover\":[\"MSSQL:Sales\"],\"destinationDatabase\":\"Sales_copy\"}");
        String flat = created(sqlRecovers, flatRecover + ",\"pathToRecover\":\"D:\\\\restore\"}");
        // both kinds are listed, each read back from its command line
        JsonNode list = get(sqlRecovers);
        // The list keeps creation order: normal before flat.
        assertEquals(List.of("SQL_VDI_Normal_Recover", "SQL_VDI_Flat_Recover"), list.findValuesAsText("recoveryType"));
        assertEquals("Sales_copy", get(normal).path("destinationDatabase").asText());
        assertEquals("[\"MSSQL:Hr\"]", get(flat).path("itemsToRecover").toString());
        // The regex allows one or more blanks before -d, and the timestamp appears after -t as a
        // number.
        assertTrue(recoverJob(normal).path("command").asText().matches("nsrsqlrc -s \\S+ -c sql01.example.com +-d Sales_copy "
                + "-t 1797458400 MSSQL:Sales"), recoverJob(normal).toString());
        // The command writes the folder with its backslash doubled, inside the quoted -a value.
        assertTrue(recoverJob(flat).path("command").asText().contains("-a \"FLAT_FILE_RECOVERY_DIR=D:\\\\restore\""));
        // a flat file recovery takes no force, a save set names the application, the schema asks for the folder
        assertTrue(expect(400, "POST", sqlRecovers, flatRecover + ",\"pathToRecover\":\"D:\\\\restore\",\"force\":true}")
                .body().contains("property whose name is force"));
        // An item without the MSSQL: prefix is refused with a message about the save set format.
        assertTrue(expect(400, "POST", sqlRecovers, sqlRecover + "\"recoveryType\":\"SQL_VDI_Normal_Recover\","
                + "\"itemsToRecover\":[\"Sales\"]}").body().contains("Save set format is invalid"));
        // A flat recover without pathToRecover is refused, and the message names that field.
        assertTrue(expect(400, "POST", sqlRecovers, flatRecover + "}").body().contains("pathToRecover"));
        // None of the three refused posts is stored, so only the two recovers remain.
        assertEquals(2, get(sqlRecovers).path("count").asInt());

        String exchange = clientId(created("/v3/global/clients", "{\"hostname\":\"exch01.example.com\",\"backupType\":"
                + "\"Microsoft Exchange Server\",\"blockBasedBackup\":true,\"clientDirectEnabled\":true,"
                + "\"saveSets\":[\"APPLICATIONS:\\\\Microsoft Exchange 2016\"]}"));
        String mailbox = created("/v3/global/recoverapps/exchange", "{\"recoveryType\":\"Exchange_Normal_Recover\","
                + "\"sourceClientResId\":\"" + exchange + "\",\"itemsToRecover\":[\"APPLICATIONS:\\\\Microsoft Exchange 2016\\\\DB1\"],"
                + "\"recoverMode\":\"pointInTime\",\"destinationDatabase\":\"DB1_copy\"}");
        // the database and log files go on the recover command's standard input, one line each
        JsonNode lines = get(mailbox).path("itemsToRecover");
        // One database yields two lines, one for its database files and one for its log files. The
        // first line carries the destination database name.
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).asText().contains("NSR_EXCH_DEST_DB_NAME=DB1_copy") && lines.get(0).asText().endsWith(
                "\"APPLICATIONS:\\Microsoft Exchange 2016\\DB1\\DatabaseFiles\\\""), lines.toString());
        // A normal recover names the host with -R, and -I - makes the command read the item lines
        // from standard input.
        assertTrue(recoverJob(mailbox).path("command").asText().endsWith("-R exch01.example.com  -I -"));
        // a flat file recovery passes its items the same way, with the folder to write them to
        String flatExchange = "{\"recoveryType\":\"Exchange_Flat_Recover\",\"sourceClientResId\":\"" + exchange
                + "\",\"itemsToRecover\":[\"APPLICATIONS:\\\\Microsoft Exchange 2016\\\\DB1\","
                + "\"APPLICATIONS:\\\\Microsoft Exchange 2016\\\\DB2\"],\"pathToRecover\":\"D:\\\\flat\"";
        String files = created("/v3/global/recoverapps/exchange", flatExchange + "}");
        lines = get(files).path("itemsToRecover");
        // Two databases give four lines, two for each. The last line holds DB2's log files, after
        // the -A flat folder setting.
        assertEquals(4, lines.size());
        assertTrue(lines.get(3).asText().startsWith("-A NSR_EXCH_FLAT_FILE_DIR=D:\\flat ") && lines.get(3).asText().endsWith(
                "\"APPLICATIONS:\\Microsoft Exchange 2016\\DB2\\LogFiles\\\""), lines.toString());
        // A flat recover names the host with -c instead of -R.
        assertTrue(recoverJob(files).path("command").asText().endsWith("-c exch01.example.com  -I -"));
        // backupLevel is not a field of a flat Exchange recover and is refused.
        assertTrue(expect(400, "POST", "/v3/global/recoverapps/exchange", flatExchange + ",\"backupLevel\":\"full\"}").body()
                .contains("property whose name is backupLevel"));

        // SAP HANA recovers are of SAP HANA clients, and name the database
        assertTrue(expect(400, "POST", "/v3/global/recoverapps/saphana", "{\"recoveryType\":\"SAP_HANA_Recover\","
                + "\"sourceClientResId\":\"" + sql + "\",\"database\":\"HDB\"}").body().contains("Invalid client type"));
        // A body without a database is refused with a message naming the field.
        assertTrue(expect(400, "POST", "/v3/global/recoverapps/saphana", "{\"recoveryType\":\"SAP_HANA_Recover\","
                + "\"sourceClientResId\":\"" + sql + "\"}").body().contains("database"));
    }

    @Test
    void sqlRelocationWithoutLogFile() throws Exception {
        String sql = clientId(created("/v3/global/clients",
                "{\"hostname\":\"sql02.example.com\",\"backupType\":\"SQL Server\",\"saveSets\":[\"MSSQL:\"]}"));
        // a relocation naming only the primary data file moves no log file
        String moved = created("/v3/global/recoverapps/sqlvdi", "{\"sourceClientResId\":\"" + sql + "\",\"backupTimestamp\":"
                + "\"2026-12-16T22:00:00Z\",\"recoveryType\":\"SQL_VDI_Normal_Recover\",\"itemsToRecover\":[\"MSSQL:Sales\"],"
                + "\"primaryDataFile\":\"D:\\\\data\\\\Sales.mdf\"}");
        String command = recoverJob(moved).path("command").asText();
        // Only the -C relocation of the database name to the file is checked; the command text
        // doubles the backslashes.
        assertTrue(command.contains("-C \"'Sales'='D:\\\\data\\\\Sales.mdf'\""), command);
        // The recover is deleted so that the sqlvdi list holds only what applicationRecovers
        // creates, which its count of 2 relies on.
        expect(204, "DELETE", moved, null);
    }

    @Test
    void sqlRecoverOfHyphenatedDatabaseReadBack() throws Exception {
        String sql = clientId(created("/v3/global/clients",
                "{\"hostname\":\"sql03.example.com\",\"backupType\":\"SQL Server\",\"saveSets\":[\"MSSQL:\"]}"));
        // a database name holding a hyphen is read back whole from the command line
        String copy = created("/v3/global/recoverapps/sqlvdi", "{\"sourceClientResId\":\"" + sql + "\",\"backupTimestamp\":"
                + "\"2026-12-16T22:00:00Z\",\"recoveryType\":\"SQL_VDI_Normal_Recover\",\"itemsToRecover\":[\"MSSQL:Sales\"],"
                + "\"destinationDatabase\":\"Sales-copy\"}");
        assertEquals("Sales-copy", get(copy).path("destinationDatabase").asText());
        expect(204, "DELETE", copy, null);
    }

    @Test
    void sapHanaRecovers() throws Exception {
        String hana = clientId(created("/v3/global/clients", "{\"hostname\":\"localhost\",\"backupType\":\"SAP HANA\","
                + "\"backupConfig\":{\"sid\":\"HDB\",\"user\":\"SYSTEM\",\"password\":\"Hana#System1\",\"mdc\":true}}"));
        // Body template: the first %s takes the database name, the second the credential fields.
        String recover = "{\"recoveryType\":\"SAP_HANA_Recover\",\"sourceClientResId\":\"" + hana + "\",\"database\":\"%s\",%s}";
        String system = "\"user\":\"SYSTEM\",\"password\":\"Hana#System1\"";
        // TEN1 with user and password is accepted, and its job runs nsrhanarc.
        String ten1 = created("/v3/global/recoverapps/saphana", String.format(recover, "TEN1", system));
        assertEquals("TEN1", get(ten1).path("database").asText());
        assertTrue(recoverJob(ten1).path("command").asText().startsWith("nsrhanarc "));
        // The same tenant can be recovered again using an hdbsql user and a store key instead of
        // user and password.
        created("/v3/global/recoverapps/saphana",
                String.format(recover, "TEN1", "\"hdbsqlUser\":\"hdbadm\",\"storeKey\":\"BKPKEY\""));
        // a tenant still running, and a wrong password, are refused
        assertTrue(expect(500, "POST", "/v3/global/recoverapps/saphana", String.format(recover, "TEN2", system)).body()
                .contains("should be shutdown completely"));
        assertTrue(expect(500, "POST", "/v3/global/recoverapps/saphana", String.format(recover, "TEN1",
                "\"user\":\"SYSTEM\",\"password\":\"wrong\"")).body().contains("invalid credentials"));
        // Only the two accepted recovers are listed; the two refusals, both answered 500, left
        // nothing behind.
        assertEquals(2, get("/v3/global/recoverapps/saphana").path("count").asInt());
    }

    @Test
    void jobWithoutLog() throws Exception {
        HttpResponse<String> missing = expect(404, "GET", "/v3/global/jobs/90001/log", null);
        // The 404 body carries a message saying the log file was not found.
        assertEquals("LogFile not found", JSON.readTree(missing.body()).path("message").asText());
    }

    @Test
    void cancelSession() throws Exception {
        // Cancelling session 7001 with a reason marks it completed with an end time and cancels
        // job 90001.
        expect(202, "POST", "/v3/global/sessions/7001/op/cancel", "{\"reason\":\"maintenance\"}");
        JsonNode cancelled = get("/v3/global/sessions/7001");
        assertTrue(cancelled.path("completed").asBoolean());
        assertTrue(cancelled.has("endTime"));
        assertEquals("Cancelled", get("/v3/global/jobs/90001").path("completionStatus").asText());
        // the other job's session goes on
        assertFalse(get("/v3/global/sessions/7002").path("completed").asBoolean());
        // Cancelling an unknown session gives 404.
        expect(404, "POST", "/v3/global/sessions/1/op/cancel", "{}");
    }

    /**
     * Returns the last path segment, which is the id a created client's path ends with; the
     * recover bodies pass it as sourceClientResId.
     */
    private static String clientId(String clientPath) {
        return clientPath.substring(clientPath.lastIndexOf('/') + 1);
    }

    private static String clientPath(JsonNode client) {
        // Builds a listed client's path from its resourceId.id.
        return "/v3/global/clients/" + client.path("resourceId").path("id").asText();
    }

    /** The recover job that the recover links to when read verbosely. */
    private static JsonNode recoverJob(String recover) throws Exception {
        // With the verbose header set to true, the recover's first link is the recover job's URL.
        // Its path from /v3/ on is read back and checked to be of type recover job.
        JsonNode verbose = call("GET", recover, null, ADMIN, PASSWORD, "EMC-NWRESTAPI-Verbose", "true").json();
        String job = verbose.path("links").path(0).path("href").asText();
        JsonNode found = get(job.substring(job.indexOf("/v3/")));
        assertEquals("recover job", found.path("type").asText());
        return found;
    }

    /**
     * Percent-encodes an index filter as UTF-8 so that its quotes, colons and blanks fit in the q
     * parameter.
     */
    private static String q(String query) {
        return URLEncoder.encode(query, StandardCharsets.UTF_8);
    }
}
