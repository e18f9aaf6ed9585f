/* Server stand-in: IgazolvanyBf (the person recorded under a filing number, closing the filing). */
package pelrerio.jdvt.server;

import pelrerio.jdvt.bf.JdvBfException;

import java.util.Calendar;
import java.util.Date;

public class IgazolvanyBfSzerver extends SzerverBf {

    public Object hiv(int metodus, Object[] p) throws Exception {
        switch (metodus) {
        case 0:
            vegrehajt("insert into taj_szm_iktatas_szemelyek (foszam, datum, felhasznalo_id, mep_kod, taj) values (?, ?, ?, ?, ?)",
                    p[0], p[1], p[2], p[3], p[4]);
            return URES;
        case 1:
            Calendar c = Calendar.getInstance();
            c.setTime((Date) p[1]);
            int n = vegrehajt("update taj_szm_iktatasok set lezaras_ido = ?, lezaro_id = ?"
                    + " where foszam = ? and ev = ? and mep_kod = ?", new Date(), p[2], p[0], c.get(Calendar.YEAR), p[3]);
            if (n == 0)
                throw new JdvBfException("Nincs ilyen iktatás: " + p[0]);
            return URES;
        default:
            throw new IllegalArgumentException("IgazolvanyBf: ismeretlen metódus " + metodus);
        }
    }
}
