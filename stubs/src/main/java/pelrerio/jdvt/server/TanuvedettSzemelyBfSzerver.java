/* Server stand-in: TanuvedettSzemelyBf (TAJ numbers under witness protection). */
package pelrerio.jdvt.server;

public class TanuvedettSzemelyBfSzerver extends SzerverBf {

    public Object hiv(int metodus, Object[] p) throws Exception {
        if (metodus != 0)
            throw new IllegalArgumentException("TanuvedettSzemelyBf: ismeretlen metódus " + metodus);
        return egy("select taj from taj_bszj_tanuvedettek where taj = ?", p[0]) != null;
    }
}
