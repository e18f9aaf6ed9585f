/* Server stand-in: NyomtatvanySaveBf (birth place; a printed PDF stored for the TAJ). */
package pelrerio.jdvt.server;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

public class NyomtatvanySaveBfSzerver extends SzerverBf {

    public Object hiv(int metodus, Object[] p) throws Exception {
        switch (metodus) {
        case 0:
            return egy("select szuletes_hely from taj_szm_szemelyek where taj = ?", p[0]);
        case 1:
            byte[] pdf = Files.readAllBytes(new File((String) p[1], p[0] + ".pdf").toPath());
            vegrehajt("insert into taj_szm_nyomtatvanyok (id, taj, fajl_nev, tartalom, letrehozas_ido) values (?, ?, ?, ?, ?)",
                    ujId(), p[2], p[0] + ".pdf", pdf, new Date());
            return URES;
        default:
            throw new IllegalArgumentException("NyomtatvanySaveBf: ismeretlen metódus " + metodus);
        }
    }
}
