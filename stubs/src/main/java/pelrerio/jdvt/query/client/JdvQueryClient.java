/* Stand-in for the pelrerio.jdvt toolkit (not available): runs a screen's SQL on the server stand-in's database. */
package pelrerio.jdvt.query.client;

import pelrerio.jdvt.server.JdvSzerver;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

public class JdvQueryClient {

    /** Legfeljebb maxSor sor, a kiválasztott oszlopok sorrendjében. */
    public List<Object[]> lekerdez(String sql, int maxSor) throws SQLException {
        try (Connection c = JdvSzerver.kapcsolat(); Statement st = c.createStatement()) {
            return JdvSzerver.sorok(st.executeQuery(sql), maxSor);
        }
    }
}
