/* Server stand-in: the Oracle package functions the screens' SQL calls, as H2 aliases (see JdvSzerver). */
package pelrerio.jdvt.server;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class OracleFuggvenyek {

    /** taj_kod.jtelepules_dk: a település neve. */
    public static String jtelepulesDk(Connection c, BigDecimal id) throws SQLException {
        return egy(c, "select nev from taj_kod_telepulesek where id = ?", id);
    }

    /** ftools.cimgyar: egy címsor a megadott részekből. */
    public static String cimgyar(String kozterulet, String jelleg, String hazszam, String epulet, String lepcsohaz,
            String szint, String ajto) {
        StringBuilder sb = new StringBuilder();
        resz(sb, kozterulet, "");
        resz(sb, jelleg, "");
        resz(sb, hazszam, ".");
        resz(sb, epulet, " ép.");
        resz(sb, lepcsohaz, " lh.");
        resz(sb, szint, ". em.");
        resz(sb, ajto, ". ajtó");
        return sb.length() == 0 ? null : sb.toString();
    }

    /** bszj_tools.decode_kodtar: a kód neve a kódtárban; ha nincs, maga a kód. */
    public static String decodeKodtar(Connection c, String kodtar, String kod) throws SQLException {
        if (kod == null)
            return null;
        String nev = egy(c, "select nev from taj_kod_kodtarak where kodtar = ? and kod = ?", kodtar, kod);
        return nev == null ? kod : nev;
    }

    private static void resz(StringBuilder sb, String ertek, String utotag) {
        if (ertek != null && !ertek.trim().isEmpty())
            sb.append(sb.length() == 0 ? "" : " ").append(ertek.trim()).append(utotag);
    }

    private static String egy(Connection c, String sql, Object... p) throws SQLException {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < p.length; i++)
                ps.setObject(i + 1, p[i]);
            ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        }
    }
}
