/*
 * Stand-in for the backup appliance's user log at https://host:port/vdr-server-user.log, the URL part
 * 011's ActionApi.getUserLogUrl gives: the log that ApplianceStore writes, as text.
 */
package local.backup.stub.ebr;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UserLogServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        File log = new File(ApplianceStore.logs(), "vdr-server-user.log");
        if (!log.isFile()) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        response.setContentType("text/plain;charset=UTF-8");
        response.getOutputStream().write(Files.readAllBytes(log.toPath()));
    }
}
