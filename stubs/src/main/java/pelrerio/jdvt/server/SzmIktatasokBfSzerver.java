/* Server stand-in: SzmIktatasokBf (filing numbers per MEP and year). */
package pelrerio.jdvt.server;

import java.util.Calendar;
import java.util.Date;

public class SzmIktatasokBfSzerver extends SzerverBf {

    public synchronized Object hiv(int metodus, Object[] p) throws Exception {
        if (metodus != 0)
            throw new IllegalArgumentException("SzmIktatasokBf: ismeretlen metódus " + metodus);
        int ev = Calendar.getInstance().get(Calendar.YEAR);
        int foszam = ((Number) egy("select nvl(max(foszam), 0) + 1 from taj_szm_iktatasok where mep_kod = ? and ev = ?",
                p[0], ev)).intValue();
        vegrehajt("insert into taj_szm_iktatasok (mep_kod, ev, foszam, ugytipus, felhasznalo_id, megnevezes, iktatas_ido)"
                + " values (?, ?, ?, ?, ?, ?, ?)", p[0], ev, foszam, p[1], p[2], p[3], new Date());
        return foszam;
    }
}
