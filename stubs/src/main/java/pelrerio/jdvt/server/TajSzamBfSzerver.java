/* Server stand-in: TajSzamBf (the person's worn name by TAJ). */
package pelrerio.jdvt.server;

import pelrerio.jdvt.bf.JdvBfException;

public class TajSzamBfSzerver extends SzerverBf {

    public Object hiv(int metodus, Object[] p) throws Exception {
        if (metodus != 0)
            throw new IllegalArgumentException("TajSzamBf: ismeretlen metódus " + metodus);
        Object nev = egy("select viselt_vezeteknev || ' ' || viselt_utonev1 || ' ' || viselt_utonev2"
                + " from taj_szm_szemelyek where taj = ?", p[0]);
        if (nev == null)
            throw new JdvBfException("A TAJ szám nem szerepel a nyilvántartásban: " + p[0]);
        return ((String) nev).trim();
    }
}
