/* Server stand-in (the application server is not available): the database helpers of the business functions. */
package pelrerio.jdvt.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

public abstract class SzerverBf implements JdvBfSzolgaltatas {

    /** A lekérdezés sorai, kliens oldali értékekkel. */
    protected List<Object[]> lista(String sql, Object... p) throws Exception {
        try (Connection c = JdvSzerver.kapcsolat(); PreparedStatement ps = elokeszit(c, sql, p)) {
            return JdvSzerver.sorok(ps.executeQuery(), Integer.MAX_VALUE);
        }
    }

    /** Az első sor első oszlopa, vagy null. */
    protected Object egy(String sql, Object... p) throws Exception {
        List<Object[]> sorok = lista(sql, p);
        return sorok.isEmpty() ? null : sorok.get(0)[0];
    }

    /** Az első sor, vagy null. */
    protected Object[] sor(String sql, Object... p) throws Exception {
        List<Object[]> sorok = lista(sql, p);
        return sorok.isEmpty() ? null : sorok.get(0);
    }

    protected int vegrehajt(String sql, Object... p) throws Exception {
        try (Connection c = JdvSzerver.kapcsolat(); PreparedStatement ps = elokeszit(c, sql, p)) {
            return ps.executeUpdate();
        }
    }

    protected long ujId() throws Exception {
        return ((Number) egy("select ta2_seq.nextval from dual")).longValue();
    }

    private PreparedStatement elokeszit(Connection c, String sql, Object[] p) throws Exception {
        PreparedStatement ps = c.prepareStatement(sql);
        for (int i = 0; i < p.length; i++)
            ps.setObject(i + 1, JdvSzerver.parameter(p[i]));
        return ps;
    }
}
