/*
 * Stand-in for the pelrerio.jdvt toolkit (not available): the remote business function client.
 * The call does not leave the JVM: the in-process server stand-in (pelrerio.jdvt.server.JdvSzerver) answers it;
 * parameters and return value are copied by serialization, as over the wire.
 */
package pelrerio.jdvt.bf.client;

import pelrerio.jdvt.bf.JdvBfException;
import pelrerio.jdvt.bf.JdvBfRequest;
import pelrerio.jdvt.bf.JdvBfResponse;
import pelrerio.jdvt.server.JdvSzerver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class JdvBfClient {

    private static final JdvServletClient servletClient = new JdvServletClient();

    public JdvBfResponse getResponse(JdvBfRequest request) throws JdvBfException {
        return JdvSzerver.hiv(request);
    }

    public static JdvServletClient getServletClient() {
        return servletClient;
    }

    /** Fájlok letöltése a szerver fájlterületéről. */
    public static class JdvServletClient {

        public void fileDownLoad(String serverPath, File cel) throws IOException {
            File forras = JdvSzerver.getFajlTerulet();
            for (String resz : serverPath.split("[\\\\/]")) {
                if (!resz.isEmpty())
                    forras = new File(forras, resz);
            }
            Files.copy(forras.toPath(), cel.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
