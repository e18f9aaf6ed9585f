/*
 * Server stand-in: SzemelyJogokBf. The entitlement state (TAJ_BSJ_JOG_ALLAPOTOK), the automatic check, and the
 * contribution prescriptions (TAJ_BSJ_EUJAR_ELOIRT_TAJOK) with their log (TAJ_BSJ_EUJAR_NAPLO).
 */
package pelrerio.jdvt.server;

import pelrerio.jdvt.bf.JdvBfException;
import pelrerio.jdvt.util.JdvDate;
import pelrerio.jdvt.util.JdvDateTime;
import pelrerio.ta2.tajszam.JarfizEitRec;
import pelrerio.ta2.tajszam.SzemelyJogokRec;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SzemelyJogokBfSzerver extends SzerverBf {

    private static final String ATADANDO = "ATADANDO";
    private static final String HIBAS = "HIBAS";
    private static final String KIT_BF = "('2660','2661')";
    private static final String FEDI = " and jogosultsag_kezdet_datum <= ?"
            + " and (jogosultsag_vege_datum is null or jogosultsag_vege_datum >= ?)";

    public Object hiv(int metodus, Object[] p) throws Exception {
        switch (metodus) {
        case 0:
            return keresJogosult((String) p[0]);
        case 1:
            jogosultsagVizsgalat((String) p[0]);
            return URES;
        case 2:
            Object[] v = sor("select allapot, kov_futas_ido from taj_bsj_automata_vizsgalat");
            return v == null ? "" : v[0] + (v[1] == null ? ""
                    : ", következő futás: " + new SimpleDateFormat("yyyy.MM.dd HH:mm").format((Date) v[1]));
        case 3:
            return getJarfizEitRec((BigDecimal) p[0]);
        case 4:
            ujraAtadas((JarfizEitRec) p[0]);
            return URES;
        case 5:
            JarfizEitRec m = (JarfizEitRec) p[0];
            vegrehajt("update taj_bsj_eujar_eloirt_tajok set megszunes_oka = ?, uj_jgv_kezdet_datum = ?, uj_jgv_jogcimkod = ?,"
                    + " taj_ervt_datum = ?, szun_lezaras_datum = ?, megsz_feldolgozas_allapota = ?, megszuntetes_hibak = null"
                    + " where id = ?", m.getJarfizMegszOka(), m.getJarfizMegszUjJgvKezdetDatum(), m.getJarfizMegszUjJgvJogcimkod(),
                    m.getJarfizMegszTajErvtDatum(), m.getJarfizMegszSzunVegeDatum(), ATADANDO, id(m, p[1]));
            naplo(m.getTajSzam(), id(m, p[1]), "Előírás megszüntetése", ATADANDO);
            return URES;
        case 6:
            JarfizEitRec t = (JarfizEitRec) p[0];
            vegrehajt("update taj_bsj_eujar_eloirt_tajok set torles_oka = ?, torles_feldolgozas_allapota = ?, torles_hibak = null"
                    + " where id = ?", t.getJarfizTorlesOka(), ATADANDO, id(t, p[1]));
            naplo(t.getTajSzam(), id(t, p[1]), "Előírás törlése", ATADANDO);
            return URES;
        case 7:
            rogzites((JarfizEitRec) p[0], (BigDecimal) p[1]);
            return URES;
        case 8:
            Object[] sz = sor("select ervenytelen, nvl(halalozas_datum, ervenyvaltozas_datum) from taj_szm_szemelyek where taj = ?", p[0]);
            return sz != null && (sz[0] == null || (sz[1] != null && ((Date) sz[1]).after((Date) p[1])));
        case 9:
            return egy("select id from taj_bsj_eujar_eloirt_tajok where taj_szam = ? and jarfiz_eloiras_datuma > ?"
                    + " and torles_feldolgozas_allapota is null", p[0], p[1]) != null;
        case 10:
            return egy("select id from taj_bsj_jogviszonyok j where taj_szam = ? and jgc_jogcimkod not in " + KIT_BF + FEDI
                    + " and not exists (select 1 from taj_bsj_szuneteltetesek s where s.jgv_id = j.id"
                    + " and s.szuneteltetes_kezdet_datum <= ? and (s.szuneteltetes_vege_datum is null"
                    + " or s.szuneteltetes_vege_datum >= ?))", p[0], p[1], p[1], p[1], p[1]) != null;
        case 11:
            return egy("select id from taj_bsj_jogviszonyok where taj_szam = ? and jgc_jogcimkod in " + KIT_BF + FEDI,
                    p[0], p[1], p[1]) != null;
        case 12:
            Object vege = egy("select max(vege_datum) from taj_bsj_meltanyossagok where taj_szam = ?"
                    + " and kezdet_datum <= ? and vege_datum >= ?", p[0], p[1], p[1]);
            return vege == null ? p[1] : new JdvDate(new Date(((Date) vege).getTime() + 36L * 3600 * 1000));
        case 13:
            return hibak("eloiras_hibak", p[0]);
        case 14:
            return hibak("megszuntetes_hibak", p[0]);
        case 15:
            return hibak("torles_hibak", p[0]);
        default:
            throw new IllegalArgumentException("SzemelyJogokBf: ismeretlen metódus " + metodus);
        }
    }

    private SzemelyJogokRec keresJogosult(String taj) throws Exception {
        Object[] s = sor("select jogosult"
                + ", decode(jogosult, 'ZOLD', 'Zöld', 'PIROS', 'Piros', 'KEK', 'Kék', 'BARNA', 'Barna', 'SARGA', 'Sárga', jogosult)"
                + ", to_char(jogosultsag_frissites_ido, 'YYYY.MM.DD HH24.MI.SS')"
                + ", decode(jogosultsag_frissites_oka, 'JOGVISZONY_VALTOZAS', 'Jogviszony változás', 'HIBAS_BEJELENTES',"
                + " 'Hibás bejelentés', 'TAJ_VALTOZAS', 'TAJ változás', 'OKIRATI_BIZONYITAS', 'Okirati bizonylat',"
                + " 'OKIRATI_BIZONYITAS_VEGE', 'Okirati bizonylat vége', 'FOGLALKOZATATO_VALTOZAS', 'Foglalkoztató változás',"
                + " 'MELTANYOSSAG_LEJAR', 'Méltányosság lejár', 'UGYINTEZOI_KERES', 'Ügyintézői kérés', jogosultsag_frissites_oka)"
                + ", to_char(valtozas_datum, 'YYYY.MM.DD')"
                + ", bszj_tools.decode_kodtar('JOGOSULTSAG_DONTES_OKA', dontes_oka)"
                + ", decode(soron_kivuli, 'I', 'IGEN', 'N', 'NEM', null, ' ')"
                + " from taj_bsj_jog_allapotok where taj = ? order by jogosultsag_frissites_ido desc, id desc", taj);
        if (s == null)
            return null;
        SzemelyJogokRec rec = new SzemelyJogokRec();
        rec.setJogosult((String) s[0]);
        rec.setJogosultNev((String) s[1]);
        rec.setFrissitesIdo((String) s[2]);
        rec.setFrissitesOkaNev((String) s[3]);
        rec.setValtozasDatum((String) s[4]);
        rec.setDontesOkaNev((String) s[5]);
        rec.setSoronKivuli((String) s[6]);
        return rec;
    }

    /** ZOLD, ha a TAJ érvényes és egy jogviszonya lefedi a mai napot, különben PIROS; új állapot sorként. */
    private void jogosultsagVizsgalat(String taj) throws Exception {
        JdvDate ma = new JdvDate();
        Object[] szemely = sor("select taj, ervenytelen from taj_szm_szemelyek where taj = ?", taj);
        boolean ervenyes = szemely != null && szemely[1] == null;
        Object[] jgv = !ervenyes ? null : sor("select j.jgc_jogcimkod, c.soron_kivuli from taj_bsj_jogviszonyok j"
                + " left join taj_bsj_jogcimek c on c.jogcimkod = j.jgc_jogcimkod where j.taj_szam = ?"
                + FEDI.replace("jogosultsag", "j.jogosultsag") + " order by j.jogosultsag_kezdet_datum desc", taj, ma, ma);
        String jogosult = jgv == null ? "PIROS" : "ZOLD";
        String dontesOka = !ervenyes ? "ERVENYTELEN_TAJ" : jgv == null ? "NINCS_JOGVISZONY" : "VAN_JOGVISZONY";
        Object[] elozo = sor("select jogosult, valtozas_datum from taj_bsj_jog_allapotok where taj = ?"
                + " order by jogosultsag_frissites_ido desc, id desc", taj);
        Object valtozas = elozo != null && jogosult.equals(elozo[0]) ? elozo[1] : ma;
        vegrehajt("insert into taj_bsj_jog_allapotok (id, taj, jogosult, jogosultsag_frissites_ido, jogosultsag_frissites_oka,"
                + " soron_kivuli, dontes_oka, valtozas_datum) values (?, ?, ?, ?, 'UGYINTEZOI_KERES', ?, ?, ?)",
                ujId(), taj, jogosult, new Date(), jgv == null ? null : jgv[1], dontesOka, valtozas);
    }

    private JarfizEitRec getJarfizEitRec(BigDecimal id) throws Exception {
        Object[] s = sor("select id, taj_szam, jarfiz_eloiras_ido, feldolgozas_allapota, eloiras_oka, jogcimkod,"
                + " jarfiz_eloiras_datuma, jgv_nyilvszam, jgv_jogcimkod, jgv_jogv_kezdet_datum, elozo_eit_id,"
                + " megsz_feldolgozas_allapota, uj_jgv_kezdet_datum, uj_jgv_jogcimkod, taj_ervt_datum, szun_lezaras_datum,"
                + " megszunes_oka, torles_oka, torles_feldolgozas_allapota from taj_bsj_eujar_eloirt_tajok where id = ?", id);
        if (s == null)
            throw new JdvBfException("Nincs ilyen járulékfizetés előírás: " + id);
        JarfizEitRec r = new JarfizEitRec();
        r.setId((BigDecimal) s[0]);
        r.setTajSzam((String) s[1]);
        r.setJarfizEloirasIdo(s[2] == null ? null : new JdvDateTime((Date) s[2]));
        r.setJarfizEloirasFeldAllapot((String) s[3]);
        r.setJarfizEloirasOka((String) s[4]);
        r.setJarfizEloirasJogcimkod((String) s[5]);
        r.setJarfizEloirasDatum(datum(s[6]));
        r.setJarfizEloirasJgvNyilvszam((String) s[7]);
        r.setJarfizEloirasJgvJogcimkod((String) s[8]);
        r.setJarfizEloirasJgvJogvKezdetDatum(datum(s[9]));
        r.setElozoEitId((BigDecimal) s[10]);
        r.setJarfizMegszFeldAllapot((String) s[11]);
        r.setJarfizMegszUjJgvKezdetDatum(datum(s[12]));
        r.setJarfizMegszUjJgvJogcimkod((String) s[13]);
        r.setJarfizMegszTajErvtDatum(datum(s[14]));
        r.setJarfizMegszSzunVegeDatum(datum(s[15]));
        r.setJarfizMegszOka((String) s[16]);
        r.setJarfizTorlesOka((String) s[17]);
        r.setJarfizTorlesFeldAllapot((String) s[18]);
        return r;
    }

    /** A hibás lépések újra átadandók, hibáik törlődnek. */
    private void ujraAtadas(JarfizEitRec r) throws Exception {
        BigDecimal id = r.getId();
        int n = 0;
        n += vegrehajt("update taj_bsj_eujar_eloirt_tajok set feldolgozas_allapota = ?, eloiras_hibak = null"
                + " where id = ? and feldolgozas_allapota = ?", ATADANDO, id, HIBAS);
        n += vegrehajt("update taj_bsj_eujar_eloirt_tajok set megsz_feldolgozas_allapota = ?, megszuntetes_hibak = null"
                + " where id = ? and megsz_feldolgozas_allapota = ?", ATADANDO, id, HIBAS);
        n += vegrehajt("update taj_bsj_eujar_eloirt_tajok set torles_feldolgozas_allapota = ?, torles_hibak = null"
                + " where id = ? and torles_feldolgozas_allapota = ?", ATADANDO, id, HIBAS);
        if (n == 0)
            throw new JdvBfException("Az előírásnak nincs hibás, újra átadható lépése!");
        naplo(r.getTajSzam(), id, "Előírás újra átadása", ATADANDO);
    }

    private void rogzites(JarfizEitRec r, BigDecimal elozoId) throws Exception {
        Object elozo = elozoId != null ? elozoId : egy("select max(id) from taj_bsj_eujar_eloirt_tajok where taj_szam = ?",
                r.getTajSzam());
        long id = ujId();
        vegrehajt("insert into taj_bsj_eujar_eloirt_tajok (id, taj_szam, jarfiz_eloiras_ido, jarfiz_eloiras_datuma, eloiras_oka,"
                + " feldolgozas_allapota, jogcimkod, jgv_nyilvszam, jgv_jogcimkod, jgv_jogv_kezdet_datum, elozo_eit_id)"
                + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", id, r.getTajSzam(), new Date(), r.getJarfizEloirasDatum(),
                r.getJarfizEloirasOka(), ATADANDO, r.getJarfizEloirasJogcimkod(), r.getJarfizEloirasJgvNyilvszam(),
                r.getJarfizEloirasJgvJogcimkod(), r.getJarfizEloirasJgvJogvKezdetDatum(), elozo);
        naplo(r.getTajSzam(), BigDecimal.valueOf(id), "Előírás rögzítése", ATADANDO);
    }

    private BigDecimal id(JarfizEitRec r, Object frissitettId) {
        return frissitettId != null ? (BigDecimal) frissitettId : r.getId();
    }

    private void naplo(String taj, BigDecimal eitId, String esemeny, String allapot) throws Exception {
        vegrehajt("insert into taj_bsj_eujar_naplo (id, taj_szam, eit_id, ido, esemeny, allapot, felhasznalo_id)"
                + " values (?, ?, ?, ?, ?, ?, ?)", ujId(), taj, eitId, new Date(), esemeny, allapot,
                JdvSzerver.beallitas("felhasznalo.id"));
    }

    private String hibak(String oszlop, Object id) throws Exception {
        Object h = egy("select " + oszlop + " from taj_bsj_eujar_eloirt_tajok where id = ?", id);
        return h == null ? "" : (String) h;
    }

    private JdvDate datum(Object o) {
        return o == null ? null : new JdvDate((Date) o);
    }
}
