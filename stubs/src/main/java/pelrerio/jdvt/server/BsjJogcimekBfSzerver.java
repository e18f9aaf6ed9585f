/* Server stand-in: BsjJogcimekBf (the jogcím code table TAJ_BSJ_JOGCIMEK). */
package pelrerio.jdvt.server;

import pelrerio.jdvt.bf.JdvBfException;
import pelrerio.jdvt.util.JdvDateTime;
import pelrerio.jdvt.util.JdvNumber;
import pelrerio.ta2.kodtar.BsjJogcimekInfo;
import pelrerio.ta2.kodtar.BsjJogcimekRec;

import java.util.Date;

public class BsjJogcimekBfSzerver extends SzerverBf {

    private static final String OSZLOPOK = "jogcimkod, jogcim, ellatas, letrehozo, letrehozas_ido, modosito, modositas_ido,"
            + " szuneteltet, munkaido, egeszseg_szolg, allampolgarsagi_korlat, csak_belfoldi, soron_kivuli,"
            + " korlatozott_jogosultsag, kulf_bizt_lezarhatja";

    public Object hiv(int metodus, Object[] p) throws Exception {
        switch (metodus) {
        case 0:
            vegrehajt("insert into taj_bsj_jogcimek (" + OSZLOPOK + ") values (?, ?, ?, ?, ?, ?, null, ?, ?, ?, ?, ?, ?, ?, ?)",
                    p[0], p[1], p[2], p[3], new Date(), p[4], p[5], p[6], p[7], p[8], p[9] == null ? "N" : p[9], p[10],
                    p[11], p[12]);
            return olvas((String) p[0], new BsjJogcimekRec());
        case 1:
            int n = vegrehajt("update taj_bsj_jogcimek set jogcim = ?, ellatas = ?, modosito = ?, modositas_ido = ?,"
                    + " szuneteltet = ?, munkaido = ?, egeszseg_szolg = ?, allampolgarsagi_korlat = ?, csak_belfoldi = ?,"
                    + " soron_kivuli = ?, korlatozott_jogosultsag = ?, kulf_bizt_lezarhatja = ? where jogcimkod = ?",
                    p[1], p[2], p[3], new Date(), p[4], p[5], p[6], p[7], p[8] == null ? "N" : p[8], p[9], p[10], p[11], p[0]);
            if (n == 0)
                throw new JdvBfException("Nincs ilyen jogcímkód: " + p[0]);
            return olvas((String) p[0], new BsjJogcimekRec());
        case 2:
            vegrehajt("delete from taj_bsj_jogcimek where jogcimkod = ?", p[0]);
            return URES;
        case 3:
            return olvas((String) p[0], new BsjJogcimekInfo());
        case 4:
            return ((Number) egy("select count(*) from taj_bsj_adatlapok where jogcimkod = ? and allapot = 'JOVAHAGYOTT'",
                    p[0])).intValue();
        case 5:
            return egy("select jogcimkod from taj_bsj_jogcimek where jogcimkod = ?", p[0]) == null;
        default:
            throw new IllegalArgumentException("BsjJogcimekBf: ismeretlen metódus " + metodus);
        }
    }

    private BsjJogcimekRec olvas(String jogcimkod, BsjJogcimekRec rec) throws Exception {
        Object[] s = sor("select " + OSZLOPOK + " from taj_bsj_jogcimek where jogcimkod = ?", jogcimkod);
        if (s == null)
            return null;
        rec.setJogcimkod((String) s[0]);
        rec.setJogcim((String) s[1]);
        rec.setEllatas((String) s[2]);
        rec.setLetrehozo(s[3] == null ? null : new JdvNumber(s[3].toString()));
        rec.setLetrehozasIdo(s[4] == null ? null : new JdvDateTime((Date) s[4]));
        rec.setModosito(s[5] == null ? null : new JdvNumber(s[5].toString()));
        rec.setModositasIdo(s[6] == null ? null : new JdvDateTime((Date) s[6]));
        rec.setSzuneteltet((String) s[7]);
        rec.setMunkaido((String) s[8]);
        rec.setEgeszsegSzolg((String) s[9]);
        rec.setAllampolgarsagiKorlat((String) s[10]);
        rec.setCsakBelfoldi((String) s[11]);
        rec.setSoronKivuli((String) s[12]);
        rec.setKorlatozottJogosultsag((String) s[13]);
        rec.setKulfBiztLezarhatja((String) s[14]);
        return rec;
    }
}
